/*
 * Draws one row of stations. onMeasure gives each station a fixed-width cell, and onDraw paints
 * the line, a dot and a vertical name per station, then each bus. setStations picks the selected
 * station and marks a scroll as due; setOnScrollToListener posts a check that reports the selected
 * station's x after layout. Both setters return the view, so calls can be chained.
 */
package com.zallerix.bus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.jbase.bus.bean.BusInfoDetailBean
import com.jbase.bus.bean.BusRouteBean
import com.zallerix.bus.R

/**
 * A line's stations side by side on a horizontal line, names written top to bottom, with the buses drawn
 * above the line at their stations (or between a station and the next one once they have left it).
 */
class BusLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** A station on the line. */
    class Bus(val station: BusRouteBean)

    private val cellWidth = SizeUtils.dp2px(52f).toFloat()
    private val lineY = SizeUtils.dp2px(48f).toFloat()
    private val dotRadius = SizeUtils.dp2px(5f).toFloat()
    private val busHalfWidth = SizeUtils.dp2px(11f).toFloat()
    private val busHeight = SizeUtils.dp2px(16f).toFloat()
    private val nameTop = SizeUtils.dp2px(68f).toFloat()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider)
        strokeWidth = SizeUtils.dp2px(4f).toFloat()
    }
    private val stationPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.icon_light)
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.accent)
    }
    private val busPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.collect_selected)
    }
    private val nameColor = ContextCompat.getColor(context, R.color.text_primary)
    private val namePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = nameColor
        textSize = SizeUtils.sp2px(13f).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val busRect = RectF()

    private var stations: List<Bus> = emptyList()
    private var buses: List<BusInfoDetailBean.Bus> = emptyList()
    private var selectedIndex = -1
    private var scrollPending = false
    private var onScrollTo: ((Int) -> Unit)? = null

    fun setBuses(buses: List<BusInfoDetailBean.Bus>?): BusLineView {
        this.buses = buses.orEmpty()
        invalidate()
        return this
    }

    /** The stations in order; the one named [selectedName] (the end of that text) is highlighted. */
    fun setStations(stations: List<Bus>, selectedName: String): BusLineView {
        this.stations = stations
        // Picks the station whose name is the longest suffix of selectedName; for Main St North
        // with stations North and St North, St North wins. A null name counts as empty and matches
        // any text, so it is picked only when no other name matches. -1 means no match.
        val selected = stations.indices
            .filter { selectedName.endsWith(stations[it].station.busStaname.orEmpty()) }
            .maxByOrNull { stations[it].station.busStaname.orEmpty().length } ?: -1
        // A scroll is requested only when the selection changes to a real station; setting the
        // same index again leaves the pending flag as it was.
        if (selected != selectedIndex) scrollPending = selected != -1
        selectedIndex = selected
        requestLayout()
        invalidate()
        return this
    }

    /** [listener] is told, once laid out, the x of a newly selected station. */
    fun setOnScrollToListener(listener: (Int) -> Unit): BusLineView {
        onScrollTo = listener
        // Posted so it runs after the pending layout pass. Nothing else reports or clears the
        // flag, so a selection made after this call waits for the next call to this method.
        post {
            if (scrollPending) {
                scrollPending = false
                onScrollTo?.invoke(stationX(selectedIndex).toInt())
            }
        }
        return this
    }

    /**
     * Centre of cell index; with 52dp cells and no padding, station 2 sits at 52×2+26 = 130dp.
     */
    private fun stationX(index: Int) = paddingLeft + cellWidth * index + cellWidth / 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width grows by cellWidth per station, and height is a fixed 220dp plus padding;
        // resolveSize then fits both to the parent's specs.
        val width = paddingLeft + paddingRight + (cellWidth * stations.size).toInt()
        val height = paddingTop + paddingBottom + SizeUtils.dp2px(220f)
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stations.isEmpty()) return
        val top = paddingTop.toFloat()
        canvas.drawLine(stationX(0), top + lineY, stationX(stations.size - 1), top + lineY, linePaint)

        val charHeight = namePaint.fontSpacing
        // Name characters that fit between nameTop and the bottom padding, at least one; longer
        // names are cut by take.
        val maxChars = ((height - paddingBottom - top - nameTop) / charHeight).toInt().coerceAtLeast(1)
        stations.forEachIndexed { index, bus ->
            val x = stationX(index)
            val selected = index == selectedIndex
            canvas.drawCircle(x, top + lineY, if (selected) dotRadius * 1.5f else dotRadius,
                if (selected) selectedPaint else stationPaint)
            namePaint.color = if (selected) selectedPaint.color else nameColor
            bus.station.busStaname.orEmpty().take(maxChars).forEachIndexed { i, c ->
                canvas.drawText(c.toString(), x, top + nameTop + charHeight * (i + 1), namePaint)
            }
        }

        // Buses whose stationIndex lies outside the station list are skipped, so data for a longer
        // line draws nothing for those buses instead of failing.
        buses.forEach { bus ->
            if (bus.stationIndex !in stations.indices) return@forEach
            // A bus that has left its station is drawn half a cell further on, midway to the next
            // station; at the last station that lands past the end of the line.
            val x = stationX(bus.stationIndex) + if (bus.isAtStation) 0f else cellWidth / 2
            busRect.set(x - busHalfWidth, top + lineY - dotRadius * 2 - busHeight,
                x + busHalfWidth, top + lineY - dotRadius * 2)
            canvas.drawRoundRect(busRect, busHeight / 4, busHeight / 4, busPaint)
        }
    }
}
