/*
 * Manages the stickers placed on the video being edited: static image stickers loaded through
 * Glide, and animated PAG stickers that become engine components. Four maps keyed by the sticker
 * key string share the state. They hold the engine components, the parameters of each kind, and
 * the last committed transform per key, which is the baseline for the next undo entry. Add, remove
 * and transform calls record paired undo/redo StickerHistoryBean entries in HistoryManager.
 * StickerHistoryListener replays them by action code 0 (re-add), 1 (remove) or 2 (transform) and
 * reports the result to the UI through actionFlow.
 */
package app.sticker

import action.MusicHistoryAction
import android.app.Application
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.util.Size
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import callback.HistoryCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.editor.simple.data.Key
import com.fenvaro.editor.simple.data.BrataNixParameter
import com.fenvaro.editor.simple.data.Parameter
import com.fenvaro.editor.simple.data.StickerParameter
import com.fenvaro.editor.simple.data.TransformInfo
import com.fenvaro.editor.simple.history.action.StickerHistoryBean
import com.fenvaro.media.matrix.editor_v2.callback.ComponentCallback
import com.fenvaro.media.matrix.editor_v2.component.AVComponent
import com.fenvaro.media.matrix.editor_v2.component.AVPagSticker
import com.fenvaro.media.matrix.editor_v2.data.PagStickerInfo
import convert.createLiveSticker
import convert.toLiveStickerModel
import convert.toStickerModel
import app.editor.EditorViewModel
import app.editor2.EditorDataConfig
import app.editor2.StickerInfoMapper
import history.HistoryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bratanix.model.BrataNix
import bratanix.getLocalFilePath
import app.media.TimedMediaRecord
import org.libpag.PAGFile
import repository.EngineFlows
import repository.enqueueDownload
import res.R
import util.DrawableLoader
import java.util.Random
import kotlin.math.min

class StickerViewModel(application: Application) : EditorViewModel(application) {

    val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * Supplies the local-file lookup used by getLocalFilePath and the createLiveSticker
     * conversion.
     */
    private val cacheHelper = EditorDataConfig(application, sharedPrefs)

    // 设备上的 PAG 贴纸组件（已添加到引擎）
    val stickerComponents: MutableMap<String, AVComponent> = mutableMapOf()
    /**
     * Parameters of PAG stickers; addBrataNix and replay fill this map together with
     * stickerComponents, and removeSticker clears both for the same key.
     */
    val liveParameters: MutableMap<String, BrataNixParameter> = mutableMapOf()
    /**
     * Parameters of static image stickers; these keys get no entry in stickerComponents.
     */
    val stickerParameters: MutableMap<String, StickerParameter> = mutableMapOf()
    /**
     * Last committed transform per key; the update*Transform methods read it as the undo state
     * before overwriting it, so a key with no entry records no undo for its first move.
     */
    val transformInfos: MutableMap<String, TransformInfo> = mutableMapOf()

    /**
     * A default MutableSharedFlow has no replay and no buffer, so an emit while nothing collects
     * is dropped rather than queued.
     */
    private val _actionFlow = MutableSharedFlow<StickerAction>()

    val actionFlow: SharedFlow<StickerAction> = _actionFlow

    /**
     * Replays history entries against this instance and is passed to every MusicHistoryAction
     * created here.
     */
    private val historyCallback = StickerHistoryListener(this)

    private val engine2 = EngineFlows(application)

    /**
     * 删除贴纸
     * 根据贴纸 key，从引擎移除组件并清理相关缓存
     */
    fun removeSticker(key: String, addHistory: Boolean = true) {
        // Only PAG stickers have a component; for a static sticker this lookup is null and only
        // the maps are cleared.
        val pagSticker = stickerComponents[key] as AVPagSticker?
        if (pagSticker != null) {
            engine.removeComponentDeferred(pagSticker)
        }
        stickerComponents.remove(key)
        // Both removals always run so the key is purged whichever kind it was; the non-null result
        // tells which kind the sticker was.
        val liveParameter = liveParameters.remove(key)
        val stickerParameter = stickerParameters.remove(key)
        transformInfos.remove(key)

        // 添加历史记录，以便撤销
        if (addHistory) {
            // The PAG parameter is taken if present, else the static one; if the key was unknown,
            // no history is recorded.
            val oldParameter: Parameter? = liveParameter ?: stickerParameter
            if (oldParameter != null) {
                // Undo uses action 0 to re-add the saved parameter and redo uses action 1 to
                // remove it again; replay calls this method with addHistory false so undoing does
                // not record a new entry.
                val undoBean = StickerHistoryBean(oldParameter, 0)
                val redoBean = StickerHistoryBean(oldParameter, 1)

                val desc = getApplication<Application>().getString(R.string.a_editor_action_sticker)

                val historyAction = MusicHistoryAction(undoBean, redoBean, desc, historyCallback)
                HistoryManager.addAction(historyAction, false)
            }
        }
    }

