/*
 * Inflates or wraps the toggle_button layout and looks up its four views by id, giving typed
 * fields. The constructor is private, so every instance comes from inflate or bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normezo.R;

/**
 * View binding of toggle_button, the face of com.normezo.appui.custom.ToggleButton: an outline
 * background, a filled background that takes the taps, the icon and the text.
 */
public final class ToggleButtonBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final View rlOutlineBackground;

    public final ImageView rlFillBackground;

    public final ImageView ivAction;

    public final TextView tvAction;

    private ToggleButtonBinding(FrameLayout rootView, View rlOutlineBackground, ImageView rlFillBackground,
            ImageView ivAction, TextView tvAction) {
        this.rootView = rootView;
        this.rlOutlineBackground = rlOutlineBackground;
        this.rlFillBackground = rlFillBackground;
        this.ivAction = ivAction;
        this.tvAction = tvAction;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToggleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, because inflate with true returns
        // the parent, which bind would then cast to FrameLayout and search instead of the layout's
        // own root. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.toggle_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToggleButtonBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws. An id missing from the layout leaves
        // its field null.
        return new ToggleButtonBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.rl_outline_background),
                (ImageView) rootView.findViewById(R.id.rl_fill_background),
                (ImageView) rootView.findViewById(R.id.iv_action),
                (TextView) rootView.findViewById(R.id.tv_action));
    }
}
