/*
 * Abstract binding base for a pull-to-refresh list screen with an included toolbar binding, a
 * LinearLayout container, a RecyclerView and a SwipeRefreshLayout. The static inflate methods
 * build it from R.layout.activity_cpd_bookmarked_pages through the default component. One
 * observable local field is reserved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.R;

public abstract class SwipeListBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final LinearLayout container;
   public final RecyclerView recyclerView;
   public final SwipeRefreshLayout refreshLayout;
   public final ToolbarBinding toolbar;

   /** The refresh layout under the name the bookmarks screen's callback reads. */
   public final SwipeRefreshLayout swipeRefreshLayout;

   public SwipeListBindingBase(Object component, View view, ToolbarBinding toolbar, LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
      super(component, view, 1);
      this.toolbar = toolbar;
      this.container = container;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      // Both refresh fields hold the same SwipeRefreshLayout instance, so code using either name
      // acts on one view.
      this.swipeRefreshLayout = refreshLayout;
   }

    public static SwipeListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_bookmarked_pages, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SwipeListBindingBase inflate(LayoutInflater inflater) {
        // Builds with no parent and without attaching; the caller must place the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_bookmarked_pages, null, false, DataBindingUtil.getDefaultComponent());
    }
}