    /**
     * Returns without work when downloadState is 1 or 2; any other state enqueues a download of
     * the item through WorkManager.
     */
    fun removeBrataNix(brataNix: BrataNix) {
        if (brataNix.downloadState == 1 || brataNix.downloadState == 2) {
            return
        }
        enqueueDownload(WorkManager.getInstance(getApplication<Application>()), brataNix)
    }

    /**
     * 添加静态贴纸
     * 图片加载成功后回调，并记录历史
     */
    fun addSticker(sticker: TimedMediaRecord, success: (StickerParameter, TimedMediaRecord, Drawable) -> Unit) {
        // Times are in microseconds: the sticker spans 3 s from the engine start, clipped to the
        // engine end. Example: start 1,000,000 and end 2,500,000 give realEnd 4,000,000, so
        // endTime is 2,500,000.
        val engineStart = engine.videoState.startTime

        val engineEnd = engine.videoState.endTime
        val realEnd = engineStart + 3000000L // 加 3s

        val endTime = if (realEnd > engineEnd) engineEnd else realEnd

        val key = Key()
        val parameter = StickerParameter(
            key,
            sticker.localPath,
            sticker.selected,
            engineStart,
            endTime,
            -1
        )

        // Registered before the image loads; the history entry and transform baseline are added
        // only once a drawable arrives.
        stickerParameters[parameter.key.value] = parameter

        loadStickerDrawable(parameter) { drawable ->
            if (drawable != null) {
                success(parameter, parameter.toStickerModel(), drawable)

                // The reverse of removeSticker: undo removes (1) and redo re-adds (0).
                val undoBean = StickerHistoryBean(parameter, 1)
                val redoBean = StickerHistoryBean(parameter, 0)
                val desc = getApplication<Application>().getString(R.string.a_editor_action_sticker)

                val historyAction = MusicHistoryAction(undoBean, redoBean, desc, historyCallback)
                HistoryManager.addAction(historyAction, false)

                // Stores a TransformInfo built from the parameter's transform as the baseline for
                // the first updateStickerTransform.
                transformInfos[parameter.key.value] = TransformInfo(parameter.transformInfo)
            }
        }
    }

