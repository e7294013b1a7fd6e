/*
 * Abstract binding for the item_edit_interest row: a ConstraintLayout root and a name TextView,
 * plus a title string that a subclass sets through setTitle. Two static factories inflate that
 * layout with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class TextItemBinding extends ViewDataBinding {

    public static final int ZERO;

    public String title;
    public final ConstraintLayout rootLayout;
    public final TextView nameView;

    static {
        ZERO = 0;
    }

    public TextItemBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, TextView nameView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }

    public abstract void setTitle(String title);

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false resolves the root's layout params against it
        // without adding the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_interest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TextItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the caller must attach the view, and the root's layout params are not
        // resolved against any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_interest, null, false, DataBindingUtil.getDefaultComponent());
    }
}
