/*
 * Binding for the activity_search_results layout that holds a drawer, a toolbar, a search bar, a
 * swipe-to-refresh container, a result list beside a shimmer list, side panels and buttons, plus
 * three string values with abstract setters. Views that are not constructor fields are reached
 * through getters that search the root view on each call. The inflate methods create the binding
 * through the data-binding mapper, and I() forces pending bindings to run at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class MainDrawerBinding extends ViewDataBinding {

    public final android.widget.Button actionButton;

    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    public final android.widget.ImageButton searchButton;

    public final android.widget.ImageButton filterButton;

    public final android.widget.LinearLayout leftPanel;

    public final android.widget.LinearLayout rightPanel;

    public final androidx.recyclerview.widget.RecyclerView resultList;

    public final com.lorsatro.views.shimmer.ShimmerRecyclerViewX shimmerList;

    public final com.normezo.appui.custom.SearchBar searchBar;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final android.widget.TextView titleText;

    /**
     * These three are plain public fields for the values the abstract setters receive; nothing
     * here assigns them, so they read null until set.
     */
    public String queryValue;

    public String titleValue;

    public String subtitleValue;

    public MainDrawerBinding(Object bindingComponent, View root, android.widget.Button actionButton, androidx.drawerlayout.widget.DrawerLayout drawerLayout, android.widget.ImageButton searchButton, android.widget.ImageButton filterButton, android.widget.LinearLayout leftPanel, android.widget.LinearLayout rightPanel, androidx.recyclerview.widget.RecyclerView resultList, com.lorsatro.views.shimmer.ShimmerRecyclerViewX shimmerList, com.normezo.appui.custom.SearchBar searchBar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleText) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.drawerLayout = drawerLayout;
        this.searchButton = searchButton;
        this.filterButton = filterButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.resultList = resultList;
        this.shimmerList = shimmerList;
        this.searchBar = searchBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Abstract, so the implementing subclass decides what the defaults are.
     */
    public abstract void setDefaultValues();

    public abstract void setQueryValue(String queryValue);

    public abstract void setTitleValue(String titleValue);

    public abstract void setSubtitleValue(String subtitleValue);

    // The views the first search results screen (SearchResultsActivity) reads, looked up in the layout.

    public androidx.recyclerview.widget.RecyclerView getRvFilterSort() {
        // Each getter runs findViewById on the root every time and keeps no reference, so a caller
        // using a view repeatedly should hold the result. It returns null when the id is not in
        // the root's hierarchy, and the generic result is cast to the declared return type, so a
        // view of another class under that id causes ClassCastException.
        return getRoot().findViewById(R.id.rv_filter_sort);
    }

    public android.widget.ImageView getImageViewCloseDrawer() {
        return getRoot().findViewById(R.id.iv_close_drawer);
    }

    public android.widget.Button getBtnClearAll() {
        return getRoot().findViewById(R.id.btn_clear_all);
    }

    public android.widget.LinearLayout getLlSearchHeader() {
        return getRoot().findViewById(R.id.ll_search_header);
    }

    public android.widget.LinearLayout getLlNoPostsAvailable() {
        return getRoot().findViewById(R.id.ll_no_posts_available);
    }

    public android.widget.TextView getTvTotalCount() {
        return getRoot().findViewById(R.id.tv_total_count);
    }

    /** executePendingBindings. */
    public void I() {
        // Runs pending bindings now instead of on the next frame, and like other view work this
        // belongs on the main thread.
        executePendingBindings();
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_results, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root to a view hierarchy
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_results, null, false, DataBindingUtil.getDefaultComponent());
    }
}
