/*
 * Abstract binding for a reaction screen: an included toolbar binding, a loading bar, a
 * RelativeLayout root, and a TabLayout paired with a ViewPager2 for the reaction pages. The
 * constructor only stores the views, and ReactionTabsBinding supplies them from mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseReactionTabsBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final LoadingStateView toolbarBinding; // layout/layout_toolbar_centered_title
    public final ProgressBar loadingBar; // IDs: pb_loading
    public final RelativeLayout mainLayout; // root view
    public final TabLayout reactionTabs; // IDs: tl_reaction
    public final ViewPager2 reactionPager; // IDs: vp_reaction

    public BaseReactionTabsBinding(Object component, View root,
        LoadingStateView toolbarBinding,
        ProgressBar loadingBar,
        RelativeLayout mainLayout,
        TabLayout reactionTabs,
        ViewPager2 reactionPager) {
        // Passes 1 rather than rootIndex as the observed local field count, which reserves one
        // field slot.
        super(component, root, 1);
        this.toolbarBinding = toolbarBinding;
        this.loadingBar = loadingBar;
        this.mainLayout = mainLayout;
        this.reactionTabs = reactionTabs;
        this.reactionPager = reactionPager;
    }
}
