/*
 * Turns a set of chosen media into template lists, queues template packet downloads through
 * WorkManager, and runs video export through EditorEngineHolder, reporting each outcome on its own
 * flow. processSelectedMedias and submitSelectedMedias both collect the media repository's
 * template list flow on the IO dispatcher and pass every emitted list through
 * SimpleTemplateRepository.getTemplates; they differ only in which shared flow receives the
 * result. Export first emits a show event, then one event per engine callback on exportFlow.
 * Downloads share one tag, so getWorkInfo can observe them, and one unique work name, so a new
 * request replaces an unfinished one.
 */
package com.fenvaro.template.editor.ui.simple

import media.MediaFileDataSource
import media.MediaLocalDataSource
import media.MediaRepository
import android.app.Application
import android.media.MediaScannerConnection
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.editor3.EditorEngineHolder
import app.media.util.DateFormatter
import app.media.util.StoragePaths
import app.template.local.SimpleTemplateLocalDataSource
import app.template.local.SimpleTemplateRepository
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenvaro.media.matrix.editor_v2.callback.CompositeCallback
import com.fenvaro.media.matrix.editor_v2.data.CompositeParams
import com.fenvaro.template.editor.data.TemplateListModel
import com.fenvaro.template.editor.data.TemplateModel
import com.fenvaro.template.editor.workers.DownloadTemplatePacketWorker
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import download.DownloadState
import java.io.File

class SimpleTemplateViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val mediaRepository = MediaRepository(
        application,
        MediaLocalDataSource(),
        MediaFileDataSource()
    )

    private val templateRepository = SimpleTemplateRepository(
        SimpleTemplateLocalDataSource()
    )

    /* ===================== SelectedMedia ===================== */

    private val selectedMediaChannel =
        MutableSharedFlow<SelectedMediaEvent.Loaded>()
    /**
     * Built with no replay or buffer, so a Loaded event emitted while nothing is collecting is
     * dropped rather than held for a later collector.
     */
    val selectedMediaFlow: SharedFlow<SelectedMediaEvent.Loaded>
        get() = selectedMediaChannel

    /**
     * Every call starts a separate collection, so repeated calls can each keep sending Loaded
     * events for as long as the repository flow emits; duration defaults to -1 and reaches
     * getTemplates unchanged.
     */
    fun processSelectedMedias(
        selectMedias: List<Any>,
        duration: Long = -1
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            mediaRepository.templateListFlow().collect(
                TemplateListCollector(
                    viewModel = this@SimpleTemplateViewModel,
                    selectMedias = selectMedias,
                    duration = duration
                )
            )
        }
    }

    /* ===================== Template ===================== */

    private val templateChannel =
        MutableSharedFlow<MusicPickerFragment.TemplatesLoaded>()
    val templateFlow: SharedFlow<MusicPickerFragment.TemplatesLoaded>
        get() = templateChannel

    /**
     * Starts as an empty list with the flag false; only emitTemplates replaces it, always with the
     * flag set to true.
     */
    private val downloadStateMutable =
        MutableStateFlow(DownloadState(emptyList(), false))
    val downloadState: StateFlow<DownloadState>
        get() = downloadStateMutable

    /**
     * StateFlow conflates by equality, so emitting the same percentage twice in a row notifies
     * collectors only once.
     */
    private val progressMutable =
        MutableStateFlow(0)
    val progress: StateFlow<Int>
        get() = progressMutable

    /* ===================== Export ===================== */

    private val exportChannel =
        MutableSharedFlow<FragmentEvent>()
    val exportFlow: SharedFlow<FragmentEvent>
        get() = exportChannel

    /* ===================== WorkManager ===================== */

    private val workManager =
        WorkManager.getInstance(application.applicationContext)

    /**
     * Covers every request carrying the tag that enqueueDownload adds, which lets the UI follow a
     * download's state without holding the request id.
     */
    private val workInfoLiveData =
        workManager.getWorkInfosByTagLiveData("TAG_TEMPLATE_MODEL_WORK")

    fun getWorkInfo(): LiveData<List<WorkInfo>> = workInfoLiveData

    /* ===================== Public API ===================== */

    fun submitSelectedMedias(
        selectMedias: List<Any>,
        duration: Long
    ) {
        // Same pipeline as processSelectedMedias, but the results go to templateFlow together with
        // the duration passed here.
        viewModelScope.launch(Dispatchers.IO) {
            mediaRepository.templateListFlow().collect(
                DownloadListCollector(
                    viewModel = this@SimpleTemplateViewModel,
                    selectMedias = selectMedias,
                    duration = duration
                )
            )
        }
    }

    fun emitProgress(value: Int) {
        viewModelScope.launch {
            progressMutable.emit(value)
        }
    }

    fun emitTemplates(templates: List<Any>) {
        viewModelScope.launch {
            downloadStateMutable.emit(DownloadState(templates, true))
        }
    }

    fun enqueueDownload(templateModel: TemplateModel) {
        val request =
            OneTimeWorkRequest.Builder(DownloadTemplatePacketWorker::class.java)
                .addTag("TAG_TEMPLATE_MODEL_WORK")
                .setInputData(buildWorkInputData(templateModel))
                .build()

        // With REPLACE, enqueuing while an earlier request under this unique name is still
        // unfinished cancels that request and runs the new one.
        workManager.beginUniqueWork(
            "DOWNLOAD_PAG_WORK",
            ExistingWorkPolicy.REPLACE,
            request
        ).enqueue()
    }

    /* ===================== Export ===================== */

    fun cancelExport() {
        EditorEngineHolder.clearComponents()
    }

    fun exportVideo(size: Size, frameRate: Int = 30) {
        // The quoted literal gives names such as VID_ followed by date digits, an underscore and
        // time digits, so the file name sorts by export time to the second.
        val ts =
            DateFormatter.formatDate(System.currentTimeMillis(), "'VID'_yyyyMMdd_HHmmss")

        val outputDir = StoragePaths.getOutputDir()
        val videoPath = "$outputDir${File.separator}$ts.mp4"

        val param = CompositeParams(
            output = videoPath,
            outSize = size,
            frameRate = frameRate
        )

        val dir = File(outputDir)
        // The directory, including any missing parents, must exist before the engine starts
        // writing the output file.
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }

        // Lets observers show the export screen before any progress arrives.
        viewModelScope.launch {
            exportChannel.emit(FragmentEvent.ShowEvent)
        }

        EditorEngineHolder.startComposite(param, object : CompositeCallback {
            override fun onCompositeStart() {}

            // The engine's integer progress is divided by 100, so 45 becomes 0.45 in the
            // ReloadEvent.
            override fun onCompositeProgress(progress: Int) {
                viewModelScope.launch {
                    exportChannel.emit(
                        FragmentEvent.ReloadEvent(progress / 100f)
                    )
                }
            }

            // Scanning indexes the finished file in the platform media store; the uri handed back
            // is null if the scan fails, and it is passed on unchanged.
            override fun onCompositeCompleted() {
                MediaScannerConnection.scanFile(
                    getApplication<Application>(),
                    arrayOf(videoPath),
                    null
                ) { _, uri ->
                    viewModelScope.launch {
                        // The scan callback runs off the main thread, so the event is emitted from
                        // a coroutine in viewModelScope.
                        exportChannel.emit(
                            FragmentEvent.SelectEvent(
                                videoPath,
                                ts!!,
                                "video/mp4",
                                uri
                            )
                        )
                    }
                }
            }

            // The error message is not used; every failure is reported the same way, as
            // ReturnEvent.
            override fun onCompositeError(msg: String) {
                viewModelScope.launch {
                    exportChannel.emit(FragmentEvent.ReturnEvent)
                }
            }

            // A cancelled composite is reported as FinishEvent, unlike an error, which is reported
            // as ReturnEvent.
            override fun onCompositeCancel() {
                viewModelScope.launch {
                    exportChannel.emit(FragmentEvent.FinishEvent)
                }
            }
        })
    }

    /* ===================== Helpers ===================== */

    fun buildWorkInputData(model: TemplateModel?): Data =
        Data.Builder()
            .putString("KEY_TEMPLATE_MODEL_JSON", Gson().toJson(model))
            .build()

    /* ===================== Collectors ===================== */

    private class TemplateListCollector(
        private val viewModel: SimpleTemplateViewModel,
        private val selectMedias: List<Any>,
        private val duration: Long
    ) : FlowCollector<TemplateListModel> {

        // getTemplates runs in the collecting coroutine on the IO dispatcher; the result is
        // emitted from a separate launch, so collection of the next list does not wait for
        // subscribers.
        override suspend fun emit(value: TemplateListModel) {
            val templates =
                viewModel.templateRepository.getTemplates(
                    value.templateData,
                    selectMedias,
                    duration,
                    value.commonData
                )

            viewModel.viewModelScope.launch {
                viewModel.selectedMediaChannel.emit(
                    SelectedMediaEvent.Loaded(templates)
                )
            }
        }
    }

    private class DownloadListCollector(
        private val viewModel: SimpleTemplateViewModel,
        private val selectMedias: List<Any>,
        private val duration: Long
    ) : FlowCollector<TemplateListModel> {

        /**
         * Like TemplateListCollector, but the event also carries the duration, so the receiver
         * knows which length the templates were built for.
         */
        override suspend fun emit(value: TemplateListModel) {
            val templates =
                viewModel.templateRepository.getTemplates(
                    value.templateData,
                    selectMedias,
                    duration,
                    value.commonData
                )

            viewModel.viewModelScope.launch {
                viewModel.templateChannel.emit(
                    MusicPickerFragment.TemplatesLoaded(templates, duration)
                )
            }
        }
    }
}
