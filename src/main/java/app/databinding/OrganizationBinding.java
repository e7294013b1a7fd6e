/*
 * Binds an organization screen with an app bar, a tab layout and a view pager, plus an included
 * centered-title toolbar layout held as a nested binding. The constructor maps the views and the
 * include, binds the optional environment view, and attaches the toolbar binding as a child.
 * hasPendingBindings, invalidateAll and executeBindings each act on this binding and then on the
 * toolbar binding, which keeps the two in step.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;


public final class OrganizationBinding extends MainTabsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slot 1, the LinearLayout, includes the toolbar layout; its binding is stored in slot 3
        // and later cast to LoadingStateView.
        INCLUDES.setIncludes(1,
                new String[]{"layout_toolbar_centered_title"}, new int[]{3},
                new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        VIEWS_WITH_IDS.put(com.normezo.R.id.environment, 2);
        VIEWS_WITH_IDS.put(com.normezo.R.id.vpOrganization, 4);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ablMain, 5);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ctlMain, 6);
        VIEWS_WITH_IDS.put(com.normezo.R.id.ivPhoto, 7);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvName, 8);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tvAlias, 9);
        VIEWS_WITH_IDS.put(com.normezo.R.id.tlOrganization, 10);
    }

    public long dirtyFlags = -1;

    public OrganizationBinding(DataBindingComponent component, View root) {
        // Eleven slots cover 0 through 10: the root, the include container, the included binding
        // in slot 3 and the mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views found in the layout so they can be handed to the base constructor.
    private OrganizationBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (CoordinatorLayout) bindings[0], (ImageView) bindings[7],
                (LoadingStateView) bindings[3], (LinearLayout) bindings[1], (TabLayout) bindings[10],
                (TextView) bindings[9], (TextView) bindings[8], (ViewPager) bindings[4]);

        AppBarLayout ablMain = (AppBarLayout) bindings[5];
        CollapsingToolbarLayout ctlMain = (CollapsingToolbarLayout) bindings[6];
        // Slot 2 is null when the layout has no environment view, and the bind is then skipped.
        if (bindings[2] != null) {
            LayoutEnvironmentBinding.bind((View) bindings[2]);
        }

        this.coordinatorLayout.setTag(null);

        ViewDataBinding lsb = this.toolbarBinding;
        if (lsb != null) {
            // Makes the toolbar binding a contained child of this one.
            setContainedBinding(lsb);
        }
        this.contentLayout.setTag(null);

        root.setTag(com.normezo.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // A rebind is still due if only the toolbar binding has changes.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings after clearing this binding's flags.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
