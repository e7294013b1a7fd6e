/*
 * Declares the binding surface for a screen with a toolbar, a title view, an icon, a tab layout, a
 * ViewPager2 and two relative layouts. It also holds a toolbarTitle value whose abstract setter
 * subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ToolbarTabsBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RelativeLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final ImageView iconView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final AppCompatTextView titleView;
    public final ViewPager2 viewPager;
    /**
     * Not final and not set by the constructor, so it starts null.
     */
    public String toolbarTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToolbarTabsBaseBinding(Object bindingComponent, View view, RelativeLayout headerLayout, RelativeLayout contentLayout, ImageView iconView, TabLayout tabLayout, Toolbar toolbar, AppCompatTextView titleView, ViewPager2 viewPager) {
        // No observable local fields are reserved.
        super(bindingComponent, view, 0);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    public abstract void setToolbarTitle(String str);
}
