/*
 * Holds the chevron layout's views for typed access. It neither inflates nor looks them up, so the
 * caller builds it from views it already found. getRoot returns the RelativeLayout given as root,
 * which ViewBinding requires.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_chevron, the face of com.normezo.appui.custom.Chevron: its root, which
 * takes the taps, and the arrow icon.
 */
public final class LayoutChevronBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView ivChevron;

    public final RelativeLayout rlChevron;

    public LayoutChevronBinding(RelativeLayout rootView, ImageView ivChevron, RelativeLayout rlChevron) {
        this.rootView = rootView;
        this.ivChevron = ivChevron;
        this.rlChevron = rlChevron;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
