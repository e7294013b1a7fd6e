package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView titleText;
    public static final int defaultId = 0;

    public String heading;

    public abstract void setHeading(String text);

    public TitleBinding(Object obj, View view, ConstraintLayout container, TextView header) {
        // No observable fields are tracked.
        super(obj, view, defaultId);
        this.container = container;
        this.titleText = header;
    }
}
