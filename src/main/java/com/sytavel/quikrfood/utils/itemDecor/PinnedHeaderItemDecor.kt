/*
 * Draws a copy of the current section's header over the top of a RecyclerView after the rows are
 * drawn. Each frame, onDrawOver finds the nearest header at or above the first visible row, gets a
 * measured view for it from getHeaderView, and shifts it up by the overlap of the next header row.
 * The built view and its position are kept between frames, so a view is created and bound only
 * when the pinned position changes.
 */
package com.sytavel.quikrfood.utils.itemDecor

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section on screen pinned to the top of the list. The adapter says which
 * view types are headers; the header is pushed up by the next header as it arrives.
 */
class PinnedHeaderItemDecor : RecyclerView.ItemDecoration() {

    interface PinnedHeaderAdapter {
        fun isPinnedViewType(viewType: Int): Boolean
    }

    private var pinnedHeaderView: View? = null
    private var pinnedHeaderPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        // Adapters that don't implement PinnedHeaderAdapter, and empty lists, get no pinned
        // header.
        if (adapter !is PinnedHeaderAdapter || parent.childCount == 0) {
            return
        }
        // Can be NO_POSITION while items change; findHeaderPosition then skips its loop and
        // nothing is drawn.
        val firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0))
        val headerPosition = findHeaderPosition(adapter, firstPosition)
        if (headerPosition == RecyclerView.NO_POSITION) {
            return
        }
        val header = getHeaderView(parent, adapter, headerPosition)

        // The next header pushes the pinned one up
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Example: with header height 40 and the next header row's top at 25, offset becomes
            // -15 and the copy is drawn 15 pixels higher. At a top of 40 or more it stays put.
            // Only the first later header found counts.
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                && (adapter as PinnedHeaderAdapter).isPinnedViewType(adapter.getItemViewType(position))) {
                if (child.top < header.height) {
                    offset = child.top - header.height
                }
                break
            }
        }
        canvas.save()
        // Paddings align the copy with the list content; save and restore keep this translation
        // from reaching later drawing.
        canvas.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun findHeaderPosition(adapter: RecyclerView.Adapter<*>, fromPosition: Int): Int {
        var position = fromPosition
        while (position >= 0) {
            if ((adapter as PinnedHeaderAdapter).isPinnedViewType(adapter.getItemViewType(position))) {
                return position
            }
            position--
        }
        return RecyclerView.NO_POSITION
    }

    @Suppress("UNCHECKED_CAST")
    private fun getHeaderView(parent: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int): View {
        val cached = pinnedHeaderView
        if (cached != null && pinnedHeaderPosition == position) {
            return cached
        }
        val typedAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is created and bound directly, outside the RecyclerView's recycling, and is
        // only drawn, never attached.
        val holder = typedAdapter.createViewHolder(parent, typedAdapter.getItemViewType(position))
        typedAdapter.bindViewHolder(holder, position)
        val header = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val layoutParams = header.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so both fall to UNSPECIFIED and
        // the view takes its content height.
        val heightSpec = if (layoutParams.height > 0) {
            View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        header.measure(widthSpec, heightSpec)
        // Laid out at the origin because its place on screen comes from the canvas translation.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        pinnedHeaderView = header
        pinnedHeaderPosition = position
        return header
    }
}
