/*
 * Abstract binding for a screen with a toolbar, back and action buttons, a header, a TabLayout and
 * a ViewPager2, plus a tabTitle string set through an abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton actionButton;

    public final android.widget.ImageButton backButton;

    public final android.widget.LinearLayout headerLayout;

    /**
     * Nothing here connects the TabLayout to the pager; the binding only stores both references.
     */
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Not final and not assigned in this class, so it reads null until something sets it.
     */
    public String tabTitle;

    public TabbedPagerBinding(Object bindingComponent, View root, com.google.android.material.button.MaterialButton actionButton, android.widget.ImageButton backButton, android.widget.LinearLayout headerLayout, com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView titleText, androidx.viewpager2.widget.ViewPager2 pager) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.pager = pager;
    }

    public abstract void setTabTitle(String tabTitle);

}
