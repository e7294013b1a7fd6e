package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that land outside of a dialog's content to the dialog.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  public final int contentLeft;
  public final int contentTop;
  public final int touchSlop;

  public OutsideTouchListener(Dialog dialog, Rect contentRect) {
    this.dialog = dialog;
    this.contentLeft = contentRect.left;
    this.contentTop = contentRect.top;
    touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override public final boolean onTouch(View cancelableView, MotionEvent event) {
    View content = cancelableView.findViewById(android.R.id.content);
    // Bounds are rebuilt on every touch from the content view's current position and size, offset
    // by the rect captured at construction, so layout changes are picked up.
    int left = content.getLeft() + contentLeft;
    int right = content.getWidth() + left;
    int top = content.getTop() + contentTop;
    int bottom = content.getHeight() + top;
    RectF contentBounds = new RectF(left, top, right, bottom);

    // Touches on the content are not handled here.
    if (contentBounds.contains(event.getX(), event.getY())) {
      return false;
    }

    // A copy is sent so the original event passed to this listener is never modified.
    MotionEvent outsideEvent = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Report a released touch as an outside touch.
      outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // From API 28 on the copied action is kept (ACTION_OUTSIDE for a release); below it the action
    // is overwritten with ACTION_DOWN.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      // Below API 28, send a down event placed beyond the touch slop, outside of the window.
      outsideEvent.setAction(MotionEvent.ACTION_DOWN);
      // With a slop of 8 the event lands at (-9, -9), one pixel past the slop on both axes.
      outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    cancelableView.performClick();

    // The return value comes from the dialog, so whether the touch is consumed depends on how the
    // dialog handles it.
    return dialog.onTouchEvent(outsideEvent);
  }
}
