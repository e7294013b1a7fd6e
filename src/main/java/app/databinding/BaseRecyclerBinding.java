/*
 * Abstract binding for a list screen with an included toolbar binding, a loading bar, a
 * RecyclerView and an empty-state text. The two inflate overloads build the view tree from
 * activity_view_attempts and return its generated binding, cast to this type by the generic
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final LoadingStateView toolbarBinding;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public BaseRecyclerBinding(Object component, View root,
        LoadingStateView toolbarBinding,
        ProgressBar loadingBar,
        RecyclerView recyclerView,
        TextView emptyText) {
        // Reserves one observed local field here, unlike the 0 that rootIndex passes in the other
        // bindings.
        super(component, root, 1);
        this.toolbarBinding = toolbarBinding;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public static BaseRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_attempts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseRecyclerBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and attachToRoot false, so the caller
        // must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_attempts, null, false, DataBindingUtil.getDefaultComponent());
    }
}
