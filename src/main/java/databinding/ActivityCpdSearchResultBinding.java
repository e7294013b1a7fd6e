/*
 * Declares the typed handle on the search results layout. Each non-null view field is fixed once
 * in the constructor. The two static inflate methods hand the layout to DataBindingUtil, which
 * returns the concrete subclass that supplies the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;
import com.normezo.appui.custom.SearchBar;

/**
 * Data binding of layout activity_cpd_search_result (CpdSearchResultActivity): the toolbar with its
 * search bar, the result tabs, the controller panel (its list and apply button), the results list
 * in its pull-to-refresh and the search and map buttons. The layout has no variables.
 */
public abstract class ActivityCpdSearchResultBinding extends ViewDataBinding {

    @NonNull
    public final Button applyButton;

    @NonNull
    public final LinearLayout controllerLayout;

    @NonNull
    public final RecyclerView controllerList;

    @NonNull
    public final ImageButton mapButton;

    /**
     * Typed as ShimmerRecyclerViewX rather than RecyclerView, so callers can use that class's own
     * methods without a cast.
     */
    @NonNull
    public final ShimmerRecyclerViewX resultsList;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is the number of observable fields that the subclass tracks;
     * ActivityCpdSearchResultBindingImpl passes 0 because the layout binds nothing.
     */
    protected ActivityCpdSearchResultBinding(Object component, View root, int localFieldCount,
            Button applyButton, LinearLayout controllerLayout, RecyclerView controllerList,
            ImageButton mapButton, ShimmerRecyclerViewX resultsList, SearchBar searchBar,
            ImageButton searchButton, SwipeRefreshLayout swipeRefresh, TabLayout tabs, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.applyButton = applyButton;
        this.controllerLayout = controllerLayout;
        this.controllerList = controllerList;
        this.mapButton = mapButton;
        this.resultsList = resultsList;
        this.searchBar = searchBar;
        this.searchButton = searchButton;
        this.swipeRefresh = swipeRefresh;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root, so root must then be non-null.
     */
    @NonNull
    public static ActivityCpdSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_cpd_search_result, root, attachToRoot);
    }

    @NonNull
    public static ActivityCpdSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not applied; the container the
        // caller later adds the view to supplies its layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_cpd_search_result, null, false);
    }
}
