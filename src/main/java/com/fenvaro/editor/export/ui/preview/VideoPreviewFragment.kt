/*
 * Builds its player in code, with no layout file. newInstance stores the path in the arguments,
 * onCreate reads it back, onCreateView centres a bare VideoView in a FrameLayout, and
 * onViewCreated attaches the controls and loads the file. onPause and onResume then carry the
 * playback position between them.
 */
package com.fenvaro.editor.export.ui.preview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment

/**
 * Plays the exported video at preview_path in a loop, centred, with the system media controls.
 * Playback pauses with the fragment and goes on where it was when it resumes.
 */
class VideoPreviewFragment : Fragment() {

    private var previewPath: String? = null
    private var videoView: VideoView? = null
    /**
     * Milliseconds reached when the fragment last paused; 0 means there is nowhere to return to.
     */
    private var position = 0

    companion object {
        val TAG: String = VideoPreviewFragment::class.java.canonicalName
            ?: VideoPreviewFragment::class.java.simpleName

        fun newInstance(path: String): Fragment {
            val fragment = VideoPreviewFragment()
            fragment.arguments = Bundle().apply { putString("preview_path", path) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewPath = arguments?.getString("preview_path")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        val video = VideoView(requireContext())
        root.addView(
            video,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )
        videoView = video
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a path the player stays empty and gets no controls.
        val path = previewPath ?: return
        val video = videoView ?: return
        val controller = MediaController(requireContext())
        controller.setAnchorView(video)
        video.setMediaController(controller)
        // Starting in the prepared callback means playback begins only once the file is ready.
        video.setOnPreparedListener { player ->
            player.isLooping = true
            video.start()
        }
        video.setVideoPath(path)
    }

    override fun onPause() {
        super.onPause()
        videoView?.let {
            position = it.currentPosition
            it.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.let {
            // On the first resume after creation the position is still 0, so starting is left to
            // the prepared callback. A pause at, say, 4200 ms instead seeks back to 4200 and plays
            // on.
            if (position > 0) {
                it.seekTo(position)
                it.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoView?.stopPlayback()
        // Clearing the reference keeps the fragment from holding a view it no longer shows.
        videoView = null
    }
}
