package app.music.online

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DurationFormatter
import com.fenvaro.music.selector.R
import com.fenvaro.music.selector.data.MusicItem
import com.fenvaro.music.selector.data.MusicOnline
import com.fenvaro.music.selector.data.MusicOnlineGroup
import kotlinx.coroutines.launch
import net.selleren.DownloadListener
import net.selleren.FileDownloader
import java.io.File

/**
 * The picker's online library page: the catalogue's groups on top and the tracks of the chosen
 * group (or of the liked, downloaded, hot and new lists, gid -100..-400) below. A track is
 * previewed from its row, downloaded into music_cache with its row's download button, and a
 * downloaded track is handed back as the "music_item" result by the same button. Created with
 * gid -700 the page shows search results instead (see search).
 */
class MusicPickerFragment : Fragment(), MusicOnlineCallback {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_GROUP_ID = "group_id"

        /** The catalogue's track files, as the rows key them. */
        private const val MUSIC_BASE_URL = "https://photo.example/videoEditor/online_music/"

        fun create(title: String, groupId: Long) = MusicPickerFragment().apply {
            arguments = bundleOf(ARG_TITLE to title, ARG_GROUP_ID to groupId)
        }
    }

    private val viewModel: MusicViewModel by activityViewModels()

    private lateinit var trackAdapter: MusicOnlineAdapter
    private lateinit var groupAdapter: MusicOnlineGroupAdapter
    private var titleView: TextView? = null

    /** The group whose tracks are listed; starts at the page's own gid. */
    private var currentGroupId = 0L
    private var selectedPosition = RecyclerView.NO_POSITION

    /** Keys (full URLs) of the tracks being downloaded now. */
    private val downloading = mutableSetOf<String>()

    private val cacheDir: File by lazy {
        File(requireContext().getExternalFilesDir(null), "music_cache").apply { mkdirs() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_music_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentGroupId = requireArguments().getLong(ARG_GROUP_ID)
        titleView = view.findViewById<TextView>(R.id.music_picker_title)!!.apply {
            text = requireArguments().getString(ARG_TITLE)
        }

        groupAdapter = MusicOnlineGroupAdapter { v: View ->
            val group = groupAdapter.currentList.getOrNull(v.tag as Int) as? MusicOnlineGroup
            if (group != null) showGroup(group)
        }
        view.findViewById<RecyclerView>(R.id.music_picker_groups)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = groupAdapter
            visibility = if (isSearchPage()) View.GONE else View.VISIBLE
        }
        trackAdapter = MusicOnlineAdapter(this)
        view.findViewById<RecyclerView>(R.id.music_picker_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = trackAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.groups.collect { state ->
                        if (state is GroupsUiState.Success) groupAdapter.submitList(state.groups)
                    }
                }
                launch {
                    viewModel.configRequests.collect { message ->
                        // A group's tags arrive first; its first sub-list is shown.
                        if (message is CallbackMessage.Songs) {
                            viewModel.loadItems(currentGroupId, message.list.firstOrNull() ?: "")
                        }
                    }
                }
                for (flow in listOf(viewModel.pageRequests, viewModel.artists, viewModel.playlists,
                    viewModel.albums, viewModel.genres, viewModel.folders)) {
                    launch {
                        flow.collect { state ->
                            if (state is MusicOnlineState.Category && state.groupId == currentGroupId) {
                                trackAdapter.submitList(state.data)
                            }
                        }
                    }
                }
                launch {
                    // A like (-100) or download (-200) changed that list: show it again if open.
                    viewModel.delayRequests.collect { gid ->
                        if (gid == currentGroupId) viewModel.loadItems(gid, "")
                    }
                }
            }
        }

        if (!isSearchPage()) {
            viewModel.loadGroups()
            if (currentGroupId < 0) viewModel.loadItems(currentGroupId, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleView = null
    }

    /** Searches the catalogue by title; an empty text clears the list. */
    fun search(text: String) {
        if (view == null) return
        viewModel.renameItem(currentGroupId, "", text)
    }

    private fun isSearchPage() = requireArguments().getLong(ARG_GROUP_ID) == -700L

    private fun showGroup(group: MusicOnlineGroup) {
        currentGroupId = group.id
        selectedPosition = RecyclerView.NO_POSITION
        titleView?.text = group.name
        viewModel.reloadGroup(group.id)
    }

    private fun trackAt(position: Int): MusicOnline? =
        trackAdapter.currentList.getOrNull(position) as? MusicOnline

    private fun keyOf(music: MusicOnline) = MUSIC_BASE_URL + music.url

    private fun fileOf(key: String) = File(cacheDir, key.substringAfterLast("/"))

    /** The row's download button: fetch the track, or return it when it is already on disk. */
    override fun onItemSelected(position: Int) {
        val music = trackAt(position) ?: return
        val key = keyOf(music)
        val file = fileOf(key)
        if (file.isFile && file.length() > 0) {
            returnResult(music, file)
            return
        }
        if (!downloading.add(key)) return
        trackAdapter.notifyItemChanged(position)
        FileDownloader.instance.download(key, cacheDir.path, file.name, object : DownloadListener {
            override fun onProgress(progress: Int) {}

            override fun onSuccess(file: String) = finishDownload(key, music, true)

            override fun onError(code: Int, msg: String) = finishDownload(key, music, false)
        })
    }

    private fun finishDownload(key: String, music: MusicOnline, success: Boolean) {
        lifecycleScope.launch {
            downloading.remove(key)
            if (success) viewModel.setFavorite(music.id, true) else fileOf(key).delete()
            val position = trackAdapter.currentList.indexOf(music)
            if (position >= 0) trackAdapter.notifyItemChanged(position)
        }
    }

    private fun returnResult(music: MusicOnline, file: File) {
        val durationMs = (music.duration * 1000).toLong()
        val item = MusicItem(
            path = file.path,
            title = music.title,
            duration = DurationFormatter.formatDuration(durationMs, false),
            size = file.length().let { if (it >= 1024 * 1024) "%.1fMB".format(it / 1048576f) else "${it / 1024}KB" },
            isFromVideo = false,
            durationRaw = durationMs,
        )
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("music_item", item))
        activity.finish()
    }

    override fun isItemSelected(position: Int): Boolean = position == selectedPosition

    override fun getGroupId(): Long = currentGroupId

    /** Likes or unlikes a track (the rows' like button passes the track id). */
    override fun setGroupSelected(groupId: Long, selected: Boolean) = viewModel.setPinned(groupId, selected)

    override fun isGroupSelected(groupId: Long): Boolean = viewModel.isHidden(groupId)

    override fun addItem(uri: String) {
        downloading.add(uri)
    }

    override fun containsItem(uri: String): Boolean = fileOf(uri).isFile

    override fun getItemByName(uri: String): MusicItemStatus = when {
        uri in downloading -> MusicItemStatus.DOWNLOADING
        fileOf(uri).let { it.isFile && it.length() > 0 } -> MusicItemStatus.CACHED
        else -> MusicItemStatus.NO_CACHE
    }

    /** The row at [position] became the one being previewed. */
    override fun updateItemAt(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        if (previous != RecyclerView.NO_POSITION && previous != position) trackAdapter.notifyItemChanged(previous)
    }

    /** The row's delete button: drops the downloaded file. */
    override fun removeItemAt(position: Int) {
        val music = trackAt(position) ?: return
        fileOf(keyOf(music)).delete()
        viewModel.setFavorite(music.id, false)
        trackAdapter.notifyItemChanged(position)
    }

    override fun getItemTitle(position: Int): String = trackAt(position)?.title ?: ""
}
