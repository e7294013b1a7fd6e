/*
 * Exposes a dialog's action button, title and subtitle views, plus two text values. Two inflate
 * helpers build the dialog_text_button layout with the default binding component. The texts are
 * public mutable fields paired with abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class TitleActionBinding extends ViewDataBinding {

    public String title;
    public String subtitle;
    public final ImageButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleActionBinding(Object bindingComponent, View root,
    ImageButton actionButton, TextView titleView, TextView subtitleView) {
        // Zero observable-field slots, since the two texts are plain strings.
        super(bindingComponent, root, 0);
        this.actionButton = ( actionButton ) ;
        this.titleView = ( titleView ) ;
        this.subtitleView = ( subtitleView ) ;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public static final int rootIndex = 0;

    /**
     * With attachToRoot true the new view is added to root; with false, root only supplies layout
     * parameters.
     */
    public static TitleActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_text_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the view is neither attached nor given parent layout
     * parameters.
     */
    public static TitleActionBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_text_button, null, false, DataBindingUtil.getDefaultComponent());
    }
}
