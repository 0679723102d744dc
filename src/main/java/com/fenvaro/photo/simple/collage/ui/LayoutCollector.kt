/*
 * Collects collage layout events and records each one as the last layout for the tab the view
 * pager is showing.
 */
package com.fenvaro.photo.simple.collage.ui

import app.collage.render.updateLastLayout
import app.collage.ui2.CollageEventState
import kotlinx.coroutines.flow.FlowCollector

class LayoutCollector(
    private val activity: SimpleCollageActivity
) : FlowCollector<CollageEventState> {
    override suspend fun emit(value: CollageEventState) {
        // The update is posted to the view's queue, so emit returns at once and the current tab is
        // read when the post runs.
        activity.binding.collageView.post {
            val pager = activity.binding.viewPager
            val viewPos = pager.currentItem
            val tabType = activity.pagerAdapter.getTab(viewPos)
            updateLastLayout(
                value,
                activity.editViewModel,
                activity.lastLayouts,
                tabType.second
            )
        }
    }
}