    /**
     * 在播放器中实时预览动态贴纸
     * 会创建 PAG 贴纸组件并加入引擎
     */
    fun addBrataNix(sticker: BrataNix, success: (BrataNix) -> Unit) {
        viewModelScope.launch {
            val size = engine.videoState.size

            val width = size.width.toFloat()
            val height = size.height.toFloat()
            val random = Random()
            val screenWidth = 0.3f * width

            // The offset range is 30% of the video width, at least 2, and is used on both axes.
            // Example: width 1080 gives max 324, so nextInt yields 0..323 and a random sign puts
            // translateX in 217..863 around the centre 540; with height 1920, translateY falls in
            // 637..1283.
            val max = screenWidth.toInt().coerceAtLeast(2)
            var nextInt = random.nextInt(2)

            val randomXSide = if (nextInt == 1) 1 else -1
            nextInt = random.nextInt(2)

            val randomYSide = if (nextInt == 1) 1 else -1
            val randomX = (random.nextInt(max) * randomXSide).toFloat()
            val randomY = (random.nextInt(max) * randomYSide).toFloat()
            val translateX = (width / 2) + randomX
            val translateY = (height / 2) + randomY

            // Runs after the PAG file is parsed; w and h arrive already scaled, and duration comes
            // from the file.
            loadPagFile(sticker, onLoaded = { brataNix, w, h, duration ->
                val pagStickerInfo = PagStickerInfo(
                    translateX.toInt(), translateY.toInt(), w, h, 0f
                )
                val filePath = getLocalFilePath(brataNix, cacheHelper)
                val component = engine.createPagSticker(filePath, pagStickerInfo)

                val engineStart = engine.videoState.startTime

                val engineEnd = engine.videoState.endTime

                val realEnd = engineStart + duration

                val endTime = if (realEnd > engineEnd) engineEnd else realEnd

                component.setEngineStartTime(engine.videoState.startTime)
                component.setEngineEndTime(endTime)

                val primary = R.color.primary
                val appColor = DrawableLoader.getColor(
                    getApplication<Application>(),
                    primary
                )

                val parameter = brataNix.createLiveSticker(
                    cacheHelper, w, h, engineStart, endTime, appColor
                )

                // 初始位置居中 + 随机偏移
                val transformInfo = parameter.transformInfo
                transformInfo.setViewWidth(width)
                transformInfo.setViewHeight(height)
                transformInfo.setTranslateX(translateX)
                transformInfo.setTranslateY(translateY)
                transformInfo.setInitialed(true)

                stickerComponents[parameter.key.value] = component
                liveParameters[parameter.key.value] = parameter

                engine.addComponent(component, object : ComponentCallback {
                    // The maps and the component times are set before addComponent; the success
                    // callback, history and transform baseline follow only after the engine
                    // accepts the component.
                    override fun onAddSuccess() {
                        // Relaunched on viewModelScope so that success and the history work run
                        // from the view model's scope, whatever thread the engine calls back on.
                        viewModelScope.launch {
                            success(parameter.toLiveStickerModel())

                            val undoBean = StickerHistoryBean(parameter, 1)
                            val redoBean = StickerHistoryBean(parameter, 0)
                            val desc = getApplication<Application>().getString(R.string.a_editor_action_sticker)

                            val historyAction =
                                MusicHistoryAction(undoBean, redoBean, desc, historyCallback)
                            HistoryManager.addAction(
                                historyAction, false
                            )

                            transformInfos[parameter.key.value] = TransformInfo(parameter.transformInfo)
                        }
                    }

                    override fun onAddFailed() {}
                })
            })
        }
    }

    fun getLiveParameter(key: String): BrataNixParameter? {
        return liveParameters[key]
    }

    fun getStickerParameter(key: String): StickerParameter? = stickerParameters[key]

    /**
     * Records one undo/redo pair for a finished PAG sticker move: both sides are copies of the
     * stored parameter under the same key, differ only in transform, and use action 2. No entry is
     * made if the key is unknown or has no baseline yet, but the baseline is overwritten in every
     * case. The component itself is moved by applyLiveTransform.
     */
    fun updateLiveTransform(key: String, transformInfo: TransformInfo) {
        val parameter = liveParameters[key]
        if (null != parameter) {
            val oldTransformInfo = transformInfos[key]
            if (oldTransformInfo != null) {
                val oldP = BrataNixParameter(Key(key), parameter)
                oldP.transformInfo = oldTransformInfo
                val newP = BrataNixParameter(Key(key), parameter)
                newP.transformInfo = transformInfo
                val undoBean = StickerHistoryBean(oldP, 2)
                val redoBean = StickerHistoryBean(newP, 2)
                val desc = getApplication<Application>().getString(R.string.a_editor_action_sticker)

                val historyAction =
                    MusicHistoryAction(undoBean, redoBean, desc, historyCallback)
                HistoryManager.addAction(historyAction, false)
            }
        }

        transformInfos[key] = transformInfo
    }

    /**
     * Same as updateLiveTransform, but for static stickers, built on StickerParameter copies.
     */
    fun updateStickerTransform(key: String, transformInfo: TransformInfo) {
        val parameter = stickerParameters[key]
        if (null != parameter) {
            val oldTransformInfo = transformInfos[key]
            if (oldTransformInfo != null) {
                val oldP = StickerParameter(Key(key), parameter)
                oldP.transformInfo = oldTransformInfo
                val newP = StickerParameter(Key(key), parameter)
                newP.transformInfo = transformInfo
                val undoBean = StickerHistoryBean(oldP, 2)
                val redoBean = StickerHistoryBean(newP, 2)
                val desc = getApplication<Application>().getString(R.string.a_editor_action_sticker)

                val historyAction =
                    MusicHistoryAction(undoBean, redoBean, desc, historyCallback)
                HistoryManager.addAction(historyAction, false)
            }
        }

        transformInfos[key] = transformInfo
    }


