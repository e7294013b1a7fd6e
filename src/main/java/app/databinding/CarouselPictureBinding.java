/*
 * Abstract binding that holds the carousel item's image and caption views and leaves applying the
 * caption to a subclass through setCaption.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CarouselPictureBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public String caption;
    public final ImageView carouselPictureView;
    public final TextView textCaption;

    public CarouselPictureBinding(Object obj, View view, ImageView carouselPictureView, TextView textCaption) {
        // The 0 means no local observable fields are tracked, so no observable object is watched
        // for this layout.
        super(obj, view, 0);
        this.carouselPictureView = carouselPictureView;
        this.textCaption = textCaption;
    }

    public abstract void setCaption(String caption);
}
