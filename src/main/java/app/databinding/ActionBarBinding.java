/*
 * Defines an abstract data binding over a layout that holds an action button, a container, an
 * icon, a LoadingStateView, and title and subtitle text views. Each view is a public final field
 * that a subclass fills through the constructor. The static inflate helpers let the data binding
 * library build the implementation it maps to the activity_self_assessment_details layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;

public abstract class ActionBarBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    public final MaterialButton actionButton;

    public final FrameLayout container;

    public final AppCompatImageView iconView;

    public final LoadingStateView toolbar;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public ActionBarBinding(Object bindingComponent, View root,
            MaterialButton actionButton, FrameLayout container, AppCompatImageView iconView, LoadingStateView toolbar, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        // Passes 1 rather than 0, like WorkListBinding, which also holds a LoadingStateView.
        super(bindingComponent, root, 1);
        // The views arrive already typed from the subclass, which found them in the inflated tree;
        // nothing is looked up here, and each field is set exactly once.
        this.actionButton = actionButton;
        this.container = container;
        this.iconView = iconView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Inflates activity_self_assessment_details with root as parent, attaching it only when
     * attachToRoot is true. The binding is built with the default component.
     */
    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_assessment_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Here there is no parent and no attaching, so the caller must add the returned root view to
     * its hierarchy itself.
     */
    public static ActionBarBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_assessment_details, null, false, DataBindingUtil.getDefaultComponent());
    }
}
