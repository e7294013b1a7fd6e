/*
 * Exposes the views of a news feed screen and creates them. Both inflate overloads inflate the
 * same layout through ViewDataBinding with the default component. The binding carries four
 * buttons, a floating add button, the content layout, a shimmer list and a swipe refresh layout,
 * each set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class ShimmerListBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public final MaterialButton fourthButton;

  public final FloatingActionButton addButton;

  public final LinearLayout contentLayout;

  public final ShimmerRecyclerViewX shimmerList;

  public final SwipeRefreshLayout refreshLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public ShimmerListBinding(
      Object _bindingComponent,
      View _root,
      MaterialButton firstButton,
      MaterialButton secondButton,
      MaterialButton thirdButton,
      MaterialButton fourthButton,
      FloatingActionButton addButton,
      LinearLayout contentLayout,
      ShimmerRecyclerViewX shimmerList,
      SwipeRefreshLayout refreshLayout) {
    // No observable local fields in this layout.
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.shimmerList = shimmerList;
    this.refreshLayout = refreshLayout;
  }

    /**
     * With attachToRoot true the inflated view is added to root; otherwise root only guides the
     * layout parameters.
     */
    public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_newsfeed_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root view.
     */
    public static ShimmerListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_newsfeed_v2, null, false, DataBindingUtil.getDefaultComponent());
    }
}
