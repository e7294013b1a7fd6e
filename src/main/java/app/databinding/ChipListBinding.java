/*
 * Abstract holder for a screen with a toolbar, a search bar, a chip group, a button, two rows
 * inside a container, a list and a text label. A generated subclass finds the views and hands them
 * to this constructor, and callers read them through the final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.normezo.appui.custom.SearchBar;

public abstract class ChipListBinding extends ViewDataBinding {

    public static final int NONE;

    public final AppCompatButton button;

    public final ChipGroup chips;

    public final LinearLayout container;

    public final LinearLayoutCompat topRow;

    public final LinearLayoutCompat bottomRow;

    public final RecyclerView list;

    public final SearchBar searchBar;

    public final Toolbar toolbar;

    public final AppCompatTextView emptyText;

    static {
        NONE = 0;
    }

    /**
     * Each field is assigned once here with no null checks, so any view passed as null stays null.
     */
    public ChipListBinding(Object dataBindingComponent, View root,
                           AppCompatButton button,
                           ChipGroup chips,
                           LinearLayout container,
                           LinearLayoutCompat topRow,
                           LinearLayoutCompat bottomRow,
                           RecyclerView list,
                           SearchBar searchBar,
                           Toolbar toolbar,
                           AppCompatTextView emptyText) {
        // Passing 0 reserves no observable local fields, so this layout tracks no observable data.
        super(dataBindingComponent, root, 0);
        this.button = button;
        this.chips = chips;
        this.container = container;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.list = list;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
