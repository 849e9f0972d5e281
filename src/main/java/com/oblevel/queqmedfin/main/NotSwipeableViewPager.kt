/*
 * A ViewPager that refuses touch swipes, since mSwipeable starts false and nothing here sets it,
 * so pages change only from code.
 */
package com.oblevel.queqmedfin.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

// Touch handling is passed on only while mSwipeable is true.
class NotSwipeableViewPager: ViewPager {

    private var mSwipeable = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The && short-circuits, so super never sees the event, and returning false leaves touches
        // to the child views.
        return this.mSwipeable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return this.mSwipeable && super.onTouchEvent(ev)
    }
}
