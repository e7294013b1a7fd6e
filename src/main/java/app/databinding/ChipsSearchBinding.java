/*
 * Gathers the views of a search screen that has a chip filter row, so screen code can reach them
 * as fields. Concrete subclasses pass the views into the constructor, which stores each one in a
 * final field. cancelButton is the one mutable field; it stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.normezo.appui.custom.SearchBar;

public abstract class ChipsSearchBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final ChipGroup chipGroup;
    public final LinearLayout contentLayout;
    public final LinearLayoutCompat filterLayout;
    public final RecyclerView resultsList;
    public final SearchBar searchBar;
    public final Toolbar toolbar;
    /** The text button beside the search bar that leaves the screen (set by the subclass). */
    public View cancelButton;

    public ChipsSearchBinding(Object _bindingComponent, View _root,
                                 AppCompatButton actionButton, ChipGroup chipGroup,
                                 LinearLayout contentLayout, LinearLayoutCompat filterLayout,
                                 RecyclerView resultsList, SearchBar searchBar, Toolbar toolbar) {
        // Passing 0 tells ViewDataBinding there are no observable local fields, so no change
        // listeners are registered for this binding.
        super(_bindingComponent, _root, 0);

        this.actionButton = actionButton;
        this.chipGroup = chipGroup;
        this.contentLayout = contentLayout;
        this.filterLayout = filterLayout;
        this.resultsList = resultsList;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
    }
}
