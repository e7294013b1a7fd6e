/*
 * Binds a toolbar layout with a left-aligned title. The constructor maps the view tree into a
 * four-slot array, passes the title text view and toolbar to the parent, and tags the root with
 * this binding. invalidateAll and executeBindings share mDirtyFlags under the object lock. A
 * rebind therefore does work only while some bit is set, and each run clears the flags before it
 * touches the title view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AppBarTitleBinding extends LayoutToolbarLeftTitleBinding {

  /**
   * Maps view ids to binding slots. Slots 0 and 1 (the root and the title view) are not listed
   * here; mapBindings fills them from the views' own tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.normezo.R.id.abl_left_title, 2);
    sViewsWithIds.put(com.normezo.R.id.toolbar, 3);
  }

  /**
   * Bit set of pending work. The constructor ends with invalidateAll, which replaces the initial
   * -1 with 2.
   */
  public long mDirtyFlags = -1L;

  public AppBarTitleBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AppBarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (TextView) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[3], bindingComponent);
    com.google.android.material.appbar.AppBarLayout ablLeftTitle = (com.google.android.material.appbar.AppBarLayout) bindings[2];
    androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    // Stores this binding on the root under the dataBinding id, so lookups from the view return
    // this instance.
    root.setTag(com.normezo.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Mask 0x3 covers bits 0 and 1. After invalidateAll the flags are 2, and 2 & 3 = 2, so the
    // title text is set (here to null).
    if ((dirtyFlags & 0x3L) != 0) {
          TextViewBindingAdapter.setText(this.titleView, null);
    }
  }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so no field change asks for a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, meaning no layout variable is accepted.
		return false;
	}
}
