/*
 * Binds a two-view layout, a ConstraintLayout root and a title TextView, and writes the heading
 * string into the TextView. setHeading marks bit 1 and invalidateAll marks bit 2 of dirtyFlags.
 * Both request a rebind, and executeBindings writes the text when either bit is set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SimpleTextBinding extends TitleBinding {
   public long dirtyFlags = -1L;

   public SimpleTextBinding(DataBindingComponent component, View view) {
       this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
   }

   private SimpleTextBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
      this.container.setTag((Object)null);
      this.titleText.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void setHeading(String heading) {
      this.heading = heading;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // Snapshot and clear under the lock, so a setHeading that arrives mid-pass marks a fresh
         // rebind instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String heading = this.heading;
      // Mask 3 covers both bits. After the constructor, dirty is 2 and 2 & 3 = 2, so the text is
      // written even if no heading was set. After an executed pass and one setHeading call, it is
      // 1 and 1 & 3 = 1.
      if((dirty & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, heading);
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