    /**
     * Pushes a transform to the stored parameter and the live PAG component without touching
     * history or the baseline, so it can run on every gesture step and during replay.
     */
    fun applyLiveTransform(key: String, transformInfo: TransformInfo) {
        viewModelScope.launch {
            val parameter = liveParameters[key]
            if (parameter != null) {
                parameter.transformInfo = transformInfo

                val size: Size = engine.videoState.size

                val videoWidth = size.width
                val videoHeight = size.height

                // Converts the view-space transform into component placement using the video size
                // and the sticker's scaled size.
                val stickerInfo = StickerInfoMapper.toPagStickerInfo(
                    videoWidth,
                    videoHeight,
                    parameter.width,
                    parameter.height,
                    parameter.transformInfo
                )
                val sticker = stickerComponents[parameter.key.value] as AVPagSticker?

                if (sticker != null) {

                    // Times from the stored parameter are re-sent along with the location.
                    sticker.setEngineStartTime(parameter.engineStartTime)
                    sticker.setEngineEndTime(parameter.engineEndTime)
                    sticker.updateLocationInfo(stickerInfo)
                }
            }
        }
    }

    /**
     * Only the parameter changes; static stickers have no engine component to update.
     */
    fun applyStickerTransform(key: String, transformInfo: TransformInfo) {
        stickerParameters[key]?.transformInfo = transformInfo
    }

    /**
     * Changes the timing of a PAG sticker on its parameter and its component; no history entry is
     * made.
     */
    fun updateLiveTime(key: String, startTime: Long, endTime: Long) {
        viewModelScope.launch {
            val parameter = liveParameters[key]
            if (parameter != null) {
                parameter.engineStartTime = startTime
                parameter.engineEndTime = endTime
                val sticker = stickerComponents[parameter.key.value] as AVPagSticker?

                if (sticker != null) {

                    sticker.setEngineStartTime(parameter.engineStartTime)
                    sticker.setEngineEndTime(parameter.engineEndTime)
                }
            }
        }
    }

