/*
 * Holds a list layout's root, its recycler view and an empty-state text as final references; it
 * declares no variables and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list layout whose emptyText is shown in place of the recycler view.
 */
public abstract class ItemEditInterestSectionBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * The three views are stored exactly as given, with no null checks.
     */
    public ItemEditInterestSectionBinding(Object bindingComponent, View root,
    LinearLayout rootLayout, RecyclerView recyclerView, TextView emptyText) {
        // Zero observable slots, since no data object is watched for changes.
        super(bindingComponent, root, 0);
        this.rootLayout = ( rootLayout ) ;
        this.recyclerView = ( recyclerView );
        this.emptyText = ( emptyText );
    }

    /**
     * The root view is held in slot 0 of the binding array.
     */
    public static final int rootIndex = 0;

}
