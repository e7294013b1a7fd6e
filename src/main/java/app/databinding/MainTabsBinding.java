/*
 * Abstract binding that stores a tabbed screen's views, including a LoadingStateView object, for a
 * subclass to pass in. It only holds references and has no setters or bind logic of its own, so
 * all binding work lives in subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {

    public static final int ZERO;

    public final CoordinatorLayout coordinatorLayout;
    public final ImageView logoView;
    public final LoadingStateView toolbarBinding;
    public final LinearLayout contentLayout;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ViewPager viewPager;

    static {
        ZERO = 0;
    }

    public MainTabsBinding(
        Object _bindingComponent,
        View _root,
        CoordinatorLayout coordinatorLayout,
        ImageView logoView,
        LoadingStateView toolbarBinding,
        LinearLayout contentLayout,
        TabLayout tabLayout,
        TextView titleView,
        TextView subtitleView,
        ViewPager viewPager) {
        // The 1 is the local field count: the library keeps one slot for an observable that a
        // subclass may register, unlike the bindings here that pass 0.
        super(_bindingComponent, _root, 1);
        this.coordinatorLayout = coordinatorLayout;
        this.logoView = logoView;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }
}
