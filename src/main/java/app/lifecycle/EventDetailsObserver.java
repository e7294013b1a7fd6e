/*
 * Fills an event details screen each time the observed value changes, by casting it to
 * GetEventDetailsResponse and writing it into the view's data binding. First it sets a check-in
 * status label. The label's text and color depend on whether the response has a record for the
 * current user and on that record's latest scan type. It then copies the id, title, formatted
 * start date, location and description, and makes four sections visible. Last, it loads the first
 * media thumbnail with Glide. The view and fragment given to the constructor are held for the
 * observer's whole lifetime.
 */
package app.lifecycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import com.bumptech.glide.Glide;
import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse;
import com.normezo.R;
import com.normezo.v5.screens.events.view.EventDetailsFragmentViewImpl;

public final class EventDetailsObserver implements Observer {

    public final EventDetailsFragmentViewImpl view;
    public final Fragment fragment;

    public EventDetailsObserver(EventDetailsFragmentViewImpl view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        EventDetailsFragmentViewImpl view = this.view;
        Fragment fragment = this.fragment;

        // The cast throws ClassCastException for any other value type. The start date is parsed
        // before any view is touched, so a malformed date string makes DateTime.parse throw before
        // the status is written.
        GetEventDetailsResponse response = (GetEventDetailsResponse) o;

        DateTime timestamp = DateTime.parse(response.getStartDate());

        if (response.getMe() == null) {
            TextView statusView = view.binding.statusView;
            String text = view.rootView.getContext().getString(R.string.event_status_not_checked_in);
            statusView.setText(text);

            TextView statusView1 = view.binding.statusView;
            int color = ContextCompat.getColor(view.rootView.getContext(), R.color.color_goldenrod);
            statusView1.setTextColor(color);
        }
        else if (response.getMe() != null) {
            TextView statusView = view.binding.statusView;
            GetEventDetailsResponse.Me me = response.getMe();
            // The latest scan type picks the label: "entry" shows checked in and "exit" shows
            // checked out. Any other type, including null, leaves the label empty. Objects.equals
            // keeps a null type from throwing.
            String type = me.getScans().getLatest().getInfo().getType();

            String text = "";
            if (Objects.equals(type, "entry")) {
                text = view.rootView.getContext().getString(R.string.event_status_checked_in);
            }
            else if (Objects.equals(type, "exit")) {
                text = view.rootView.getContext().getString(R.string.event_status_checked_out);
            }
            statusView.setText(text);

            TextView statusView1 = view.binding.statusView;
            int color = ContextCompat.getColor(view.rootView.getContext(), R.color.color_primary);
            statusView1.setTextColor(color);
        }

        view.selectedId = response.getId();
        view.binding.setTitle(response.getTitle());
        // The pattern prints the full month name, a two-digit day and a four-digit year.
        String date = DateTimeFormat.forPattern("MMMM dd, yyyy").print(timestamp);
        view.binding.setDate(date);
        view.binding.setLocation(response.getLocation());
        view.binding.setDescription(response.getDescription());
        view.binding.dateView.setVisibility(View.VISIBLE);
        view.binding.descriptionView.setVisibility(View.VISIBLE);
        view.binding.labelView.setVisibility(View.VISIBLE);
        view.binding.footerView.setVisibility(View.VISIBLE);

        // Only the first media item's thumbnail is loaded. With no media the photo view is left as
        // it was. requireNonNull throws if the fragment has no activity, rather than handing null
        // to Glide.
        if (!response.getMedia().isEmpty()) {
            FragmentActivity activity = fragment.getActivity();
            Objects.requireNonNull(activity);

            String thumbnail = response.getMedia().get(0).getThumbnail().getUrl();
            ImageView photo = view.binding.imageviewEventPhoto;

            Glide.with(activity)
                    .load(thumbnail)
                    .into(photo);
        }
    }

}
