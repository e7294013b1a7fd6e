/*
 * Abstract binding holding an image button, its root ConstraintLayout and a caption TextView, with
 * a labelValue string set through an abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarActionBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageButton actionButton;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.TextView captionText;

    /**
     * Not final and not assigned in this class, so it reads null until something sets it.
     */
    public String labelValue;

    public ToolbarActionBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageButton actionButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView captionText) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.captionText = captionText;
    }

    public abstract void setLabelValue(String labelValue);

}
