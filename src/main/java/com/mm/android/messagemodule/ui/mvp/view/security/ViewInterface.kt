/*
 * Couples a collapsing app bar with a nested scroll view. As the bar's offset changes, it tracks
 * whether the bar is expanded, shows or hides the first extra view, and nudges the scroll view
 * while the bar is partly collapsed. The expanded flag is shared by both listeners: the bar
 * listener sets it at either end, and the scroll listener clears it when the content returns to
 * its top. offsetHistory records offsets only for partial states and is emptied at either end.
 * When the last argument is a ViewSetting, each selected title is written into the first extra
 * view.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import java.util.LinkedList

class ViewInterface(private var context: Context?) {

    var expanded = true
    val offsetHistory = LinkedList<Int>()
    var needsLineChartRefresh = true

    companion object

    // 偏移量比上一次大时返回 -25，否则返回 10
    private fun scrollStepFor(totalScrollRange: Int, verticalOffset: Int): Int {
        // The app bar's offset is 0 when fully open and negative as it collapses. A value larger
        // than the previous one therefore means the bar is opening. For example, -80 then -40
        // gives -25, while -40 then -80 gives 10. The first call after a clear always gives 10,
        // because only one entry exists. totalScrollRange is not read.
        offsetHistory.add(verticalOffset)
        Log.d("every_change", "mTempList.size() == ${offsetHistory.size}")
        if (offsetHistory.size >= 2) {
            if (offsetHistory.last > offsetHistory[offsetHistory.size - 2]) {
                return -25
            }
        }
        return 10
    }

    /**
     * views must hold at least one view before the bar moves or a title is selected, since
     * views[0] is read without a check.
     */
    fun onViewInteract(
        scrollview: NestedScrollView,
        bar: AppBarLayout,
        viewpager: ViewPager,
        any: Any,
        vararg views: View
    ) {
        // With a null context no scroll listeners are attached, but the title listener below is
        // still registered.
        if (context != null) {
            arrayOf(scrollview, bar).any { it == null }.let {
                if (it == false) {
                    //绑定手势监听
                    bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                        if (i == 0) {
                            expanded = true
                            offsetHistory.clear()
                            views.get(0).visibility = View.INVISIBLE
                            Log.d(
                                "every_change",
                                "完全展开 , verticalOffset == $i" + "，appBarLayout.messureHeight == ${appBarLayout.measuredHeight}"
                            )
                        } else {
                            // Fully collapsed once the offset's size reaches the range: with a
                            // range of 300, an offset of -300 lands here.
                            if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                                expanded = false
                                offsetHistory.clear()
                                views.get(0).visibility = View.VISIBLE
                                Log.d(
                                    "every_change",
                                    "折叠状态 , verticalOffset == $i" + " , appBarLayout.getTotalScrollRange() == ${appBarLayout.totalScrollRange}" + "，appBarLayout.messureHeight == ${appBarLayout.measuredHeight}"
                                )
                            } else {
                                // The step is computed on every partial offset, which also grows
                                // offsetHistory, but the scroll view only moves while expanded is
                                // still true.
                                val scrollStepY =
                                    scrollStepFor(
                                        appBarLayout.totalScrollRange,
                                        i
                                    )
                                Log.d(
                                    "every_change",
                                    "中间状态 , verticalOffset == $i" + ", scrollBy == 10" + "，appBarLayout.messureHeight == ${appBarLayout.measuredHeight}" + ",scrollStepY == $scrollStepY"
                                )
                                if (expanded) {
                                    scrollview.smoothScrollBy(0, scrollStepY)
                                }
                            }
                        }

                    })

                    scrollview.setOnScrollChangeListener {
                        v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                        Log.d("every_change", "scrollX == $scrollX,scrollY == $scrollY,oldScrollX == $oldScrollX,oldScrollY == $oldScrollY,scrollview.measureHeight == ${scrollview.measuredHeight},scrollview.height == ${scrollview.height},scrollview.minimumHeight == ${scrollview.minimumHeight}")
                        // Reaching the top clears expanded, so the bar listener stops nudging the
                        // content until the bar is fully open again.
                        if (scrollY == 0) {
                            expanded = false
                        }
                        // needsLineChartRefresh is never set back to true here, so this branch
                        // acts only once per instance.
                        if (scrollY >= scrollview.measuredHeight) {
                            if (needsLineChartRefresh) {
                                Log.d("every_change", "lineChartRefresh")
                                needsLineChartRefresh = false
                            }
                        }
                    }
                }
            }
        }

        //切换标题
        if (any is ViewSetting) {
            // Each call adds another listener rather than replacing one. The title shows only if
            // the first extra view is a TextView.
            any.addListener(object : ViewSetting.TitleSelectListener {
                override fun onTitleSelected(title: String, pos: Int) {
                    (views.get(0) as? TextView)?.text = title
                }
            })
        }
    }
}
