package com.fenvaro.editor.export.ui.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import exportbinding.ActivityPreviewBinding
import exportres.R
import locale.LanguageHelper

class PreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPreviewBinding

    companion object {
        fun start(context: Context, path: String, mimeType: String) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("preview_path", path)
            intent.putExtra("preview_mime_type", mimeType)
            context.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Runs after super.attachBaseContext, so the activity already has its base context when
        // LanguageHelper receives it.
        LanguageHelper.applyLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val path = intent.getStringExtra("preview_path")
        // isEmpty is true for both null and "", and returning here means path is non-null at the
        // path!! calls below.
        if (TextUtils.isEmpty(path)) {
            // Error path
            finish()
            return
        }

        // Only the top inset becomes padding; the sides and bottom stay at zero.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, statusBarInsets.top, 0, 0)
            insets
        }

        val mimeType = intent.getStringExtra("preview_mime_type") ?: "image/*"
        val fragment: Fragment = if (mimeType.startsWith("video/")) {
            VideoPreviewFragment.newInstance(path!!)
        } else {
            MediaPreviewFragment.newInstance(path!!, mimeType)
        }

        // The tag comes from the same video/ test as the fragment, so it always names the class
        // that was chosen.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.previewContainer,
                fragment,
                if (mimeType.startsWith("video/")) VideoPreviewFragment.TAG else MediaPreviewFragment.TAG
            )
            .commit()
    }
}
