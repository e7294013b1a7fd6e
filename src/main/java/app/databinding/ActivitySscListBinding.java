/*
 * Builds a view binding for activity_ssc_list by looking up the list, the refresh layout and the
 * toolbar container under the root, and fails on the first one absent. The toolbar container is
 * wrapped in a newly built LayoutToolbarCenteredTitleBindingImpl, so callers get a data binding
 * for it alongside the plain view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normezo.R;

/**
 * View binding of activity_ssc_list: the centered-title toolbar include (a data binding) above a
 * pull-to-refresh list.
 */
public final class ActivitySscListBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Created inside bind rather than by inflating the include through DataBindingUtil.
     */
    public final LoadingStateView toolbarLayout;

    private ActivitySscListBinding(LinearLayout rootView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, LoadingStateView toolbarLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySscListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySscListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards, so bind always sees the
        // layout's own root. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_ssc_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    public static ActivitySscListBinding bind(View rootView) {
        // id is advanced before each lookup, so on failure it still names the view that was not
        // found.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh != null) {
                id = R.id.toolbar_layout;
                View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout != null) {
                    LoadingStateView toolbarBinding = new LayoutToolbarCenteredTitleBindingImpl(DataBindingUtil.getDefaultComponent(), toolbarLayout);
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ActivitySscListBinding((LinearLayout) rootView, recyclerView, swipeRefresh, toolbarBinding);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
