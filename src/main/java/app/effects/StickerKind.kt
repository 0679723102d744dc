/*
 * Shows the audio-effect catalogue as group tabs over a list and turns a row's button into a
 * download, or into the picker's result once the effect file is on disk. onViewCreated must run
 * first, because it sets the repository and adapter that every other method uses. A tab pick or
 * search replaces the single collection job that feeds the adapter. The adapter learns each row's
 * state through the MusicOnlineCallback methods, which read the downloading set, the selected
 * position and the files in the repository's audio folder.
 */
package app.effects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.online.MusicItemStatus
import app.music.online.MusicOnlineCallback
import app.music.repository.EffectRepository
import app.util.DurationFormatter
import com.fenvaro.music.selector.R
import com.fenvaro.music.selector.data.EffectOnline
import com.fenvaro.music.selector.data.EffectOnlineGroup
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.selleren.DownloadListener
import net.selleren.FileDownloader
import java.io.File

/**
 * The picker's audio-effects page: the effect catalogue's groups as tabs and the effects of the
 * chosen group below (or the effects whose title matches the search text). An effect is
 * previewed from its row, downloaded into audio_effects with the row's button, and a downloaded
 * effect is handed back as the "music_item" result by the same button.
 */
class StickerKind : Fragment(), MusicOnlineCallback {

    companion object {
        /** The catalogue's effect files, as the rows key them. */
        private const val EFFECT_BASE_URL = "https://photos.example/videoEditor/audio_effect/"

        fun create() = StickerKind()
    }

    private lateinit var repository: EffectRepository
    private lateinit var effectAdapter: EffectAdapter
    /**
     * Nulled in onDestroyView, so groups that arrive after the view is gone are dropped.
     */
    private var groupTabs: TabLayout? = null
    /**
     * Sorted by sortIndex; a tab's position is its index here.
     */
    private var groups: List<EffectOnlineGroup> = emptyList()
    /**
     * Stays 0 until a tab is picked; an empty search comes back to it.
     */
    private var currentGroupId = 0L
    /**
     * The row the adapter marks as selected; cleared on every group change because positions
     * belong to the old list.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Only one collection feeds the adapter at a time.
     */
    private var listJob: Job? = null

    /** Keys (full URLs) of the effects being downloaded now. */
    private val downloading = mutableSetOf<String>()

