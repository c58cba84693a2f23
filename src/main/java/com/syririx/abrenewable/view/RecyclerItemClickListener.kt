package com.syririx.abrenewable.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syririx.abrenewable.inter.ClickListener

/**
 * Reports a tap on a row as onClick and a long press as onLongClick, with the row's view and
 * adapter position. Touches outside any row are ignored.
 */
class RecyclerItemClickListener(context: Context, private val recyclerView: RecyclerView, private val listener: ClickListener) :
    RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes onTouchEvent report the up event of a tap, which is when onClick
        // fires.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
            // The position can be RecyclerView.NO_POSITION (-1) while the adapter is updating, and
            // the listener gets it as it is.
            listener.onLongClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onClick(child, rv.getChildAdapterPosition(child))
        }
        // Always false, so the RecyclerView still scrolls and the rows' own views still receive
        // the touches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
