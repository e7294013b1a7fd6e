/*
 * Abstract binding base for a list screen built from a LinearLayout container, a
 * SwipeRefreshLayout and a ShimmerRecyclerViewX, reserving no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public abstract class ShimmerListBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final LinearLayout container;
   public final SwipeRefreshLayout refreshLayout;
   public final ShimmerRecyclerViewX shimmerList;

   public ShimmerListBindingBase(Object component, View view, LinearLayout container, ShimmerRecyclerViewX shimmerList, SwipeRefreshLayout refreshLayout) {
      super(component, view, 0);
      this.container = container;
      this.shimmerList = shimmerList;
      this.refreshLayout = refreshLayout;
   }

   /**
    * Declared here with no argument; each concrete subclass supplies the body.
    */
   public abstract void setLoading();
}
