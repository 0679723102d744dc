/*
 * Resolves template lists and downloads the media files a template needs into app-specific
 * external storage. The init block fixes three asset folders and the list file name, and every
 * later call reads and writes under them. downloadTemplateFiles fills the template's TemplateLocal
 * with local paths, reusing any file whose MD5 matches and otherwise fetching it with a blocking
 * download, so it must run off the main thread. The list flows combine a local data source and a
 * remote one, and both get the template folder and list file name.
 */
package app.editor.data

import android.content.Context
import android.util.Log
import util.FileHashUtil
import logging.AppLogger
import com.fenvaro.media.matrix.editor_v2.pag.AVPag
import com.fenvaro.template.editor.data.TemplateListModel
import com.fenvaro.template.editor.data.TemplateLocal
import com.fenvaro.template.editor.data.TemplateModel
import kotlinx.coroutines.flow.flow
import net.selleren.FileDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class TemplateListRepository(context: Context, private val localDataSource: LocalTemplateDataSource, private val remoteDataSource: RemoteTemplateDataSource
) {

    companion object {
        /**
         * Remote files are fetched from PROTOCOL_NAME + SERVER_ADDRESS + "/" + the relative url
         * held in the model.
         */
        private const val PROTOCOL_NAME = "https://"
        private const val SERVER_ADDRESS = "media.example/TemplateEditor"
    }

    /** 远程模板记录本地存储文件路径 */
    private val fileName: String
    private val templateDir: File
    private val fontsDir: File
    private val pagDir: File

    init {
        val url = "https://media.example/TemplateEditor/Release/template_release.json";
        // Keeps only the text after the last slash, so fileName becomes "template_release.json";
        // both data sources get it together with the template folder.
        fileName = url.substring(url.lastIndexOf("/") + 1)
        templateDir = File(context.getExternalFilesDir(null), "template")
        fontsDir = File(context.getExternalFilesDir(null), "fonts")
        pagDir = File(context.getExternalFilesDir(null), "pag")
        // mkdirs also creates missing parent folders; a folder that already exists is left alone.
        if (!templateDir.exists() || !templateDir.isDirectory) {
            templateDir.mkdirs()
        }
        if (!fontsDir.exists() || !fontsDir.isDirectory) {
            fontsDir.mkdirs()
        }
        if (!pagDir.exists() || !pagDir.isDirectory) {
            pagDir.mkdirs()
        }
    }

    /**
     * Only cancels pending FileDownloader work; no cached file is deleted.
     */
    fun clearCache() {
        FileDownloader.instance.cancel()
    }

    fun downloadFonts(templateModel: TemplateModel) {
        val path = fontsDir.absolutePath
        val localTemplate = templateModel.local
        // Recorded font paths are cleared first so repeated calls do not pile up entries; if local
        // is null, no font path is recorded at all.
        localTemplate?.localFonts?.clear()

        templateModel.fontModels?.let { fonts ->
            fonts.forEach { font ->
                var fontsFileName = font.url.substring(font.url.lastIndexOf("/") + 1)
                AppLogger.log("TemplateListRepository", "downloadFonts: fontsFileName=$fontsFileName")
                val fontsFile = File(fontsDir.absolutePath, fontsFileName)
                // A cached font is reused only when it is a regular file whose MD5 equals
                // font.md5; otherwise it is fetched again.
                if (fontsFile.exists() && fontsFile.isFile && FileHashUtil.verifyMd5(
                        font.md5, fontsFile
                    )
                ) {
                    AppLogger.log("TemplateListRepository", "downloadFonts: has Cache")
                    templateModel.local?.localFonts?.add(fontsFile.path)
                } else {
                    var fontUrl = PROTOCOL_NAME + SERVER_ADDRESS + "/" + font.url
                    val downloaded = FileDownloader.instance.downloadBlock(fontUrl, path, fontsFileName)
                    // A failed font download is only logged and does not stop
                    // downloadTemplateFiles, so localFonts can hold fewer paths than fontModels.
                    if (downloaded) templateModel.local?.localFonts?.add(fontsFile.path)
                    AppLogger.log(
                        "TemplateListRepository", "downloadFonts: $fontsFileName, $downloaded"
                    )
                }
            }
        }
    }

    /**
     * 下载模板相关的所有文件
     */
    fun downloadTemplateFiles(templateModel: TemplateModel): Boolean {
        var path = pagDir.absolutePath
        // Creating TemplateLocal here gives the later steps and downloadFonts a place to record
        // paths.
        if (templateModel.local == null) templateModel.local = TemplateLocal()
        templateModel.local?.localPagFiles?.clear()
        templateModel.pagUrls.forEach { url ->
            var pagUrl = url.url
            // This substring keeps the final slash: "x/y/a.pag" gives "/a.pag".
            var pagFileName = pagUrl.substring(pagUrl.lastIndexOf("/"))
            val pagFile = File(path, pagFileName)
            if (pagFile.exists() && pagFile.isFile && FileHashUtil.verifyMd5(url.md5, pagFile)) {
                templateModel.local?.localPagFiles?.add(pagFile.path)
            }
            else {
                pagUrl = PROTOCOL_NAME + SERVER_ADDRESS + "/" + pagUrl
                // Any failed PAG download returns false at once. localPagFiles is then left partly
                // filled, and fonts, music and the opening PAG are skipped.
                val downloaded = FileDownloader.instance.downloadBlock(pagUrl, path, pagFileName)
                if (downloaded) {
                    templateModel.local?.localPagFiles?.add(pagFile.path)
                }
                else return false
            }
        }
        downloadFonts(templateModel)

        // With a musicUrl, the music file is reused or downloaded like a PAG file, and a failed
        // download returns false.
        templateModel.musicUrl?.let {
            var musicFileName = it.url.substring(it.url.lastIndexOf("/"))
            val musicFile = File(path, musicFileName)
            if (musicFile.exists() && musicFile.isFile && FileHashUtil.verifyMd5(it.md5, musicFile)) {
                templateModel.local?.localMusic = musicFile.path
            }
            else {
                var musicUrl = PROTOCOL_NAME + SERVER_ADDRESS + "/" + it.url
                val downloaded = FileDownloader.instance.downloadBlock(musicUrl, path, musicFileName)
                if (downloaded) {
                    templateModel.local?.localMusic = musicFile.path
                }
                else return false
            }
        } ?: apply {
            // Without a music file, take the audio track out of the first PAG file
            when (templateModel.templateType) {
                // Only types 0, 1 and 3 take their audio from the first PAG. Other types without
                // musicUrl get no localMusic.
                0,
                1,
                    3 -> {
                    templateModel.local?.localPagFiles?.let {
                        // Needs at least one recorded PAG path; if the list is empty, this
                        // indexing throws.
                        val pagPath = it[0]
                        val fileName = pagPath.substring(pagPath.lastIndexOf("/"))
                        extractAudioFromPag(templateModel, pagPath, path, fileName)
                    }
                }
            }

        }

        // The opening PAG is optional and uses the same rule: reuse it on an MD5 match, otherwise
        // download it, and return false on failure.
        templateModel.openingPagUrl?.let {
            var openingPagFileName = it.url.substring(it.url.lastIndexOf("/"))
            val openingPagFile = File(path, openingPagFileName)
            if (openingPagFile.exists() && openingPagFile.isFile && FileHashUtil.verifyMd5(it.md5, openingPagFile)) {
                templateModel.local?.openingPag = openingPagFile.path
            }
            else {
                var openingPagUrl = PROTOCOL_NAME + SERVER_ADDRESS + "/" + it.url
                val downloaded = FileDownloader.instance.downloadBlock(openingPagUrl, path, openingPagFileName)
                if (downloaded) {
                    templateModel.local?.openingPag = openingPagFile.path
                }
                else return false
            }

        }
        return true
    }

    /**
     * Writes the PAG's audio bytes next to it, with ".pag" replaced by ".mp4" in the name
     * ("/a.pag" becomes "/a.mp4"). createWavHeader is passed straight to AVPag.
     */
    fun extractAudioFromPag(templateModel: TemplateModel, pagFilePath: String, outputPath: String, fileName: String, createWavHeader: Boolean = true) {
        val audioFilePath = File(outputPath, fileName.replace(".pag", ".mp4"))     //声音临时文件
        // An old extracted file is deleted first, and any error from the delete is ignored.
        if (audioFilePath.exists() && audioFilePath.isFile) {
            try {
                audioFilePath.delete()
            }
            catch (ex:Exception) {}
        }

        var channel: FileChannel? = null
        try {
            val pag = AVPag(pagFilePath, createWavHeader)
            channel = FileOutputStream(audioFilePath).channel
            channel.write(pag.audioBytes())
            // localMusic is set only after the write succeeds. On failure the error is just logged
            // and localMusic keeps its previous value.
            templateModel.local?.localMusic = audioFilePath.path
        }
        catch (ex: Exception) {
            Log.i("TemplateListRepository", "extraAudioFromPag: 无法提取音频文件")
        }
        finally {
            try {
                // Closing happens in finally, so the channel is released whether the write worked
                // or threw.
                channel?.close()
            }
            catch (ex: IOException) {}
        }
    }

    /**
     * For each local result, non-empty data is emitted as it is. Empty data starts a remote load,
     * and the remote results are emitted in its place.
     */
    fun loadLocalTemplates() = flow<TemplateListModel> {
        val path = templateDir.absolutePath
        localDataSource.loadLocalTemplates(path, fileName).collect {
            if (it.templateData.isNotEmpty()) {
                emit(it)
            }
            else {
                remoteDataSource.loadRemoteTemplates(path, fileName).collect {
                    emit(it)
                }
            }
        }
    }

    /**
     * Follows the same local-then-remote fallback as loadLocalTemplates but emits only the
     * template lists.
     */
    fun loadLocalTemplateData() = flow<List<TemplateModel>> {
        val path = templateDir.absolutePath
        localDataSource.loadLocalTemplates(path, fileName).collect {
            if (it.templateData.isNotEmpty()) {
                emit(it.templateData)
            }
            else {
                remoteDataSource.loadRemoteTemplates(path, fileName).collect {
                    emit(it.templateData)
                }
            }
        }
    }

    /**
     * All local results are emitted first, and then the remote load always runs, so collectors can
     * receive a local list followed by a remote one.
     */
    fun getTemplates() = flow<TemplateListModel> {
        val path = templateDir.absolutePath
        /** 本地数据源获取的数据如不经意抛出异常应当捕获抛出, 不能阻止继续获取网络数据 */
        try {
            localDataSource.loadLocalTemplates(path, fileName).collect {
                AppLogger.log("TemplateListRepository", "getTemplates: Local data emit")
                emit(it)
            }
        }
        catch ( e:Exception) {
            e.printStackTrace()
        }

        remoteDataSource.loadRemoteTemplates(path, fileName).collect {
            emit(it)
        }
    }

    /**
     * Skips the local source entirely and emits each remote result's template list.
     */
    fun getRemoteTemplates() = flow<List<TemplateModel>> {
        var path = templateDir.absolutePath
        remoteDataSource.loadRemoteTemplates(path, fileName).collect {
            emit(it.templateData)
        }
    }
}
