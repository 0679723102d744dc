/*
 * Drives a template editing screen by collecting several view-model flows and reacting to each
 * state. Confirming a list choice loads the selected template, and its load result either marks
 * local loading false, retries the selection, or fills replacement slots from the selected media
 * and passes them to replaceImages. A successful replace refreshes the tabs and reschedules
 * message 0 on uiHandler. Playback state swaps the play and pause icons and rewinds on completion,
 * while progress updates the bar and time label. A finish emission closes the host activity.
 */
package com.fenvaro.template.editor.ui.simple

import android.util.Log
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.fenvaro.template.editor.R
import com.fenvaro.template.editor.ui.edit.TemplateEditorViewModel
import com.fenvaro.template.editor.ui.list.TemplateListViewModel
import kotlinx.coroutines.flow.FlowCollector
import util.AppLogger
import util.TimeFormatter

// 简单模板编辑 Fragment
class SimpleTemplateFragment : Fragment() {

    private suspend fun collectTemplateList() {
        mediaViewModel.templateListFlow().collect { state ->
            if (state is MediaListState.Loaded) {
                mediaViewModel.emitTemplates(state.templates)
                if (state.templates.isNotEmpty()) {
                    // 列表刷新后把目标模板映射到对应位置。
                    val targetTemplate = state.templates.firstOrNull { it.id == state.targetId() } ?: return@collect
                    val index = state.templates.indexOf(targetTemplate)
                    mediaViewModel.emitProgress(index)
                }
            }
        }
    }

    private suspend fun collectProgress() {
        editViewModel.progressFlow().collect { state ->
            binding.progressBar.progress = (binding.progressBar.max * state.progress).toInt()
            // current is divided by 1000 before formatting, so 65000 is passed as 65.
            binding.tvTime.text = TimeFormatter.formatTime(state.current / 1000)
        }
    }

    private suspend fun collectCoverState() {
        editViewModel.playStateFlow().collect { playState ->
            when (playState) {
                is TemplateEditorViewModel.PlayState.Completed -> {
                    // 播放结束后回到起点。
                    editViewModel.seekTo(0L)
                }

                is TemplateEditorViewModel.PlayState.Paused -> {
                    // The icon shows the action a tap would take, so a paused state shows play.
                    Glide.with(this@SimpleTemplateFragment).load(R.drawable.ic_play).into(binding.ivPlay)
                }

                is TemplateEditorViewModel.PlayState.Started -> {
                    Glide.with(this@SimpleTemplateFragment).load(R.drawable.ic_pause).into(binding.ivPlay)
                }
            }
        }
    }

    private suspend fun collectInitState() {
        editViewModel.initStateFlow().collect { initState ->
            when (initState) {
                TemplateEditorViewModel.TemplateLoadResult.Idle -> {
                    AppLogger.log("SimpleTemplateFragment", "subscribeFlow: TemplateInitState.FAILED")
                    // Idle marks the local template as not loaded; it starts no retry.
                    setLocalPagLoaded(false)
                }

                TemplateEditorViewModel.TemplateLoadResult.Failed -> {
                    AppLogger.log("SimpleTemplateFragment", "subscribeFlow: TemplateInitState.RETRY")
                    // Failed retries by selecting the same current template again.
                    selectTemplateOf(mSelectTemplate)
                }

                is TemplateEditorViewModel.TemplateLoadResult.Success -> {
                    setupViewPager()
                    val validMediaList = mutableListOf<String>()
                    val validMediaTypeList = mutableListOf<String>()
                    when (mSelectTemplate.templateType) {
                        // 按模板类型把已选素材循环填入替换位。
                        0 -> {
                            // Type 0 cycles through the selected media until exactly replaceCount
                            // entries exist, e.g. 2 media and replaceCount 5 give indices 0, 1, 0,
                            // 1, 0.
                            while (validMediaList.size < mSelectTemplate.replaceCount) {
                                val index = validMediaList.size % selectedMedias.size
                                validMediaList.add(selectedMedias[index].path)
                                validMediaTypeList.add(selectedMedias[index].mimeType)
                            }
                        }

                        1 -> {
                            // Type 1 fills at least minSection entries and at least one per
                            // selected item, but breaks at replaceCount. With minSection 3, 2
                            // media and replaceCount 6 it yields 3 entries. With 8 media and
                            // replaceCount 6 it yields 6.
                            while (validMediaList.size < mSelectTemplate.minSection || validMediaList.size < selectedMedias.size) {
                                if (validMediaList.size >= mSelectTemplate.replaceCount) break
                                val index = validMediaList.size % selectedMedias.size
                                validMediaList.add(selectedMedias[index].path)
                                validMediaTypeList.add(selectedMedias[index].mimeType)
                            }
                        }

                        // Types 2 and 3 take every selected item once, without cycling or a cap;
                        // any other type leaves both lists empty.
                        2, 3 -> {
                            selectedMedias.forEach {
                                validMediaList.add(it.path)
                                validMediaTypeList.add(it.mimeType)
                            }
                        }
                    }
                    // Paths and mime types are appended together, so matching indices describe the
                    // same item.
                    editViewModel.replaceImages(validMediaList, validMediaTypeList)
                }
            }
        }
    }

