/*
 * Abstract binding base for a search layout: a header with a search input and button, and a
 * content area with a results list and an empty-state label. No observable local fields are
 * reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBarBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final RelativeLayout contentLayout;
   public final TextView emptyLabel;
   public final RelativeLayout headerLayout;
   public final RecyclerView resultsList;
   public final ImageButton searchButton;
   public final EditText searchInput;

   /**
    * Both RelativeLayout parameters, header then content, share a type, so passing them in the
    * wrong order compiles silently.
    */
   public SearchBarBindingBase(Object component, View view, ImageButton searchButton, EditText searchInput, RelativeLayout headerLayout, RelativeLayout contentLayout, RecyclerView resultsList, TextView emptyLabel) {
      super(component, view, 0);
      this.searchButton = searchButton;
      this.searchInput = searchInput;
      this.headerLayout = headerLayout;
      this.contentLayout = contentLayout;
      this.resultsList = resultsList;
      this.emptyLabel = emptyLabel;
   }
}
