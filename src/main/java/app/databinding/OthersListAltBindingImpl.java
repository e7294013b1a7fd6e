/*
 * Binds a refreshable list screen: the toolbar, title, swipe-refresh container, shimmer list, and
 * the empty-state container and icon are found by id and handed to the base class. There are no
 * variables, so invalidateAll sets one dirty bit, executeBindings clears it, and no view is
 * written by this class.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normezo.R;

public final class OthersListAltBindingImpl extends RefreshableListBinding  {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.srlOthers, 3);
    sViewsWithIds.put(R.id.rvOthers, 4);
    sViewsWithIds.put(R.id.llEmpty, 5);
    sViewsWithIds.put(R.id.ivEmpty, 6);
    sViewsWithIds.put(R.id.tvEmpty, 7);
  }

  public OthersListAltBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root ConstraintLayout at 0 and the seven ids at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private OthersListAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: the empty icon from 6, the empty container
    // from 5, the list from 4, the refresh layout from 3, the toolbar from 1 and the title from 2.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.lorsatro.views.shimmer.ShimmerRecyclerViewX) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
            synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
            }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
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
