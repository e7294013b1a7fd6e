/*
 * Abstract binding base that exposes a single RecyclerView from its layout and reserves no
 * observable local fields in ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final RecyclerView recyclerView;

   public RecyclerBindingBase(Object component, View view, RecyclerView recyclerView) {
      super(component, view, 0);
      this.recyclerView = recyclerView;
   }
}
