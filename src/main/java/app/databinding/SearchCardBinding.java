/*
 * Abstract holder for a card with a search input, a loading-state view and a shimmer list. Its
 * static factories inflate the matching layout through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class SearchCardBinding extends ViewDataBinding {

    public static final int NONE;

    public final CardView cardView;

    public final EditText searchInput;

    public final LoadingStateView loadingState;

    public final RelativeLayout searchRow;

    public final ShimmerRecyclerViewX list;

    static {
        NONE = 0;
    }

    public SearchCardBinding(Object dataBindingComponent, View root,
                             CardView cardView, EditText searchInput, LoadingStateView loadingState,
                             RelativeLayout searchRow, ShimmerRecyclerViewX list) {
        // One observable local field slot is reserved for change tracking.
        super(dataBindingComponent, root, 1);
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.loadingState = loadingState;
        this.searchRow = searchRow;
        this.list = list;
    }

    /**
     * Inflates the layout under root and adds the new view to root only when attachToRoot is true;
     * the generic result is inferred as this type.
     */
    public static SearchCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_filter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent given, the new view stays detached and its XML layout parameters are not
     * applied.
     */
    public static SearchCardBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_job_filter_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    /** The toolbar header (loadingState), as the company filter screen names it. */
    public LoadingStateView getToolbar() {
        return loadingState;
    }
}
