/*
 * Abstract binding for the item_cpd_bookmarked_pages_header layout that keeps an icon ImageView
 * and a label TextView, plus a labelValue string whose setter a subclass supplies. The inflate
 * methods create it through the data-binding mapper with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class ImageLabelBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView labelText;

    /**
     * Not final and not assigned in this class, so it reads null until something sets it.
     */
    public String labelValue;

    public ImageLabelBinding(Object bindingComponent, View root, android.widget.ImageView iconImage, android.widget.TextView labelText) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public abstract void setLabelValue(String labelValue);

    public static ImageLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_cpd_bookmarked_pages_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageLabelBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_cpd_bookmarked_pages_header, null, false, DataBindingUtil.getDefaultComponent());
    }
}
