/*
 * Binds the environment screen layout. It has a LinearLayout root, a nested environment view in
 * slot 1, an included centered-title toolbar in slot 2, and a content layout, version text and web
 * view in slots 3 to 5. The toolbar, root and web view go to WebContentBindingBase, and the nested
 * view gets its own LayoutEnvironmentBinding. One dirtyFlags word tracks pending work, with
 * invalidation and execution forwarded to the toolbar; no variables are declared.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normezo.R;


public final class EnvironmentBinding extends WebContentBindingBase {
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts at -1, so the binding reports pending work until executeBindings first runs.
    */
   public long dirtyFlags = -1L;

   static {
      String[] layouts = {"layout_toolbar_centered_title"};
      includes.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.layout_toolbar_centered_title});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.environment, 1);
      sViewsWithIds.put(R.id.rlMain, 3);
      sViewsWithIds.put(R.id.tvAppVersion, 4);
      sViewsWithIds.put(R.id.wvMain, 5);
   }

   public EnvironmentBinding(DataBindingComponent component, View view) {
       this(component, view, ViewDataBinding.mapBindings(component, view, 6, includes, sViewsWithIds));
   }

   private EnvironmentBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ToolbarBinding) bindings[2], (LinearLayout) bindings[0], (WebView) bindings[5]);
      Object environmentView = bindings[1];
      // Slot 1 is bound only when the layout actually contains the R.id.environment view; the
      // returned binding is not kept on this object.
      if(environmentView != null) {
         LayoutEnvironmentBinding.bind((View) environmentView);
      }

      ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[2];
      LinearLayout mainLayout = (LinearLayout) bindings[0];
      RelativeLayout contentLayout = (RelativeLayout) bindings[3];
      TextView versionText = (TextView) bindings[4];
      // Links the included toolbar binding back to this one.
      ViewDataBinding binding = this.toolbar;
      if(binding != null) {
         setContainedBinding(binding);
      }

      // container is slot 0, the root, so this clears the root's tag before the binding is stored
      // on the view.
      this.container.setTag((Object)null);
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

      if(this.toolbar.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.toolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      executeBindingsOn(this.toolbar);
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
