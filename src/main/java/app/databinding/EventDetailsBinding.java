package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

/**
 * Base for an event details screen with five bound string variables.
 */
public abstract class EventDetailsBinding extends ViewDataBinding {

    public final Button checkinButton;
    public final ImageView imageviewEventPhoto;
    public final TextView eventTitle;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView locationView;
    public final TextView detailView;
    public final TextView descriptionView;
    public final TextView statusView;
    public final TextView labelView;
    /** The status line at the screen's foot (the view statusView names), shown once the details come. */
    public final TextView footerView;
    /** The event's description. */
    public final TextView descriptionText;
    public static final int defaultId = 0;
    /**
     * These hold the last values passed to the setters; the subclass reads them when it rebinds.
     */
    public String title;
    public String location;
    public String date;
    public String name;
    public String description;
    /** The event link of the older events screen (app.inapp.DispatchingClickListener kind 2); no layout sets it. */
    public String link;

    public abstract void setTitle(String text);

    public abstract void setLocation(String text);

    public abstract void setDate(String text);

    public abstract void setName(String text);

    public abstract void setDescription(String text);

    /**
     * Takes eleven views in the order the subclass passes them from its bindings array.
     */
    public EventDetailsBinding(Object obj, View view, Button checkinButton,
                               ImageView imageviewEventPhoto,
                               TextView textviewDetailDate, TextView textviewDetailDuration,
                               TextView textviewDetailLocation, TextView textviewDetailName,
                               TextView textviewDetailPrivacy, TextView textviewDetailScore,
                               TextView textviewDetailStatus, TextView textviewStatusLabel,
                               TextView textviewDetailDescription) {
        // No observable fields are tracked, so the count is 0.
        super(obj, view, 0);
        this.checkinButton = checkinButton;
        this.imageviewEventPhoto = imageviewEventPhoto;
        // Several constructor parameters are stored under different field names, for instance
        // textviewDetailDate into eventTitle; the field name is what the rest of the code uses.
        this.eventTitle = textviewDetailDate;
        this.dateView = textviewDetailDuration;
        this.timeView = textviewDetailLocation;
        this.locationView = textviewDetailName;
        this.detailView = textviewDetailPrivacy;
        this.descriptionView = textviewDetailScore;
        this.statusView = textviewDetailStatus;
        this.labelView = textviewStatusLabel;
        this.footerView = textviewDetailStatus;
        this.descriptionText = textviewDetailDescription;
    }

    /**
     * Inflates the event details layout into the given parent; with attachToRoot false the caller
     * adds the view itself.
     */
    public static EventDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_event_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same layout with no parent, so layout params from a parent are not applied.
     */
    public static EventDetailsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_event_details, null, false, DataBindingUtil.getDefaultComponent());
    }
}
