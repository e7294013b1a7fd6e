package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normezo.R;

import utils.ViewUtils;

/**
 * Binding for the environment screen: a toolbar include, a version label and a web view.
 */
public final class EnvironmentBinding extends WebContentBindingBase {
   public static final ViewDataBinding.c_2 includes = new ViewDataBinding.c_2(6);
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags = -1L;

   static {
      String[] layouts = {"layout_toolbar_centered_title"};
      // The toolbar include sits under the root at slot 0 and fills slot 2.
      includes.a(0, new int[]{2}, new int[]{R.layout.layout_toolbar_centered_title}, layouts);
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.environment, 1);
      sViewsWithIds.put(R.id.rlMain, 3);
      sViewsWithIds.put(R.id.tvAppVersion, 4);
      sViewsWithIds.put(R.id.wvMain, 5);
   }

   public EnvironmentBinding(androidx.databinding.c_2 component, View view) {
      Object[] bindings = ViewDataBinding.F(component, view, 6, includes, sViewsWithIds);
      Object environmentView = bindings[1];
      // Slot 1 can be null when the layout lacks the environment view, so it is bound only if
      // found.
      if(environmentView != null) {
         ViewUtils.bind((View) environmentView);
      }

      ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[2];
      LinearLayout mainLayout = (LinearLayout) bindings[0];
      RelativeLayout contentLayout = (RelativeLayout) bindings[3];
      TextView versionText = (TextView) bindings[4];
      super(component, view, toolbarBinding, mainLayout, (WebView) bindings[5]);
      // Links the included toolbar binding back to this one.
      ViewDataBinding binding = this.toolbar;
      if(binding != null) {
         // Links the child toolbar back to this binding; skipped when the include is absent.
         binding.L = this;
      }

      this.container.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      D();
   }

   @Override
   public final boolean B() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending toolbar changes alone are enough to report work.
      if(this.toolbar.B()) {
         return true;
      }
      return false;
   }

   @Override
   public final void D() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.toolbar.D();
      this.G();
   }

   @Override
   public final void x() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // No variables of its own; each pass just runs the toolbar's pending bindings.
      this.toolbar.y();
   }
}
