/*
 * Shows a horizontal list of music choices and a settings panel with a volume bar and a
 * clip-trimming seekbar, and sends user actions to the MusicEditorViewModel and EditorViewModel it
 * shares with the activity. Three coroutines collect the view model's uiState, command and events
 * flows. They refill the shared musicModels list, set the trimming range and update download
 * progress on single rows. Adapter and dialog callbacks go back into the same view model, and
 * their results trigger adapter refreshes. Model index i sits at adapter position i + 2, so every
 * lookup into musicModels is offset by two.
 */
package app.music

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioSeekbarBinding
import app.editor.NavigateBarCallback
import editor.PlaybackListener
import app.editor.convert.DensityUtils
import app.makeup.decor.GridSpacingDecoration
import app.resources6.StringIds
import com.fenvaro.slideshow.editor.data.MusicModel
import com.fenvaro.editor.simple.ui.EditorViewModel
import com.fenvaro.editor.simple.widgets.music.AudioLineSeekbar
import kotlin.math.max
import kotlinx.coroutines.launch

/**
 * The adapter gets this instance as its listener at construction. It is also the pick dialog's
 * callback and a PlaybackListener whose onReady, onCancel and setMuted switch between the list and
 * the settings panel.
 */
class MusicListFragment : Fragment(), MusicSelectAdapter.SelectionListener,
    MusicSelectDialog.MusicSelectCallback,
    PlaybackListener {
    /**
     * Assigned in onCreateView, so it is only read from onViewCreated on, including inside the
     * view-lifecycle collectors.
     */
    private lateinit var binding: AudioSeekbarBinding
    private val musicViewModel: MusicEditorViewModel by activityViewModels()
    private val editorViewModel by activityViewModels<EditorViewModel>()

    /**
     * Set only when the parent fragment implements NavigateBarCallback, otherwise it stays null;
     * every use is null-safe.
     */
    private var navigateCallback: NavigateBarCallback? = null
    /**
     * The model whose download is in flight. DownloadRequestEvent sets it, and success or failure
     * clears it; it locates the row that progress events update.
     */
    private var selectedModel: MusicModel? = null

    /**
     * The latest MusicItem2 command. onTouchUp writes the new clip start into it, and onItemClick
     * reads clipStart back to restore the seekbar position.
     */
    private var audioSettingsCallback: MusicClip.MusicItem? = null
    /**
     * Starts true. The first musicChange command only clears it, and onItemClick also clears it,
     * so later musicChange commands call play.
     */
    private var listVisible = true

    /**
     * The adapter holds this same list. It is cleared and refilled in place, so the adapter sees
     * new content after notifyDataSetChanged.
     */
    private val musicModels = ArrayList<MusicModel>()
    private val adapter = MusicSelectAdapter(musicModels, this)

    /**
     * The parent is kept and told about this fragment through onTimelineSet only if it implements
     * NavigateBarCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is NavigateBarCallback) {
            navigateCallback = parentFragment as NavigateBarCallback
            (parentFragment as NavigateBarCallback).onTimelineSet(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AudioSeekbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvMusic.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMusic.setHasFixedSize(true)
        binding.rvMusic.addItemDecoration(GridSpacingDecoration(0, DensityUtils.dp(8f).toInt()))
        binding.rvMusic.adapter = adapter
        // inputVolume is a fraction scaled to a percent, so 0.75 shows 75. onStopTrackingTouch
        // divides by 100f, so 40 is applied as 0.4.
        binding.volumeBar.progress = (musicViewModel.inputVolume * 100).toInt()
        binding.titleText.text = binding.volumeBar.progress.toString()
        binding.volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.titleText.text = binding.volumeBar.progress.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            // Volume is applied once when the drag ends, not on every progress tick.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.let {
                    musicViewModel.applyVolume(
                        binding.volumeBar.progress.div(
                            100f
                        )
                    )
                }
            }
        })
        binding.audioSeekbar.setOnProgressChangeListener(object :
            AudioLineSeekbar.OnProgressChangeListener {
            override fun onProgressChanged(view: AudioLineSeekbar, currentTime: Long) {

            }

            // Editor playback is paused for the whole drag.
            override fun onTouchDown(view: AudioLineSeekbar) {
                editorViewModel.pause()
            }

            // Timeline progress becomes the clip start, and the end adds the editor's current
            // position. For example, start 3000 with position 10000 gives 3000 to 13000. Playback
            // then restarts from 0.
            override fun onTouchUp(view: AudioLineSeekbar) {
                val start = view.timeLineProgress
                val end = editorViewModel.currentPosition + start
                audioSettingsCallback?.clipStart = start
                musicViewModel.updateClipRange(start, end)
                editorViewModel.seekTo(0)
                editorViewModel.play()
            }
        })
        // The horizontal offset is stored through setPlayMode only when scrolling stops. The
        // loaded-state branch later scrolls by musicViewModel.scrollOffset to restore it.
        binding.rvMusic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    musicViewModel.setPlayMode(recyclerView.computeHorizontalScrollOffset())
                }
            }
        })
        // repeatOnLifecycle cancels this collection when the view stops and restarts it on the
        // next start.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                musicViewModel.uiState.collect { state ->
                    when (state) {
                        is UiState.UiStateLoaded -> {
                            musicModels.clear()
                            musicModels.addAll(state.models)
                            adapter.notifyDataSetChanged()
                            // The scroll is posted so it runs after the new data is laid out. It
                            // is skipped unless the current index is below the model count.
                            if (musicModels.size > getCurrentIndex()) {
                                binding.rvMusic.post {
                                    binding.rvMusic.scrollBy(
                                        musicViewModel.scrollOffset, 0
                                    )
                                }
                            }
                        }

                        UiState.UiStateIdle, UiState.UiStateLoading -> {}
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Commands are collected from CREATED, so they still arrive while the view is stopped
            // but not yet destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                musicViewModel.command.collect { command ->
                    when (command) {
                        is MusicClip.NoMusic -> {
                            adapter.notifyDataSetChanged()
                        }

                        is MusicClip.MusicItem -> {
                            audioSettingsCallback = command
                            if (command.musicChange) {
                                // The end is the larger of the music duration and the editor
                                // position, so it never falls below the start. Duration 5000 with
                                // position 8000 gives 8000 to 8000.
                                binding.audioSeekbar.setTimelineRange(
                                    editorViewModel.currentPosition,
                                    max(
                                        command.musicDuration,
                                        editorViewModel.currentPosition
                                    )
                                )
                                // The first music change after the list was shown only clears the
                                // flag; later changes resume playback.
                                if (listVisible) {
                                    listVisible = false
                                } else {
                                    editorViewModel.play()
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                musicViewModel.events.collect { event ->
                    when (event) {
                        is DownloadEvent.DownloadProgressEvent -> {
                            // findHolder returns null for rows that are not laid out, so progress
                            // for off-screen rows is dropped.
                            selectedModel?.let {
                                findHolder(
                                    musicModels.indexOf(it) + 2
                                )?.showProgress(
                                    "${event.progress}%"
                                )
                            }
                        }

                        is DownloadEvent.DownloadRequestEvent -> {
                            selectedModel = event.model
                            adapter.notifyDataSetChanged()
                        }

                        is DownloadEvent.DownloadSuccessEvent -> {
                            // The row switches to its selected layout and the tracked model is
                            // cleared, so progress events are ignored until the next request.
                            selectedModel?.let {
                                findHolder(
                                    musicModels.indexOf(it) + 2
                                )?.showSelectedLayout()
                            }
                            selectedModel = null
                        }

                        is DownloadEvent.DownloadFailure -> {
                            selectedModel?.let {
                                findHolder(
                                    musicModels.indexOf(it) + 2
                                )?.showDownloadIcon()
                            }
                            selectedModel = null
                        }
                    }
                }
            }
        }
        // Runs after the collectors are launched so the current state fills the list.
        musicViewModel.refreshUiState()
    }

    /**
     * pos indexes titleResIds directly, so it must stay within that list's eleven entries.
     */
    override fun getItemTitle(pos: Int): String {
        return getString(titleResIds[pos])
    }

    /**
     * The selected adapter position stored in the view model. The click logic treats 0 as no music
     * and 1 as local music.
     */
    override fun getCurrentIndex() = musicViewModel.position

    override fun onReady() {
        showMusicList()
    }

    /**
     * Playback pauses before the picker opens. No dialog is shown once the fragment has no
     * activity.
     */
    override fun onPickMusic() {
        editorViewModel.pause()
        if (activity != null) MusicSelectDialog().show(childFragmentManager, null)
    }

    override fun onCancel() {
        showMusicList()
    }

    /**
     * The picked file is selected at position 1 as a local source. The result toasts on failure
     * and refreshes the list either way.
     */
    override fun onFilePicked(path: String) {
        musicViewModel.selectPath(path, 1, isLocal = true) { success -> onDownloadResult(success) }
    }

    /**
     * true hides the list and shows the settings panel; false goes back to the list through
     * showMusicList.
     */
    override fun setMuted(show: Boolean) {
        if (!show) {
            showMusicList()
        } else {
            binding.rvMusic.visibility = View.GONE
            binding.layoutAudioSettings.visibility = View.VISIBLE
        }
    }

    /**
     * There are three paths. Tapping the local entry while it is not selected reuses the stored
     * path or opens the picker. Tapping the selected entry may open the settings panel. Tapping
     * any other entry changes the selection.
     */
    override fun onItemClick(item: Int) {
        listVisible = false
        if (item == 1 && musicViewModel.position != item) {
            editorViewModel.pause()
            if (musicViewModel.path != null) {
                onFilePicked(musicViewModel.path!!)
            } else if (activity != null) {
                MusicSelectDialog().show(childFragmentManager, null)
            }
            return
        }
        // Positions 0 and 1 are fixed entries; music models start at position 2
        if (musicViewModel.position == item) {
            // The panel opens only if the selection is not 0 and the tapped model is downloaded
            // and not the one downloading. Tapping selected position 3 checks musicModels[1].
            if (!(musicViewModel.position == 0 || item >= 2 && (musicModels[item - 2] == selectedModel || !musicModels[item - 2].isDownloaded()))) {
                // The local entry with no stored path opens the picker instead of the panel.
                if (item != 1 || musicViewModel.path != null) {
                    binding.rvMusic.setVisibility(View.GONE)
                    binding.layoutAudioSettings.setVisibility(View.VISIBLE)
                    audioSettingsCallback?.let {
                        binding.audioSeekbar.setTimelinePosition(it.clipStart)
                    }
                    editorViewModel.pause()
                    // The parent is told the panel is open, and loop is reported only for local
                    // music.
                    navigateCallback?.onPlayStateChanged(true)
                    navigateCallback?.onLoopChanged(musicViewModel.position == 1)
                } else if (activity != null) {
                    MusicSelectDialog().show(childFragmentManager, null)
                }
            }
        } else {
            // Position 0 clears the selection and resumes editor playback without music. Other
            // positions stop the current music and play the model at item - 2, refreshing the list
            // only on success.
            if (item == 0) {
                musicViewModel.resetSelection()
                adapter.notifyDataSetChanged()
                editorViewModel.play()
            } else {
                musicViewModel.stop()
                val musicModel = musicModels[item - 2]
                musicViewModel.playModel(musicModel) { success -> onPlayResult(success) }
            }
        }
    }

    private fun onDownloadResult(success: Boolean) {
        // The toast needs an attached activity. The list is refreshed whether or not the load
        // succeeded.
        if (!success) activity?.let { Toast.makeText(it, StringIds.loadFailed, Toast.LENGTH_SHORT).show() }
        adapter.notifyDataSetChanged()
    }

    private fun onPlayResult(success: Boolean) {
        if (success) adapter.notifyDataSetChanged()
    }

    /**
     * Returns null when no holder is laid out at that adapter position.
     */
    private fun findHolder(position: Int): MusicSelectAdapter.MusicViewHolder? {
        return binding.rvMusic.findViewHolderForAdapterPosition(position) as MusicSelectAdapter.MusicViewHolder?
    }

    private fun showMusicList() {
        binding.rvMusic.visibility = View.VISIBLE
        // The panel becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // list shows. The parent is told playback state is off.
        binding.layoutAudioSettings.visibility = View.INVISIBLE
        navigateCallback?.onPlayStateChanged(false)
    }

    /**
     * Indexed by adapter position: 0 is no music, 1 is local music, and 2 onward are the online
     * entries.
     */
    val titleResIds = arrayListOf(
        StringIds.noMusic,
        StringIds.localMusic,
        StringIds.onlineMusic1,
        StringIds.onlineMusic2,
        StringIds.onlineMusic3,
        StringIds.onlineMusic4,
        StringIds.onlineMusic5,
        StringIds.onlineMusic6,
        StringIds.onlineMusic7,
        StringIds.onlineMusic8,
        StringIds.onlineMusic9
    )

    companion object {
        // Builds a fragment with no arguments.
        fun create(): MusicListFragment = MusicListFragment()
    }
}
