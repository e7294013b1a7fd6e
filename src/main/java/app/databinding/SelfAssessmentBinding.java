/*
 * Binds a FrameLayout root that contains a WebView and a second FrameLayout, passing those two to
 * FrameWebBindingBase and keeping the root in rootLayout. With no variables, its binding cycle
 * only moves mDirtyFlags from -1 to 1 in the constructor and then to 0 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class SelfAssessmentBinding extends FrameWebBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Holds slot 0 of the mapped array, the layout's root view; it is assigned once, in the
     * constructor.
     */
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(com.normezo.R.id.wv_self_assessment, 1);
        sViewsWithIds.put(com.normezo.R.id.flCustom, 2);
    }

    public SelfAssessmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (IncludedLayouts)null, sViewsWithIds));
    }

    private SelfAssessmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments are the flCustom frame (slot 2), then the WebView (slot 1).
        super(bindingComponent, root, (FrameLayout)bindings[2], (WebView)bindings[1]);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        // Stored under the dataBinding key so the binding can be looked up from the root view.
        root.setTag(com.normezo.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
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
