/*
 * Abstract data binding base that stores the views and the included binding it is handed as public
 * final fields, so a concrete binding can pass them in once from its mapped view array. It adds
 * nothing beyond the constructor, which forwards the component and root to ViewDataBinding with a
 * local field count of 1.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Holds the views bound from a list layout: an action button, a toolbar include, a content layout,
 * a shimmer list, a search input and an empty-state text.
 */
public abstract class ActivityBlockedUsersBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final MaterialButton actionButton;
    /**
     * Typed as LoadingStateView, so this field holds a binding object for an included layout
     * rather than a plain View.
     */
    public final LoadingStateView includedLayout;
    public final LinearLayout contentLayout;
    public final ShimmerRecyclerViewX shimmerList;
    public final EditText searchInput;
    public final TextView emptyText;

    /**
     * Every argument is stored as given with no null check, so a view missing from the layout
     * leaves its field null.
     */
    public ActivityBlockedUsersBinding(Object dataBindingComponent, View root,
                              MaterialButton actionButton,
                              EditText searchInput,
                              LoadingStateView includedLayout,
                              LinearLayout contentLayout,
                              ShimmerRecyclerViewX shimmerList,
                              TextView emptyText) {
        // The first argument is passed to the superclass as 1; the root view and component are
        // handed on unchanged.
        super(dataBindingComponent, root, 1);
        this.actionButton = actionButton;
        this.includedLayout = includedLayout;
        // Constructor argument order differs from field order, so callers must pass the search
        // input fourth.
        this.searchInput = searchInput;
        this.contentLayout = contentLayout;
        this.shimmerList = shimmerList;
        this.emptyText = emptyText;
    }
}
