/*
 * Binds the bookmarks screen layout. The constructor maps seven view slots: the included
 * centered-title toolbar layout in slot 1 and five views found by id in slots 2 to 6. It passes
 * them to the superclass and links the toolbar as a contained binding. One dirtyFlags word tracks
 * pending work, and invalidateAll and executeBindings forward the same call to the toolbar, so
 * this binding counts as pending while the toolbar is. It declares no variables and watches no
 * observable fields.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public final class BookmarksBinding extends ShimmerLinearBinding {
   /**
    * Sized to the seven binding slots; the static block registers one include whose parent is the
    * view in slot 0.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
    * executeBindings.
    */
   public long dirtyFlags = -1L;

   static {
      String[] layouts = {"layout_toolbar_centered_title"};
      includes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_toolbar_centered_title});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.srl_bookmark, 2);
      sViewsWithIds.put(R.id.rv_bookmark, 3);
      sViewsWithIds.put(R.id.llEmpty, 4);
      sViewsWithIds.put(R.id.ivEmpty, 5);
      sViewsWithIds.put(R.id.tvEmpty, 6);
   }

   public BookmarksBinding(DataBindingComponent component, View view) {
       this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, sViewsWithIds));
   }

   private BookmarksBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (LoadingStateView) bindings[1], (LinearLayout) bindings[4], (ShimmerRecyclerViewX) bindings[3], (SwipeRefreshLayout) bindings[2]);
      ImageView emptyImage = (ImageView) bindings[5];
      LoadingStateView toolbarBinding = (LoadingStateView) bindings[1];
      LinearLayout emptyLayout = (LinearLayout) bindings[4];
      ShimmerRecyclerViewX bookmarkList = (ShimmerRecyclerViewX) bindings[3];
      SwipeRefreshLayout bookmarkRefresh = (SwipeRefreshLayout) bindings[2];
      TextView emptyText = (TextView) bindings[6];
      // Links the included toolbar binding back to this one.
      ViewDataBinding binding = this.toolbarBinding;
      if(binding != null) {
         setContainedBinding(binding);
      }

      // Slot 0 is the layout root: its tag is cleared, and this binding is stored on the view
      // under R.id.dataBinding so it can be looked up from the view later.
      ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Reached only when this binding's own flags are clear; pending work in the included toolbar
      // still counts.
      if(this.toolbarBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.toolbarBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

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
