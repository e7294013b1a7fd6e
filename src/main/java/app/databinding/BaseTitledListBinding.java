/*
 * Abstract binding for a layout with a button, a RecyclerView and a text view named emptyText,
 * plus a title string variable whose setter subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class BaseTitledListBinding extends ViewDataBinding {

    public static final int layoutId;

    public final MaterialButton button;
    public final RecyclerView itemList;
    public final TextView emptyText;
    /**
     * Public and not final, so it can be set without calling setTitle; this class itself never
     * reads it.
     */
    public String title;

    static {
        layoutId = 0;
    }

    public BaseTitledListBinding(Object bindingComponent, View root, MaterialButton button,
            RecyclerView itemList, TextView emptyText) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public abstract void setTitle(String title);
}
