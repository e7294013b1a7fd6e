/*
 * Binds a layout with an included centered-title toolbar and one bound string, the title, shown in
 * titleView. The constructor maps 7 slots, registers a non-null included toolbar as a child
 * binding and schedules a first pass. setTitle marks bit 2 and requests a rebind, and
 * executeBindings writes the title and then runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ToolbarAboutBinding extends ToolbarTitleBinding {
   public static final SparseIntArray VIEW_ID_TO_INDEX;

   public static final IncludedLayouts INCLUDES;

   static {
      INCLUDES = new IncludedLayouts(7);
      // The include in the root (slot 0) lands in slot 2 as its own binding, which is passed up as
      // toolbarInclude.
      INCLUDES.setIncludes(0, new String[]{"layout_toolbar_centered_title"}, new int[]{2}, new int[]{R.layout.layout_toolbar_centered_title});
      VIEW_ID_TO_INDEX = new SparseIntArray();
      VIEW_ID_TO_INDEX.put(R.id.tv_about_label, 3);
      VIEW_ID_TO_INDEX.put(R.id.iv_global_icon, 4);
      VIEW_ID_TO_INDEX.put(R.id.tv_public_group, 5);
      VIEW_ID_TO_INDEX.put(R.id.tv_public_group_description, 6);
   }

   /**
    * Starts at -1 so the binding is pending until invalidateAll sets bit 4.
    */
   public long dirtyFlags = -1L;

   public ToolbarAboutBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_ID_TO_INDEX));
   }

   // Receives the views mapped once from the layout, indexed as in VIEW_ID_TO_INDEX and INCLUDES.
   private ToolbarAboutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (LoadingStateView) bindings[2], (TextView) bindings[1]);
      ViewDataBinding binding = this.toolbarInclude;
      if (binding != null) {
         setContainedBinding(binding);
      }
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      this.titleView.setTag((Object) null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Also pending when only the included toolbar has work.
      return this.toolbarInclude.hasPendingBindings() ? true : false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // A full rebind: bit 4 alone still writes the title, since executeBindings tests 6.
         this.dirtyFlags = 4L;
      }

      this.toolbarInclude.invalidateAll();
      requestRebind();
   }

   @Override
   public void setTitle(String title) {
      this.title = title;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      notifyChange();
      requestRebind();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String title = this.title;
      // Bit 2 marks the title, bit 4 a full rebind.
      if ((flags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
      }

      executeBindingsOn(this.toolbarInclude);
   }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable ids are accepted, so the title is set only through setTitle.
		return false;
	}
}
