/*
 * Abstract holder for a search row and its text input, passed in by a generated subclass; it
 * reserves no observable local fields and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SearchFieldBinding extends ViewDataBinding {

    public final EditText searchInput;

    public final RelativeLayout searchRow;

    public SearchFieldBinding(Object dataBindingComponent, View root,
                              EditText searchInput,
                              RelativeLayout searchRow) {
        super(dataBindingComponent, root, 0);
        this.searchInput = searchInput;
        this.searchRow = searchRow;
    }
}
