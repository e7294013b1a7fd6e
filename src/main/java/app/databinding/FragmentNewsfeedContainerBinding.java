/*
 * Declares the eight views and the one title variable shared by bindings of the news feed
 * container layout. Flag handling and the text write are left to the subclass. The constructor
 * only stores the views it is given. Callers change the text through setTitle, whose subclass
 * marks the title for the next binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for the tabbed main screen with a pager; tabTitle is its only bound variable.
 */
public abstract class FragmentNewsfeedContainerBinding extends ViewDataBinding {

    /**
     * Written by setTitle. Assigning it directly sets no dirty bit, so the view keeps its old text
     * until some other change triggers a pass.
     */
    public String tabTitle;
    public final RelativeLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final ViewPager2 pager;

    public FragmentNewsfeedContainerBinding(Object bindingComponent, View root,
    RelativeLayout rootLayout, RelativeLayout headerLayout, ImageView icon1, ImageView icon2, ImageView icon3, TabLayout tabLayout, TextView titleView, ViewPager2 pager) {
        // Zero observers: tabTitle is a plain String, so a change is only picked up through
        // setTitle.
        super(bindingComponent, root, 0);
        this.rootLayout = ( rootLayout ) ;
        this.headerLayout = ( headerLayout ) ;
        this.icon1 = ( icon1 );
        this.icon2 = ( icon2 );
        this.icon3 = ( icon3 );
        this.tabLayout = ( tabLayout ) ;
        this.titleView = ( titleView );
        this.pager = ( pager );
    }

    /**
     * Implementations store the value in tabTitle and schedule a rebind.
     */
    public abstract void setTitle(String title);

    public static final int rootIndex = 0;

}
