/*
 * Abstract binding that holds references to the CPD access card's root layout, access-code card,
 * image and three text views. It binds no variables and just stores the views the subclass passes
 * in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CpdAccessBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final ConstraintLayout rootLayout;
    public final CardView cvAccessCode;
    public final AppCompatImageView imageCpd;
    public final AppCompatTextView txtCpdAccessibility;
    public final AppCompatTextView txtCpdExpires;
    public final AppCompatTextView txtCpdTitle;

    public CpdAccessBinding(Object obj, View view, ConstraintLayout rootLayout, CardView cvAccessCode, AppCompatImageView imageCpd, AppCompatTextView txtCpdAccessibility, AppCompatTextView txtCpdExpires, AppCompatTextView txtCpdTitle) {
        // The 0 tells ViewDataBinding to allocate no local field listeners, since this layout
        // observes nothing.
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.cvAccessCode = cvAccessCode;
        this.imageCpd = imageCpd;
        this.txtCpdAccessibility = txtCpdAccessibility;
        this.txtCpdExpires = txtCpdExpires;
        this.txtCpdTitle = txtCpdTitle;
    }
}
