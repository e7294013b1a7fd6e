package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

import viewbinding.AppBarBinding;

/**
 * Base for a list screen. It holds an app bar, a container for the list and a container shown when
 * the list is empty.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final AppBarBinding appBarBinding;

  public final ToolbarBinding2 overlayBinding;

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
      AppBarBinding appBarBinding,
      ToolbarBinding2 overlayBinding,
      LinearLayout listContainer,
      RelativeLayout emptyContainer,
      ShimmerRecyclerViewX shimmerList,
      TextView titleView) {
    // The 1 is passed to ViewDataBinding as the local field observer count.
    super(1, _root, _bindingComponent);
    this.appBarBinding = appBarBinding;
    this.overlayBinding = overlayBinding;
    this.listContainer = listContainer;
    this.emptyContainer = emptyContainer;
    this.shimmerList = shimmerList;
    this.titleView = titleView;
  }
}
