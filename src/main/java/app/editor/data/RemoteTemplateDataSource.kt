/*
 * Downloads the template list JSON into directory/name with a blocking call, then parses the saved
 * file with Gson and emits it once as a flow. A download or parse failure is logged and emits an
 * empty model instead of throwing.
 */
package app.editor.data

import logging.AppLogger
import com.fenvaro.template.editor.data.TemplateListModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import net.selleren.FileDownloader
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class RemoteTemplateDataSource {
    private val gson = Gson()

    fun loadRemoteTemplates(directory: String, name: String)= flow {
        val remoteUrl = "https://photo.example/TemplateEditor/Release/template_release.json"
        // This runs when the flow is collected, so each collection downloads the file again.
        val success = FileDownloader.instance.downloadBlock(remoteUrl, directory, name)
        if (!success) {
            AppLogger.log("TemplateListRemoteDataSource", "getTemplateList error")
            // textStyles is not passed here, so it takes the constructor's default.
            emit(TemplateListModel(hotData = mutableListOf(), groupData = mutableListOf(), templateData = mutableListOf()))
            return@flow
        }
        val file = File(directory, name)
        try {
            val jsonReader = BufferedReader(FileReader(file))
            val templateListModel = gson.fromJson(jsonReader, TemplateListModel::class.java)
            emit(templateListModel)
        } catch (ex:Exception) {
            ex.printStackTrace()
            AppLogger.log("TemplateListRemoteDataSource", "getTemplateList error")
            emit(TemplateListModel(hotData = mutableListOf(), groupData = mutableListOf(), templateData = mutableListOf()))
        }
    }

}
