/*
 * Hosts the template detail screen: it checks the launch extras, then fills its container with a
 * ShowFragment or asks the shared view model to scroll to one template. Callers start it through
 * Launcher, either with list position and filter flags or with a template ID. In onCreate, two
 * coroutines collect view-model flows while the activity is at least CREATED, and then
 * loadGroupedTemplates is requested. A Ready navigation event makes DetailLaunchCollector act on
 * the intent extras. Selections from likeState that have all three indexes set replace the
 * fragment.
 */
package com.fenvaro.template.editor.ui.detail

import compat.DrawableLoader
import language.LanguageHelper
import callback.CallbackRegistry
import model.TemplateSelection
import navigation.FragmentHelper
import com.fenvaro.template.editor.R
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvaro.template.editor.ui.list.TemplateListEvent
import com.fenvaro.template.editor.ui.list.TemplateListViewModel2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class TemplateDetailActivity : AppCompatActivity() {

    private val viewModel: TemplateListViewModel2 by viewModels()

    companion object Launcher {

        fun launch(
            activity: Activity,
            position: Int,
            isFavorite: Boolean,
            isHot: Boolean,
            isLatest: Boolean,
            groupId: Long
        ) {
            // The keys written here are the ones onCreate and DetailLaunchCollector read back, so
            // renaming one side alone makes that extra fall back to its default.
            val intent = Intent(activity, TemplateDetailActivity::class.java).apply {
                putExtra("position", position)
                putExtra("is_favorite", isFavorite)
                putExtra("is_hot", isHot)
                putExtra("is_latest", isLatest)
                putExtra("group_id", groupId)
            }
            activity.startActivity(intent)
        }

        /**
         * 通过模板 ID 打开详情页。
         */
        fun launchById(activity: Activity, templateId: Long) {
            // Setting is_from_id is what lets onCreate accept an intent that has no position
            // extra.
            val intent = Intent(activity, TemplateDetailActivity::class.java).apply {
                putExtra("template_id", templateId)
                putExtra("is_from_id", true)
            }
            activity.startActivity(intent)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs after super so the activity already has a base context when the language is
        // applied.
        LanguageHelper.applyLanguage(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The handler runs after the default back handling, and nothing else happens when the
        // provider or handler is null.
        CallbackRegistry.getProvider()?.getActionHandler()?.handleBackPressed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_detail)
        window?.statusBarColor = DrawableLoader.getColor(this, R.color.template_detail_bar)
        window?.navigationBarColor = DrawableLoader.getColor(this, R.color.template_detail_bar)

        // 判断是否通过模板 ID 打开
        val isFromId = intent.getBooleanExtra("is_from_id", false)
        // An intent with neither a position nor the ID flag closes the screen at once, and the
        // return stops the collectors and loading from starting.
        if (!intent.hasExtra("position") && !isFromId) {
            finish()
            return
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationEvents.collect(DetailLaunchCollector(this@TemplateDetailActivity, isFromId))
            }
        }

        lifecycleScope.launch {
            // 监听事件流
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.likeState
                    .collect(SelectionCollector(this@TemplateDetailActivity))
            }
        }

        // Loading is requested after both collectors are launched.
        viewModel.loadGroupedTemplates()
    }


    /**
     * 收到事件后按 Intent 参数打开详情内容。
     */
    private class DetailLaunchCollector(
        private val activity: TemplateDetailActivity,
        private val isFromId: Boolean
    ) : FlowCollector<TemplateListEvent> {
        override suspend fun emit(value: TemplateListEvent) {
            // Other event types are ignored, so only Ready triggers navigation, and it does so on
            // every Ready emission.
            if (value !is TemplateListEvent.Ready) return

            val isFavorite = activity.intent.getBooleanExtra("is_favorite", false)
            val isHot = activity.intent.getBooleanExtra("is_hot", false)
            val isLatest = activity.intent.getBooleanExtra("is_latest", false)
            val position = activity.intent.getIntExtra("position", 0)
            val groupId = activity.intent.getLongExtra("group_id", -1L)
            // Launcher never sets this key, so it reads false unless another caller adds it.
            val isAllTemplates = activity.intent.getBooleanExtra("is_all_templates", false)

            if (isFromId) {
                // 通过模板 ID 打开
                val templateId = activity.intent.getLongExtra("template_id", -1L)
                // -1 is the default when the extra is missing, so launchById(activity, 42) scrolls
                // to 42, while a missing ID does nothing.
                if (templateId != -1L) {
                    activity.viewModel.scrollToTemplate(templateId)
                }
            } else {
                // 分组导航
                val navFragment =
                    ShowFragment.newInstance(position, isFavorite, isHot, isLatest, isAllTemplates, groupId)
                // For example, launch(activity, 3, true, false, false, 7) shows a fragment for
                // position 3 in group 7 with the favorite flag set.
                FragmentHelper.replaceFragment(activity, navFragment, R.id.template_detail_container, "javaClass", false)
            }
        }
    }

    private class SelectionCollector(private val activity: TemplateDetailActivity) :
        FlowCollector<TemplateSelection> {
        override suspend fun emit(value: TemplateSelection) {
            // When likeState first emits, this starts a second collection of the same flow, and
            // from then on values reach onItem through TemplateIdCollector.
            activity.viewModel.likeState.collect(TemplateIdCollector(activity))
        }
    }

    private class TemplateIdCollector(private val activity: TemplateDetailActivity) :
        FlowCollector<TemplateSelection> {
        override suspend fun emit(value: TemplateSelection) {
            onItem(value)
        }

        private fun onItem(item: TemplateSelection) {
            // All three fields must differ from -1. For instance, groupIndex 0, groupId 5 and
            // position 2 show position 2 of group 5, but any -1 skips navigation.
            if (item.groupIndex != -1 && item.groupId != -1L && item.position != -1) {
                // The four filter flags are always false here, unlike the intent-driven path.
                val navFragment = ShowFragment.newInstance(
                    item.position,
                    false,
                    false,
                    false,
                    false,
                    item.groupId
                )
                FragmentHelper.replaceFragment(activity, navFragment, R.id.template_detail_container, "javaClass", false)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact pair of request and result codes closes the activity, and any other
        // result just falls through to super.
        if (requestCode == 100 && resultCode == -100) {
            finish()
        }
    }
}
