/*
 * Wraps the inflated maintenance layout. Its root LinearLayout serves as both rootView and
 * container, and the button and progress bar are looked up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.normezo.R;

/**
 * View binding of activity_maintenance (MaintenanceActivity): the container (the root, padded
 * clear of the system bars), the action button and the progress bar.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout container;

    public final Button actionButton;

    public final ProgressBar progressBar;

    private ActivityMaintenanceBinding(LinearLayout rootView, LinearLayout container, Button actionButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMaintenanceBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so nothing is attached and the root's layout_ attributes are
        // dropped; the caller sets or adds the root itself.
        View root = inflater.inflate(R.layout.activity_maintenance, null, false);
        // The cast requires the layout's top element to be a LinearLayout, or a ClassCastException
        // follows.
        LinearLayout container = (LinearLayout) root;
        // If either id is missing from the layout, findViewById returns null and that field stays
        // null.
        return new ActivityMaintenanceBinding(container, container, root.findViewById(R.id.action_button),
                root.findViewById(R.id.progress_bar));
    }
}
