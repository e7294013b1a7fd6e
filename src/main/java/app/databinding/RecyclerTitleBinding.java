/*
 * Holds final references to a list view and a title view, plus a title string whose setter is left
 * to a concrete binding; the 0 passed up means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;

   public final RecyclerView recyclerView;

   public final TextView titleView;

   public String title;

   public RecyclerTitleBinding(Object bindingComponent, View view, RecyclerView recyclerView, TextView titleView) {
      super(bindingComponent, view, 0);
      this.recyclerView = recyclerView;
      this.titleView = titleView;
   }

   public abstract void setTitle(String title);
}
