/*
 * Binds a work list screen: a FrameLayout root, an inner LinearLayout holding an included
 * centered-title toolbar, a loading overlay include and a RecyclerView. The toolbar include is
 * registered as a child, so invalidateAll, hasPendingBindings and executeBindings each also reach
 * it. The loading overlay is bound through its own bind call and stored only in the base class.
 * The class has no variables, so its own flag just records whether a pass is pending.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;


public final class WorkListBindingImpl extends WorkListBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Six slots. The include entry says the LinearLayout at slot 1 contains a
    // layout_toolbar_centered_title include whose binding is placed in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"layout_toolbar_centered_title"}, new int[] {4}, new int[] {R.layout.layout_toolbar_centered_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.environment, 2);
    sViewsWithIds.put(R.id.layout_loading_overlay, 3);
    sViewsWithIds.put(R.id.recycler_view_work, 5);
  }

  public WorkListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private WorkListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 holds a plain view, so it is wrapped with LayoutLoadingOverlayBinding.bind; a missing
    // view gives a null overlay binding.
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[0]
        , bindings[3] != null ? LayoutLoadingOverlayBinding.bind((View) bindings[3]) : null
        , (LoadingStateView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // The included environment layout is bound, but its binding is not kept.
    if (bindings[2] != null) {
      LayoutEnvironmentBinding.bind((View) bindings[2]);
    }
    ((FrameLayout) bindings[0]).setTag(null);
    if (this.toolbarBinding != null) {
      setContainedBinding(this.toolbarBinding);
    }
    ((LinearLayout) bindings[1]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so a caller flushing this binding also
    // flushes the toolbar.
    if (this.toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
        toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
        executeBindingsOn(toolbarBinding);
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
