/*
 * Opens the reaction popup at the stored touch view, passes the touch event that started it to the
 * forwarder, then tells the visibility listener the popup is showing. It reads and writes the
 * listener's fields directly, so touchView and touchEvent must be set before it runs.
 */
package app.view;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPopupTask implements Runnable {
    public final ReactionTouchListener popup;

    public ShowPopupTask(ReactionTouchListener reactionTouchListener) {
        this.popup = reactionTouchListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReactionTouchListener this$0 = this.popup;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Set before the isShowing check, so the request is recorded even when the popup is
        // already open and nothing else happens.
        this$0.showRequested = true;
        if (this$0.isShowing()) {
            return;
        }
        View view = this$0.touchView;
        if (view != null) {
            this$0.showAtLocation(view, 0, 0, 0);
        } else {
            // A missing view throws UninitializedPropertyAccessException; the throw null line is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("touchView");
            throw null;
        }
        // Hand the touch that opened the popup over to its touch handler.
        TouchForwarder forwarder = this$0.touchForwarder.getValue();
        MotionEvent event = this$0.touchEvent;
        if (event == null) {
            Intrinsics.throwUninitializedPropertyAccessException("touchEvent");
            throw null;
        }
        View touchView = this$0.touchView;
        if (touchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("touchView");
            throw null;
        }
        forwarder.forward(touchView, event);
        // A null listener is skipped; only the shown state, true, is reported here.
        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> listener = this$0.visibilityListener;
        if (listener != null) {
            listener.invoke(Boolean.TRUE);
        }
    }
}
