/*
 * Exposes the views of a search-and-filter screen, including an included loading view. It provides
 * two inflate helpers for the activity_job_filter layout, and both use the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;

public abstract class SearchBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final EditText searchInput;
    public final ImageView clearIcon;
    public final ImageView backIcon;
    public final ImageView micIcon;
    public final ImageView filterIcon;
    public final LoadingStateView toolbarInclude;
    public final LinearLayout resultsLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView emptyText;
    /**
     * Equals View.VISIBLE, which is 0.
     */
    public static final int sDefaultVisibility = View.VISIBLE;

    public SearchBinding(Object _bindingComponent, View _root,
                            MaterialButton actionButton, EditText searchInput,
                            ImageView clearIcon, ImageView backIcon,
                            ImageView micIcon, ImageView filterIcon,
                            LoadingStateView toolbarInclude, LinearLayout resultsLayout,
                            TextView titleText, TextView subtitleText, TextView emptyText) {
        // Reserves one observable local field slot for subclasses to register into.
        super(_bindingComponent, _root, 1);

        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.backIcon = backIcon;
        this.micIcon = micIcon;
        this.filterIcon = filterIcon;
        this.toolbarInclude = toolbarInclude;
        this.resultsLayout = resultsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; with false, root only
     * supplies layout parameters. inflateInternal is generic, so no cast is written, but the
     * binding created at runtime must really be a SearchBinding.
     */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Behaves like the three-argument version with no parent and attachToRoot false. The returned
     * view therefore has no parent-derived layout parameters, and the caller must add it to a
     * container.
     */
    public static SearchBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_filter, null, false, DataBindingUtil.getDefaultComponent());
    }
}
