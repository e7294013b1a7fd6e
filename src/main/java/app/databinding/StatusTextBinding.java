/*
 * Holds four text views and four event strings for a status layout, with the setters left to a
 * concrete binding. The static inflate methods build the layout through the data binding library's
 * default component and return the binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class StatusTextBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;

   public final TextView titleView;

   public final TextView subtitleView;

   public final TextView statusView;

   public final TextView detailView;

   public String eventDate;

   public String eventLocation;

   public String eventName;

   public String eventTitle;

   public StatusTextBinding(Object bindingComponent, View view, TextView titleView, TextView subtitleView, TextView statusView, TextView detailView) {
      super(bindingComponent, view, 0);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.statusView = statusView;
      this.detailView = detailView;
   }

   public abstract void setEventDate(String eventDate);

   public abstract void setEventLocation(String eventLocation);

   public abstract void setEventName(String eventName);

   public abstract void setEventTitle(String eventTitle);

    public static StatusTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_qr_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StatusTextBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view gets no parent layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_qr_success, null, false, DataBindingUtil.getDefaultComponent());
    }
}
