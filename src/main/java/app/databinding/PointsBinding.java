package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that shows a single points text view.
 */
public abstract class PointsBinding extends ViewDataBinding {
    public final TextView points;

    public static final int defaultId = 0;

    /**
     * The tvCpdPoint view is stored as points.
     */
    public PointsBinding(Object obj, View view, TextView tvCpdPoint) {
        super(obj, view, defaultId);
        this.points = tvCpdPoint;
    }
}
