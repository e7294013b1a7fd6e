package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

import adapters.TextBindingAdapter;

/**
 * Binding with one string variable, heading, shown in titleText.
 */
public final class SimpleTextBinding extends TitleBinding {
   public long dirtyFlags = -1L;

   public SimpleTextBinding(androidx.databinding.c_2 component, View view) {
      // Two slots and no id table: the root at 0 and the title view at 1.
      Object[] bindings = ViewDataBinding.F(component, view, 2, null, null);
      super(component, view, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
      this.root.setTag((Object)null);
      this.titleText.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      D();
   }

   @Override
   public final boolean B() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void D() {
      synchronized(this) {
         // Bit 2 is the full-rebind bit; the x() mask 3 is heading bit 1 plus this bit, so the
         // first pass always sets the text.
         this.dirtyFlags = 2L;
      }

      this.G();
   }

   @Override
   public final void setHeading(String heading) {
      this.heading = heading;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.p();
      this.G();
   }

   @Override
   public final void x() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String heading = this.heading;
      if((dirty & 3L) != 0L) {
         TextBindingAdapter.setText(this.titleText, heading);
      }

   }
}
