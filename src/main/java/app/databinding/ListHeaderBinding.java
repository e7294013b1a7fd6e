/*
 * Holds the views of a list screen with a header, all set once by a subclass. They are an app bar
 * and overlay binding, a list container, an empty-state container, a shimmer list and a title
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;


public abstract class ListHeaderBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final LayoutLoadingOverlayBinding appBarBinding;

  public final LoadingStateView overlayBinding;

  public final LinearLayout listContainer;

  public final RelativeLayout emptyContainer;

  public final ShimmerRecyclerViewX shimmerList;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ListHeaderBinding(
      Object _bindingComponent,
      View _root,
      LayoutLoadingOverlayBinding appBarBinding,
      LoadingStateView overlayBinding,
      LinearLayout listContainer,
      RelativeLayout emptyContainer,
      ShimmerRecyclerViewX shimmerList,
      TextView titleView) {
    // Reserves one observable local field slot in ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.appBarBinding = appBarBinding;
    this.overlayBinding = overlayBinding;
    this.listContainer = listContainer;
    this.emptyContainer = emptyContainer;
    this.shimmerList = shimmerList;
    this.titleView = titleView;
  }
}
