/*
 * Wraps one view as a ViewBinding whose root is that same view.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a plain included view that holds no views of its own to look up; the bookmarked
 * pages screen binds each of its placeholder includes through it.
 */
public final class IncludedViewBinding implements ViewBinding {

    private final View rootView;

    private IncludedViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only way to build one. A null view fails at once with a NullPointerException
     * naming rootView, not later when getRoot's result is used.
     */
    public static IncludedViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedViewBinding(rootView);
    }
}
