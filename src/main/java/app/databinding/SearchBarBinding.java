/*
 * Abstract binding for a search button, a results list and an empty-state text, with a query
 * string that a subclass sets through setQuery. The superclass is told to track no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBarBinding extends ViewDataBinding {

    public static final int ZERO;

    /**
     * Not final, unlike the view references, so it can change after construction.
     */
    public String query;
    public final ImageButton searchButton;
    public final RecyclerView resultsList;
    public final TextView emptyText;

    static {
        ZERO = 0;
    }

    public SearchBarBinding(
        Object _bindingComponent,
        View _root,
        ImageButton searchButton,
        RecyclerView resultsList,
        TextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.searchButton = searchButton;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
    }

    public abstract void setQuery(String query);
}
