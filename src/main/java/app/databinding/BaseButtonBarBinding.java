/*
 * Abstract data-binding holder for a bar with one image button and two material buttons. A
 * concrete subclass supplies the inflated views, and the constructor stores them as final fields
 * for callers to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BaseButtonBarBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final ImageButton iconButton;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public BaseButtonBarBinding(Object component, View root,
                                ImageButton iconButton,
                                MaterialButton primaryButton,
                                MaterialButton secondaryButton) {
        // rootIndex (0) is passed as ViewDataBinding's third constructor argument, which is the
        // count of observed local fields, so nothing is observed at this level.
        super(component, root, rootIndex);
        this.iconButton = iconButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
