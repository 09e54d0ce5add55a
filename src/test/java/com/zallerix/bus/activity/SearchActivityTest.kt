/*
 * Exercises SearchActivity with BusServerRule in place: the delayed keyword search, keyword
 * highlighting, history rows, and the pick modes chosen by EXTRA_ROUTE_TYPE. open() builds the
 * activity with or without that extra. search() types a keyword, waits through the pause and the
 * answer, and returns the results adapter. Assertions then read HistoryStore and RouteStore to see
 * what a click stored, and the activity shadow's nextStartedActivity to see which screen was
 * opened.
 */
package com.zallerix.bus.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.BusServerRule
import com.zallerix.bus.R
import com.zallerix.bus.enum_.RouteType
import com.zallerix.bus.idleFor
import com.zallerix.bus.idleUntil
import com.zallerix.bus.itemAt
import com.zallerix.bus.line1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HistoryStore
import unnamed.RouteStore

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @get:Rule
    val busServer = BusServerRule()

    private fun open(routeType: Int? = null): SearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
        // Without a route type the activity opens in plain search mode, where tv_selected stays
        // GONE; with a type, rows show that selecting control.
        if (routeType != null) intent.putExtra(SearchActivity.EXTRA_ROUTE_TYPE, routeType)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /** Types [keyword] and waits out the 500 ms pause and the server's answer. */
    private fun SearchActivity.search(keyword: String): BaseQuickAdapter<*, *> {
        val adapter = binding.rvSearch.adapter as BaseQuickAdapter<*, *>
        binding.edtSearch.setText(keyword)
        // Stopping 1 ms short of the 500 ms pause must leave neither results nor an empty view,
        // which proves the search has not fired early; the last millisecond then sets it off.
        idleFor(499)
        assertTrue(adapter.data.isEmpty() && !adapter.hasEmptyView())
        idleFor(1)
        // Either outcome ends the wait: rows for a hit, or the empty view when nothing matches, as
        // with "Z9".
        idleUntil { adapter.data.isNotEmpty() || adapter.hasEmptyView() }
        return adapter
    }

    /**
     * The route reaches BusInfoActivity as a serializable extra; the cast fails the test if the
     * extra is missing or of another type.
     */
    private fun startedRoute(intent: Intent) =
        intent.getSerializableExtra(BusInfoActivity.EXTRA_ROUTE) as BusRouteBean

    @Test
    fun searchFindsTwoRoutesHighlightsTheKeywordAndOpensOne() {
        val activity = open()
        val adapter = activity.search("K5")

        assertEquals(listOf("101-K5-0", "101-K5-1"), adapter.data.map { (it as BusRouteBean).busLinestrid })
        val item = activity.binding.rvSearch.itemAt(0)
        val name = item.findViewById<TextView>(R.id.tvBusLine).text as Spanned
        // single() requires exactly one colour span, and for "K5" it must cover indexes 0 to 2,
        // the keyword's two characters at the start of the name.
        val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(activity, R.color.search_keyword), span.foregroundColor)
        assertEquals(0 to 2, name.getSpanStart(span) to name.getSpanEnd(span))
        assertEquals(View.GONE, item.findViewById<View>(R.id.tv_selected).visibility)

        // Opening a result also records it as the first HistoryStore entry.
        item.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BusInfoActivity::class.java.name, started.component!!.className)
        assertEquals("101-K5-0", startedRoute(started).busLinestrid)
        assertEquals("101-K5-0", HistoryStore.getAll()[0].busLinestrid)
    }

    @Test
    fun emptyBoxShowsTheHistoryWhichOpensAndClears() {
        // History saved before the activity is built is shown while the box is empty, together
        // with a visible clear control.
        HistoryStore.add(line1())
        val activity = open()
        val history = activity.binding.rvHistory.adapter as BaseQuickAdapter<*, *>
        assertEquals(1, history.data.size)
        assertEquals(View.VISIBLE, activity.binding.tvClear.visibility)

        activity.binding.rvHistory.itemAt(0).performClick()
        assertEquals("101-1-0", startedRoute(shadowOf(activity).nextStartedActivity).busLinestrid)

        // Clearing asks for confirmation first; confirming empties the store and the list, shows
        // the empty view and hides tvClear.
        activity.binding.tvClear.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(HistoryStore.getAll().isEmpty())
        assertTrue(history.data.isEmpty() && history.hasEmptyView())
        assertEquals(View.GONE, activity.binding.tvClear.visibility)
    }

    @Test
    fun noRouteFoundShowsTheEmptyView() {
        val adapter = open().search("Z9")
        assertTrue(adapter.data.isEmpty() && adapter.hasEmptyView())
    }

    @Test
    fun pickModeSavesTheRouteAndReselectModeAlsoOpensBusInfo() {
        // In HOME mode, choosing the second "12" result stores it as the home route and finishes
        // without starting another screen.
        val pick = open(RouteType.HOME.type)
        pick.search("12")
        val select = pick.binding.rvSearch.itemAt(1).findViewById<View>(R.id.tv_selected)
        assertEquals(View.VISIBLE, select.visibility)
        select.performClick()
        assertEquals("101-12-1", RouteStore.getRoute(RouteType.HOME.type)!!.busLinestrid)
        assertTrue(pick.isFinishing)
        assertEquals(null, shadowOf(pick).nextStartedActivity)

        // RESELECT_COMMUTE saves under COMMUTE rather than under its own type, and also opens
        // BusInfoActivity with the COMMUTE type before finishing.
        val reselect = open(RouteType.RESELECT_COMMUTE.type)
        reselect.search("12")
        reselect.binding.rvSearch.itemAt(0).findViewById<View>(R.id.tv_selected).performClick()
        assertEquals("101-12-0", RouteStore.getRoute(RouteType.COMMUTE.type)!!.busLinestrid)
        val started = shadowOf(reselect).nextStartedActivity
        assertEquals("101-12-0", startedRoute(started).busLinestrid)
        assertEquals(RouteType.COMMUTE.type, started.getIntExtra(BusInfoActivity.EXTRA_ROUTE_TYPE, -1))
        assertTrue(reselect.isFinishing)
    }
}
