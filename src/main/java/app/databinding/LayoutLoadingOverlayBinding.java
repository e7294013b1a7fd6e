/*
 * Wraps an already inflated loading overlay. bind rejects null, using the parameter name as the
 * message, and casts the view to FrameLayout. getRoot returns that view. No child views are looked
 * up, so the binding holds only the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_loading_overlay, the loading overlay that screens include as
 * {@code @id/layout_loading_overlay} or {@code @id/include_loading}.
 */
public final class LayoutLoadingOverlayBinding implements ViewBinding {

    private final FrameLayout rootView;

    private LayoutLoadingOverlayBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutLoadingOverlayBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        return new LayoutLoadingOverlayBinding((FrameLayout) rootView);
    }
}
