/*
 * Abstract data-binding holder for a layout with an icon button, a text button, a card, a progress
 * bar and a list. A subclass passes the views it found to the constructor, which keeps each one in
 * a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseActionBinding extends ViewDataBinding {

    public static final int layoutId;

    public final AppCompatImageButton iconButton;
    public final AppCompatButton buttonText;
    public final CardView cardRoot;
    public final ProgressBar progressBar;
    public final RecyclerView itemList;

    static {
        // Fixed at 0 here and, being final, never reassigned.
        layoutId = 0;
    }

    public BaseActionBinding(Object bindingComponent, View root, AppCompatImageButton iconButton,
            AppCompatButton buttonText, CardView cardRoot, ProgressBar progressBar,
            RecyclerView itemList) {
        // The 0 tells ViewDataBinding to track no observed local fields, so no field change
        // triggers a rebind.
        super(bindingComponent, root, 0);
        this.iconButton = iconButton;
        this.buttonText = buttonText;
        this.cardRoot = cardRoot;
        this.progressBar = progressBar;
        this.itemList = itemList;
    }
}
