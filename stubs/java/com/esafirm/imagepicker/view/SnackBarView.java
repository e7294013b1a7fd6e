/*
 * Stand-in for com.esafirm.imagepicker.view.SnackBarView of the esafirm image picker library (not
 * served by the registry): the bar at the bottom of the picker that slides in with a message.
 */
package com.esafirm.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Unlike the library's bar, this one has no message or button and never slides in; it is an empty
 * layout.
 */
public class SnackBarView extends RelativeLayout {

    public SnackBarView(Context context) {
        super(context);
    }

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
