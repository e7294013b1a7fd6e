/*
 * Wraps an already inflated environment label. bind rejects null and casts the view, and getRoot
 * hands back that same TextView. No children are looked up, so the root is the whole binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_environment, the environment label that screens include as
 * {@code @id/environment}.
 */
public final class LayoutEnvironmentBinding implements ViewBinding {

    private final TextView rootView;

    private LayoutEnvironmentBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static LayoutEnvironmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A view that is not a TextView throws ClassCastException here.
        return new LayoutEnvironmentBinding((TextView) rootView);
    }
}