    /** Effects liked in this session (the catalogue keeps no likes for effects). */
    private val liked = mutableSetOf<Long>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_effect_kind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository = EffectRepository.obtain(requireContext().applicationContext)
        effectAdapter = EffectAdapter(this)
        view.findViewById<RecyclerView>(R.id.effect_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = effectAdapter
        }
        groupTabs = view.findViewById<TabLayout>(R.id.effect_groups)!!.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // getOrNull ignores a tab position that has no group.
                    groups.getOrNull(tab.position)?.let { showGroup(it.id) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The stored groups come first, then the catalogue's when it was fetched anew.
            repository.loadAllConfigs().collect { value ->
                val loaded = (value as? List<*>)?.filterIsInstance<EffectOnlineGroup>().orEmpty()
                // An empty emission keeps the tabs already shown.
                if (loaded.isNotEmpty()) showGroups(loaded)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        groupTabs = null
    }

    /** Lists the effects whose title contains [text]; an empty text shows the current group. */
    fun search(text: String) {
        // showEffects reads viewLifecycleOwner, which throws while there is no view.
        if (view == null) return
        if (text.isEmpty()) {
            showGroup(currentGroupId)
        } else {
            showEffects { repository.loadLocalConfig(text) }
        }
    }

    private fun showGroups(loaded: List<EffectOnlineGroup>) {
        val tabs = groupTabs ?: return
        // This must come before addTab, because adding the first tab selects it and the listener
        // then reads groups to show that group.
        groups = loaded.sortedBy { it.sortIndex }
        tabs.removeAllTabs()
        for (group in groups) tabs.addTab(tabs.newTab().setText(group.name))
    }

    private fun showGroup(groupId: Long) {
        currentGroupId = groupId
        // The list is about to be replaced, so the old position no longer points at the same
        // effect.
        selectedPosition = RecyclerView.NO_POSITION
        showEffects { repository.loadLocalAudio(groupId) }
    }

    private fun showEffects(query: suspend () -> Any?) {
        // Cancelling the old job stops a previous group's or search's emissions from overwriting
        // the new list.
        listJob?.cancel()
        listJob = viewLifecycleOwner.lifecycleScope.launch {
            (query() as? Flow<*>)?.collect { value ->
                effectAdapter.submitList((value as? List<*>)?.filterIsInstance<EffectOnline>().orEmpty())
            }
        }
    }

    private fun effectAt(position: Int): EffectOnline? =
        effectAdapter.currentList.getOrNull(position) as? EffectOnline

    private fun keyOf(effect: EffectOnline) = EFFECT_BASE_URL + effect.path

    /**
     * The file takes only the last path segment of the key, so a path "rain/drop.mp3" gives
     * audioDir/drop.mp3.
     */
    private fun fileOf(key: String) = File(repository.audioDir, key.substringAfterLast("/"))

    /** The row's button: fetch the effect, or return it when it is already on disk. */
    override fun onItemSelected(position: Int) {
        val effect = effectAt(position) ?: return
        val key = keyOf(effect)
        val file = fileOf(key)
        // An empty file counts as not downloaded.
        if (file.isFile && file.length() > 0) {
            returnResult(effect, file)
            return
        }
        // add returns false when the key is already downloading, so a second tap starts no second
        // download.
        if (!downloading.add(key)) return
        // The row redraws and reads DOWNLOADING from getItemByName.
        effectAdapter.notifyItemChanged(position)
        FileDownloader.instance.download(key, repository.audioDir.path, file.name, object : DownloadListener {
            override fun onProgress(progress: Int) {}

            override fun onSuccess(file: String) = finishDownload(key, effect, true)

            override fun onError(code: Int, msg: String) = finishDownload(key, effect, false)
        })
    }

    private fun finishDownload(key: String, effect: EffectOnline, success: Boolean) {
        // Runs on the fragment's lifecycleScope, on the main thread, whatever thread the listener
        // calls from.
        lifecycleScope.launch {
            downloading.remove(key)
            // Removes a partial file, so the check in onItemSelected does not take it as cached.
            if (!success) fileOf(key).delete()
            // The list may have changed since the tap; indexOf gives -1 when the effect is no
            // longer shown, and then no row is refreshed.
            val position = effectAdapter.currentList.indexOf(effect)
            if (position >= 0) effectAdapter.notifyItemChanged(position)
        }
    }

    private fun returnResult(effect: EffectOnline, file: File) {
        // Effect durations are in microseconds.
        val durationMs = effect.duration / 1000
        val item = com.fenvaro.music.selector.data.MusicItem(
            path = file.path,
            title = effect.title,
            duration = DurationFormatter.formatDuration(durationMs, false),
            size = "${file.length() / 1024}KB",
            isFromVideo = false,
            durationRaw = durationMs,
        )
        // A detached fragment has no activity, so nothing is returned.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("music_item", item))
        activity.finish()
    }

    override fun isItemSelected(position: Int): Boolean = position == selectedPosition

    override fun getGroupId(): Long = currentGroupId

    override fun setGroupSelected(groupId: Long, selected: Boolean) {
        if (selected) liked.add(groupId) else liked.remove(groupId)
    }

    override fun isGroupSelected(groupId: Long): Boolean = groupId in liked

    override fun addItem(uri: String) {
        // Only marks the key, so getItemByName reports DOWNLOADING; nothing is fetched here.
        downloading.add(uri)
    }

    /**
     * True for any existing file, including an empty one.
     */
    override fun containsItem(uri: String): Boolean = fileOf(uri).isFile

    override fun getItemByName(uri: String): MusicItemStatus = when {
        // Checked before the file, so a file still being written reports DOWNLOADING rather than
        // CACHED.
        uri in downloading -> MusicItemStatus.DOWNLOADING
        fileOf(uri).let { it.isFile && it.length() > 0 } -> MusicItemStatus.CACHED
        else -> MusicItemStatus.NO_CACHE
    }

    override fun updateItemAt(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Only the row losing the mark is refreshed here. Moving from 2 to 5 refreshes row 2, and
        // moving from 5 to 5 refreshes nothing.
        if (previous != RecyclerView.NO_POSITION && previous != position) effectAdapter.notifyItemChanged(previous)
    }

    /** The row's delete button: drops the downloaded file. */
    override fun removeItemAt(position: Int) {
        val effect = effectAt(position) ?: return
        // After this notify, getItemByName reports NO_CACHE for the row.
        fileOf(keyOf(effect)).delete()
        effectAdapter.notifyItemChanged(position)
    }

    /**
     * An out-of-range position gives an empty title.
     */
    override fun getItemTitle(position: Int): String = effectAt(position)?.title ?: ""
}
