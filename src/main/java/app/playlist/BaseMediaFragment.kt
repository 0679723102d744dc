/*
 * Hosts a media list that plays one row at a time, and turns a chosen audio file into a MusicItem
 * that is either saved through the shared view model or returned to the calling activity.
 * Subclasses decide whether the search panel shows, react to typed text and fill the adapter from
 * observeResults, which onViewCreated calls after the list and listeners are set up. Playback goes
 * through AnalyticsTracker. currentPlayingPosition is the state that onItemSelectionChanged,
 * stopAudioPlay and the click handlers share to know which row is playing. Both pickers end in
 * handleMediaPath and differ only in the flags they pass.
 */
package app.playlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.tabs.AnalyticsTracker
import app.tabs.DurationFormatter
import app.tabs.FileUtils
import app.tabs.KeyboardHideListener
import app.tabs.UriPathResolver
import app.ui.binding.SearchResultsBinding
import fenvaro.gallery.selector.SelectorOption
import com.fenvaro.music.selector.data.MusicItem
import java.io.File
import selector.SelectorContract

abstract class BaseMediaFragment : Fragment(), PlaylistItemListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: SearchResultsBinding? = null
    protected val binding: SearchResultsBinding get() = _binding!!
    /**
     * Built once in onCreate rather than per view, so the same adapter is reattached each time
     * onViewCreated runs.
     */
    protected lateinit var mAdapter: PlaylistAdapter

    /**
     * Scoped to the activity, so every fragment using this base shares one MusicViewModel
     * instance.
     */
    protected val viewModel: MusicViewModel by activityViewModels()

    /**
     * Assigned in onAttach; launchSingleSelect must not run before that.
     */
    private lateinit var singleSelect: ActivityResultLauncher<SelectorOption>
    /**
     * Registered during construction, as the Activity Result API requires, so it exists before the
     * fragment is created. A picked file is resolved to a path and returned to the activity
     * without being saved. If no path is resolved, nothing happens.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        val filePath = UriPathResolver.resolvePath(requireActivity(), uri)
        if (filePath != null) {
            handleMediaPath(filePath, isFromVideo = false, saveToDatabase = false)
        }
    }

    /**
     * Adapter index of the row loaded into the player, or -1 when there is none; it is written by
     * onItemSelectionChanged, by stopAudioPlay(true) and by the countText click.
     */
    private var currentPlayingPosition = -1

    private val rvScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the start of a user drag hides the keyboard, and only when the parent fragment
            // implements KeyboardHideListener; programmatic scrolls and settling do not.
            if (parentFragment is KeyboardHideListener && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                (parentFragment as KeyboardHideListener).onHideKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment
        // The adapter reports row taps back through the PlaylistItemListener methods below.
        mAdapter = PlaylistAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.setHasFixedSize(true)
        binding.searchPanel.visibility = if (shouldShowSearchBar()) View.VISIBLE else View.GONE
        binding.topPanel.setOnClickListener(this)
        binding.countText.setOnClickListener(this)
        binding.recyclerView.adapter = mAdapter

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, forwards the whole current text, so
                // subclasses receive an empty string when the input is cleared.
                s?.let { onSearchTextChanged(it.toString()) }
            }
        })

        binding.recyclerView.addOnScrollListener(rvScrollListener)
        // Runs last so the adapter is already attached when the first results arrive.
        observeResults()
    }

    abstract fun shouldShowSearchBar(): Boolean

    abstract fun onSearchTextChanged(searchText: String)
    abstract fun observeResults()

    /**
     * The empty state swaps the list for titleText; showList reverses the swap.
     */
    protected fun showEmptyView() {
        binding.recyclerView.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
    }

    protected fun showList() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
    }

    /**
     * Opens the selector for a single item; the result arrives in the callback registered in
     * onAttach.
     */
    protected fun launchSingleSelect() {
        val builder = SelectorOption.a_2(0, 0, 1)
        val option = builder.g(0, false).a()
        singleSelect.launch(option)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, which precedes onCreate. Only the first selected entry is used,
        // and it is saved to the database marked as coming from video; an empty selection is
        // ignored.
        singleSelect =
            registerForActivityResult(SelectorContract()) { result ->
                if (result.second.isNotEmpty()) {
                    Log.i(
                        "MusicBasicFragment",
                        "onCreate: selector result: $result"
                    )
                    handleMediaPath(result.second[0].e(), isFromVideo = true, saveToDatabase = true)
                }
            }
    }

    /**
     * Clears the selected flag on the playing row and rebinds its view holder if one is currently
     * laid out. An index of -1, or one beyond a shrunken list, touches nothing. The index resets
     * to -1 only when adapterChange is true; the default call leaves currentPlayingPosition on the
     * stopped row.
     */
    protected fun stopAudioPlay(adapterChange: Boolean = false) {
        if (currentPlayingPosition in mAdapter.currentList.indices) {
            (mAdapter.currentList[currentPlayingPosition] as MusicItem).isSelected = false
            (binding.recyclerView.findViewHolderForAdapterPosition(currentPlayingPosition) as MusicItemViewHolder?)?.setSelectedAndBind(false, adapterChange)
        }
        if (adapterChange) {
            currentPlayingPosition = -1
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Pauses playback, then opens the system content picker limited to audio types.
            R.id.topPanel -> {
                stopAudioPlay()
                AnalyticsTracker.pause()
                pickMediaLauncher.launch("audio/*")
            }

            R.id.countText -> {
                // Forgets the playing row without clearing its selected flag and detaches the
                // completion listener before the selector opens.
                currentPlayingPosition = -1
                AnalyticsTracker.pause()
                AnalyticsTracker.setOnCompletionListener(null)
                launchSingleSelect()
            }
        }
    }

    /**
     * Builds a MusicItem from the file on disk: the size from FileUtils, the duration read with
     * MediaMetadataRetriever and the file name as title. It then either persists the item through
     * the view model or returns it as the "music_item" extra and finishes the activity. If the
     * activity is already gone, the item is dropped.
     */
    protected fun handleMediaPath(path: String, isFromVideo: Boolean, saveToDatabase: Boolean) {
        val size = FileUtils.getFileSize(File(path))
        val retriever = MediaMetadataRetriever()
        try {
            // Throws for unreadable or unsupported files; the catch below then shows the
            // load-failed toast.
            retriever.setDataSource(path)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val name = FileUtils.getFileName(path)

            val musicItem = MusicItem(
                path = path,
                title = name,
                duration = if (!TextUtils.isEmpty(duration)) {
                    DurationFormatter.format(duration!!.toLong())
                } else {
                    ""
                },
                size = FileUtils.formatFileSize(size),
                isFromVideo = isFromVideo,
                originDuration = if (!TextUtils.isEmpty(duration)) duration!!.toLong() else 0L
            )

            if (saveToDatabase) {
                viewModel.saveMusicItem(musicItem)
            } else {
                val activity = activity
                if (activity != null) {
                    val resultData = Intent().apply { putExtra("music_item", musicItem) }
                    activity.setResult(Activity.RESULT_OK, resultData)
                    activity.finish()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), R.string.music_load_failed, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called when a track finishes; clears the row highlight but keeps currentPlayingPosition.
     */
    override fun onCompletion(mp: MediaPlayer) {
        stopAudioPlay()
    }

    /**
     * Returns the tapped row's existing item as the "music_item" extra and closes the activity;
     * unlike handleMediaPath, nothing is read from disk or saved.
     */
    override fun onItemMenuClick(position: Int) {
        val item = mAdapter.currentList[position] as MusicItem
        val activity = activity
        if (activity != null) {
            val resultData = Intent().apply { putExtra("music_item", item) }
            activity.setResult(Activity.RESULT_OK, resultData)
            activity.finish()
        }
    }

    /**
     * playing is the row's current state. Example: tapping row 3 while row 1 plays queues row 3's
     * path, clears row 1's highlight, loads row 3 and starts it looping once it is prepared, then
     * records 3 and marks row 3 selected. Tapping row 3 again with playing true pauses it and
     * unmarks it.
     */
    override fun onItemSelectionChanged(position: Int, playing: Boolean) {
        // Out-of-range positions, such as a stale index after the list shrank, are ignored.
        if (mAdapter.currentList.isEmpty() || position < 0 || position > mAdapter.currentList.lastIndex) {
            return
        }
        val item = mAdapter.currentList[position] as MusicItem
        // Switching rows replaces the queue with the new path and clears the old row's highlight
        // before the new track loads.
        if (position != currentPlayingPosition) {
            AnalyticsTracker.queue().clear()
            AnalyticsTracker.addToQueue(item.path)
            stopAudioPlay()
        }

        if (playing && position == currentPlayingPosition) {
            AnalyticsTracker.pause()
        } else {
            // Same row, not playing: resume the track already loaded, without reloading it.
            if (position == currentPlayingPosition) {
                AnalyticsTracker.play()
            } else {
                try {
                    // If loading throws, the method returns before currentPlayingPosition changes.
                    AnalyticsTracker.load(item.path)
                } catch (e: Exception) {
                    return
                }
                // Playback starts only when asynchronous preparation finishes, and the track loops
                // until it is paused or replaced.
                AnalyticsTracker.setOnPreparedListener { player ->
                    player.isLooping = true
                    player.start()
                }
                AnalyticsTracker.prepareAsync()
            }
        }
        currentPlayingPosition = position

        // The selected flag becomes the inverse of playing: a paused row is unmarked, and a
        // started or resumed row is marked. Any visible holder is rebound to match.
        if (mAdapter.currentList.isNotEmpty() && currentPlayingPosition in mAdapter.currentList.indices) {
            (mAdapter.currentList[currentPlayingPosition] as MusicItem).isSelected = !playing

            (binding.recyclerView.findViewHolderForAdapterPosition(currentPlayingPosition) as MusicItemViewHolder?)?.setSelectedAndBind(!playing)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the scroll listener while binding is still set, then drops the binding and
        // clears the tracker's completion listener.
        binding.recyclerView.removeOnScrollListener(rvScrollListener)
        _binding = null
        AnalyticsTracker.setOnCompletionListener(null)
    }
}
