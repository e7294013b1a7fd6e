/*
 * Binds the group page layout and keeps its title text in step with the title variable. The
 * constructor maps eleven slots, passes nine views to the parent and starts with the bindings
 * dirty. setTitle and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes and clears those bits in one locked step, then writes the title to
 * the text view when either bit is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class GroupPageBindingImpl extends GroupPageBinding  {

  /**
   * Slots 2 to 10 come from ids. Slot 0 (the root layout) and slot 1 (the title view) are filled
   * by mapBindings outside this table.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.normezo.R.id.abl_group_page, 2);
    sViewsWithIds.put(com.normezo.R.id.toolbar, 3);
    sViewsWithIds.put(com.normezo.R.id.iv_group_icon, 4);
    sViewsWithIds.put(com.normezo.R.id.ib_option, 5);
    sViewsWithIds.put(com.normezo.R.id.ib_search, 6);
    sViewsWithIds.put(com.normezo.R.id.btn_new_post, 7);
    sViewsWithIds.put(com.normezo.R.id.srl_group_page, 8);
    sViewsWithIds.put(com.normezo.R.id.rv_group_page, 9);
    sViewsWithIds.put(com.normezo.R.id.fab_create_post, 10);
  }

  /**
   * Bit 0 marks a new title and bit 1 a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public GroupPageBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private GroupPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent: slot 7 new post button, 10 create button, 5 option, 6
    // search, 4 icon, 9 list, 8 refresh layout, 3 toolbar, 1 title.
    super(bindingComponent, root, (Button) bindings[7], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10], (ImageButton) bindings[5], (ImageButton) bindings[6], (ImageView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[9], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8], (androidx.appcompat.widget.Toolbar) bindings[3], (TextView) bindings[1]);
    com.google.android.material.appbar.AppBarLayout ablGroupPage = (com.google.android.material.appbar.AppBarLayout) bindings[2];
    Button btnNewPost = (Button) bindings[7];
    com.google.android.material.floatingactionbutton.FloatingActionButton fabCreatePost = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10];
    ImageButton ibOption = (ImageButton) bindings[5];
    ImageButton ibSearch = (ImageButton) bindings[6];
    ImageView ivGroupIcon = (ImageView) bindings[4];
    androidx.recyclerview.widget.RecyclerView rvGroupPage = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlGroupPage = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8];
    androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags used during mapping on the root and the title view.
    this.titleView.setTag(null);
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
  public final void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      // Sets bit 0. Calling setTitle twice before a rebind leaves one pending update, which
      // carries the latest title.
      mDirtyFlags |= 1;
    }
    // Notifies registered property callbacks before scheduling the rebind.
    this.notifyChange();
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the lock is released. A setTitle arriving now sets its bit again, so a later pass
    // applies it.
    java.lang.String title = this.title;

    // Example: after setTitle the flags are 1, and 1 & 3 = 1, so the text view gets the current
    // title; a null title is passed through as is.
    if ((dirtyFlags & 0x3L) != 0) {
          TextViewBindingAdapter.setText(this.titleView, title);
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