    /**
     * 加载贴纸图片
     * 加载失败时回调 null
     */
    private fun loadStickerDrawable(
        parameter: StickerParameter,
        callback: (Drawable?) -> Unit
    ) {
        // submit().get() blocks until Glide finishes, so the load runs on Dispatchers.IO, and any
        // exception becomes null. The callback then runs in viewModelScope, on the main thread.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // The parameter itself is passed as the Glide model, and the result is capped
                    // at 300x300.
                    Glide.with(getApplication<Application>()).asDrawable().load(parameter)
                        .apply(RequestOptions.A0().override(300, 300)).submit().get()
                } catch (e: Exception) {
                    null
                }
            }
            callback(result)
        }
    }

    // ----------- PAG相关逻辑 -----------

    private fun loadPagFile(
        sticker: BrataNix,
        onLoaded: (m: BrataNix, width: Int, height: Int, duration: Long) -> Unit
    ) {
        val app = getApplication<Application>()
        val targetSize =
            app.resources.getDimensionPixelSize(R.dimen.live_sticker_size)
        // Loads asynchronously; onLoaded is invoked later through viewModelScope, not before this
        // function returns.
        PAGFile.LoadAsync(getLocalFilePath(sticker, cacheHelper)) { pagFile ->
            var width = pagFile.width().toFloat()
            var height = pagFile.height().toFloat()
            // 按较短边缩放到目标尺寸
            val scale = targetSize / min(width, height)
            // PAG durations are in microseconds, which matches the engine times they are added to.
            val duration = pagFile.duration()
            width *= scale
            height *= scale
            viewModelScope.launch {
                // Scaled sizes are truncated to whole pixels by toInt.
                onLoaded(sticker, width.toInt(), height.toInt(), duration)
            }
        }
    }
    /**
     * These flows are read from engine2 on each access; the view model keeps no state for them.
     */
    val stickerFlow: Flow<Any>
        get() = engine2.stickerFlow()
    fun getFrameFlow(frameIntervalUs: Long): Flow<Any>{
        return engine2.frameFlow(frameIntervalUs)
    }
    val brataNixFlow: Flow<Any>
        get() = engine2.brataNixFlow()

    /**
     * 撤销/重做时重新执行贴纸操作，并通过 actionFlow 通知界面
     */
    private class StickerHistoryListener(
        private val viewModel: StickerViewModel
    ) : HistoryCallback<StickerHistoryBean> {

        // Action 0 rebuilds a sticker from a saved parameter, 1 removes it and 2 restores its
        // transform; any other code is ignored.
        override fun onHistoryAction(data: StickerHistoryBean) {
            when (data.action) {
                0 -> {
                    val parameter = data.parameter
                    if (parameter is StickerParameter) {
                        val key = parameter.key.value
                        // Restores both the parameter and the baseline before loading, so a later
                        // move can be undone again; the UI is told only if the image loads.
                        viewModel.stickerParameters[key] = parameter
                        viewModel.transformInfos[parameter.key.value] = parameter.transformInfo
                        viewModel.loadStickerDrawable(parameter) { drawable ->
                            if (drawable != null) {
                                viewModel.viewModelScope.launch {
                                    viewModel._actionFlow.emit(
                                        StickerAction.AddSticker(parameter.toStickerModel(), drawable)
                                    )
                                }
                            }
                        }
                    } else if (parameter is BrataNixParameter) {
                        // Rebuilds the component from parameter.path at the saved transform and
                        // time span, then registers it in all three maps before adding it to the
                        // engine.
                        val size = viewModel.engine.videoState.size
                        val info = StickerInfoMapper.toPagStickerInfo(
                            size.width,
                            size.height,
                            parameter.width,
                            parameter.height,
                            parameter.transformInfo
                        )
                        val path = parameter.path
                        val component = viewModel.engine.createPagSticker(path, info)
                        component.setEngineStartTime(parameter.engineStartTime)
                        component.setEngineEndTime(parameter.engineEndTime)
                        viewModel.stickerComponents[parameter.key.value] = component
                        viewModel.liveParameters[parameter.key.value] = parameter
                        viewModel.transformInfos[parameter.key.value] = parameter.transformInfo
                        viewModel.engine.addComponent(component, object : ComponentCallback {
                            override fun onAddSuccess() {
                                viewModel.viewModelScope.launch {
                                    viewModel._actionFlow.emit(
                                        StickerAction.AddBrataNix(parameter.toLiveStickerModel())
                                    )
                                }
                            }

                            override fun onAddFailed() {}
                        })
                    }
                }
                1 -> {
                    val parameter = data.parameter
                    if (parameter is StickerParameter) {
                        val key = parameter.key.value
                        // addHistory false keeps the replayed removal out of the history stack.
                        viewModel.removeSticker(key, false)
                        viewModel.viewModelScope.launch {
                            viewModel._actionFlow.emit(StickerAction.Remove(key))
                        }
                    } else if (parameter is BrataNixParameter) {
                        val key = parameter.key.value
                        viewModel.removeSticker(key, false)
                        viewModel.viewModelScope.launch {
                            viewModel._actionFlow.emit(StickerAction.Remove(key))
                        }
                    }
                }
                2 -> {
                    val parameter = data.parameter
                    if (parameter is StickerParameter) {
                        val key = parameter.key.value
                        // Changes the stored parameter only if the sticker still exists, but the
                        // UI receives UpdateSticker either way.
                        viewModel.stickerParameters[key]?.transformInfo = TransformInfo(parameter.transformInfo)
                        viewModel.viewModelScope.launch {
                            viewModel._actionFlow.emit(StickerAction.UpdateSticker(key, parameter))
                        }
                    } else if (parameter is BrataNixParameter) {
                        val key = parameter.key.value
                        // Hands a TransformInfo made from the saved one to applyLiveTransform,
                        // which stores it on the parameter and moves the live component.
                        val info = TransformInfo(parameter.transformInfo)
                        viewModel.applyLiveTransform(key, info)
                        viewModel.viewModelScope.launch {
                            viewModel._actionFlow.emit(StickerAction.UpdateBrataNix(key, parameter))
                        }
                    }
                }
            }
        }
    }

    companion object
}