    private suspend fun collectReplaceState() {
        editViewModel.replaceStateFlow().collect { replaceState ->
            when(replaceState) {
                is TemplateEditorViewModel.ImageListState.Dynamic -> {
                    Log.i("SimpleTemplateFragment", "subscribeFlow: TemplateReplaceState.DYNAMIC")
                }
                is TemplateEditorViewModel.ImageListState.Failed -> {
                    Log.i("SimpleTemplateFragment", "subscribeFlow: TemplateReplaceState.FAILED")
                }
                is TemplateEditorViewModel.ImageListState.Loading -> {
                    Log.i("SimpleTemplateFragment", "subscribeFlow: TemplateReplaceState.REPLACING")
                }
                is TemplateEditorViewModel.ImageListState.Success -> {
                    Log.i("SimpleTemplateFragment", "subscribeFlow: TemplateReplaceState.SUCCESS")
                    refreshTabs()
                    // Clearing any pending message 0 before re-sending means successes arriving
                    // within 500 ms lead to a single delivery.
                    uiHandler.removeMessages(0)
                    uiHandler.sendEmptyMessageDelayed(0, 500)
                }
            }
        }
    }

    private suspend fun collectListEvents() {
        listViewModel.eventFlow().collect { event ->
            when (event) {
                is TemplateListViewModel.ListSelected -> {
                    // A list selection re-runs selection for the template already held in
                    // mSelectTemplate.
                    selectTemplateOf(mSelectTemplate)
                }

                is TemplateListViewModel.ListConfirmed -> {
                    // 确认后加载所选模板。
                    editViewModel.loadTemplate(mSelectTemplate)
                    // The list is told the template was applied right after loadTemplate is
                    // called, without waiting for the init result.
                    listViewModel.onTemplateApplied()
                }
            }
        }
    }

    /**
     * Routes each emitted FragmentEvent to its handler; emit returns once the handler call
     * returns.
     */
    private inner class EventEmitter : FlowCollector<FragmentEvent> {
        override suspend fun emit(value: FragmentEvent) = handleEvent(value)

        private fun handleEvent(value: FragmentEvent) {
            when (value) {
                is FragmentEvent.FinishEvent -> downloadViewModelOf().finish()
                is FragmentEvent.ReturnEvent -> resetDownloads()
                is FragmentEvent.ShowEvent -> showExitAd()
                is FragmentEvent.ReloadEvent -> downloadViewModelOf().reload(value.target)
                is FragmentEvent.SelectEvent -> downloadTemplateItemStatic(value)
            }
        }
    }

    private suspend fun collectFinish() {
        downloadViewModelOf().finishFlow().collect {
            // The safe call does nothing if the fragment is no longer attached to an activity.
            activity?.finish()
        }
    }
}
