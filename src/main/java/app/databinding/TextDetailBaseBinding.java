/*
 * Declares the binding surface for a row with an icon, two text views and a root layout. It also
 * holds title and subtitle values whose abstract setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextDetailBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public String title;

    public String subtitle;

    /**
     * Takes the view first and bindingComponent last, unlike the other bindings, and reserves no
     * observable local fields.
     */
    public TextDetailBaseBinding(View view, ImageView iconView, TextView primaryTextView, TextView secondaryTextView, ConstraintLayout rootLayout, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);
}
