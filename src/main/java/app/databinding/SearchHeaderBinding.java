/*
 * Abstract binding that keeps the search header's title text, search bar, hint text, and
 * notification container and button views for callers to use directly. It declares no variables or
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchHeaderBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final FrameLayout notificationContainer;
    public final ImageButton ibNotification;
    public final LinearLayout llSearchBar;
    public final TextView tvInputTextHint;
    public final TextView tvTitleName;

    public SearchHeaderBinding(Object obj, View view, FrameLayout notificationContainer, ImageButton ibNotification, LinearLayout llSearchBar, TextView tvInputTextHint, TextView tvTitleName) {
        // A count of 0 local field observers: this header watches no observable data.
        super(obj, view, 0);
        this.notificationContainer = notificationContainer;
        this.ibNotification = ibNotification;
        this.llSearchBar = llSearchBar;
        this.tvInputTextHint = tvInputTextHint;
        this.tvTitleName = tvTitleName;
    }
}
