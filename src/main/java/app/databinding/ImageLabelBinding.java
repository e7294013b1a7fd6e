package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * An icon next to a label whose text comes from labelValue.
 */
public abstract class ImageLabelBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView labelText;

    public String labelValue;

    public ImageLabelBinding(Object bindingComponent, View root, android.widget.ImageView iconImage, android.widget.TextView labelText) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * Only this setter pushes the new label into labelText.
     */
    public abstract void setLabelValue(String labelValue);

}
