/*
 * Holds an included toolbar binding and a title view, plus a title string whose setter a concrete
 * binding supplies; the 1 passed up reserves one observable-field slot in the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final LoadingStateView toolbarInclude;
   public final TextView titleView;
   public String title;

   public ToolbarTitleBinding(Object bindingComponent, View view, LoadingStateView toolbarInclude, TextView titleView) {
      super(bindingComponent, view, 1);
      this.toolbarInclude = toolbarInclude;
      this.titleView = titleView;
   }

   public abstract void setTitle(String title);
}
