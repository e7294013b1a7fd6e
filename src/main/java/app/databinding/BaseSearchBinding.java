/*
 * Abstract binding for a layout with a text input, two icons, an empty-state container and text,
 * an included LoadingStateView and a shimmer list. A subclass passes all of these in, and each is
 * kept in a public final field. The binding reserves one observed local field in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public abstract class BaseSearchBinding extends ViewDataBinding {

    public static final int layoutId;

    public final EditText searchInput;
    public final ImageView clearIcon;
    public final ImageView searchIcon;
    public final RelativeLayout searchRoot;
    public final TextView emptyText;
    public final LoadingStateView toolbarInclude;
    public final LinearLayout searchContainer;
    public final LinearLayout emptyContainer;
    public final ShimmerRecyclerViewX friendsList;

    static {
        layoutId = 0;
    }

    /**
     * Parameter order differs from field order: toolbarInclude and the two LinearLayouts come
     * before searchRoot, and emptyText comes last. Arguments must therefore follow this list, not
     * the declarations.
     */
    public BaseSearchBinding(Object bindingComponent, View root, EditText searchInput, ImageView clearIcon,
            ImageView searchIcon, LoadingStateView toolbarInclude, LinearLayout searchContainer,
            LinearLayout emptyContainer, RelativeLayout searchRoot, ShimmerRecyclerViewX friendsList,
            TextView emptyText) {
        super(bindingComponent, root, 1);
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.toolbarInclude = toolbarInclude;
        this.searchContainer = searchContainer;
        this.emptyContainer = emptyContainer;
        this.searchRoot = searchRoot;
        this.friendsList = friendsList;
        this.emptyText = emptyText;
    }
}
