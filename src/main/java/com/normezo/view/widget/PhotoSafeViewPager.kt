/*
 * A ViewPager whose touch interception swallows any exception from the base class, logging it and
 * returning false so the event goes on to the child views.
 */
package com.normezo.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PhotoSafeViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
