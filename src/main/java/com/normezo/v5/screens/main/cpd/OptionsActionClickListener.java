/*
 * One click listener class that handles three unrelated actions, picked by the action field and
 * three untyped Object fields. Action 0 shows a downloaded module's delete popup, which is wired
 * to CpdRemoveMenuItemListener. Action 1 opens the province picker for a work-organization edit
 * row, once the network and the country are checked. Any other value plays a shared post's video
 * in ViewVideoActivity. The two typed constructors fix the action and the field order for actions
 * 0 and 1.
 */
package com.normezo.v5.screens.main.cpd;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;
import com.normezo.R;
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.view.activity.PostShareActivity;
import cpd.CpdEntity;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The arguments come in the order primary, secondary, tertiary, then action; each action casts
     * the fields to its own types.
     */
    public OptionsActionClickListener(Object primary, Object secondary, Object tertiary, int action) {
        this.action = action;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Only the video branch uses this flag; it starts at 1 and becomes 0 for an empty url.
        int hasUrl = 1;
        if (action == 0) {
            // For action 0, primary is the adapter, secondary is the row holder and tertiary is
            // the CpdEntity.
            DownloadedCpdAdapter downloadedCpdAdapter = (DownloadedCpdAdapter) primary;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) secondary;
            CpdEntity cpdEntity = (CpdEntity) tertiary;
            Intrinsics.checkNotNullParameter(downloadedCpdAdapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            // The holder must be a DownloadedCpdAdapter.CpdViewHolder; the popup is anchored to
            // that row's btnOptions.
            PopupMenu popupMenu = new PopupMenu(downloadedCpdAdapter.context, (ImageButton) ((DownloadedCpdAdapter.CpdViewHolder) holder).getView(R.id.btnOptions));
            popupMenu.getMenuInflater().inflate(R.menu.menu_delete_download, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new CpdRemoveMenuItemListener(downloadedCpdAdapter, cpdEntity));
            popupMenu.show();
        } else if (action == 1) {
            // For action 1, primary is the activity, secondary is the row holder and tertiary is
            // the edit item.
            AppCompatActivity appCompatActivity = (AppCompatActivity) this.primary;
            EditWorkOrganizationItem editWorkOrganizationItem = (EditWorkOrganizationItem) this.tertiary;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.secondary;
            Intrinsics.checkNotNullParameter(appCompatActivity, "$appCompatActivity");
            Intrinsics.checkNotNullParameter(editWorkOrganizationItem, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            // Without a network, an AppError with ErrorCode.NetworkError is shown and the picker
            // does not open.
            if (JvmTypeUtils.isNetworkAvailable(appCompatActivity)) {
                String country = editWorkOrganizationItem.country;
                // True when the country is null or empty; the double negation makes it the same as
                // that check.
                boolean countryMissing = !(!(country == null || country.length() == 0));

                // A missing country shows its error on the row's endDateLayout and stops here.
                if (countryMissing) {
                    ((EditWorkOrganizationItem.ViewHolder) holder).binding.endDateLayout.setError(view.getContext().getString(R.string.error_required_country));
                } else {
                    LocationItem.LocationType locationType = LocationItem.LocationType.Province;
                    String countryName = editWorkOrganizationItem.country;
                    if (countryName == null) {
                        countryName = "";
                    }
                    String cityName = editWorkOrganizationItem.city;
                    if (cityName == null) {
                        cityName = "";
                    }
                    // Null country or city is passed as an empty string. The activity must be a
                    // BaseActivity, or this cast throws.
                    editWorkOrganizationItem.showLocationPicker((com.normezo.view.activity.BaseActivity) appCompatActivity, locationType, countryName, cityName);
                }
            } else {
                ErrorMessenger.showError(appCompatActivity, new AppError(ErrorCode.NetworkError, "", null));
            }
        } else {
            // For the remaining action, primary is the video url, secondary is the
            // PostShareActivity and tertiary is the placeholder image.
            String url = (String) primary;
            PostShareActivity postShareActivity = (PostShareActivity) this.secondary;
            String videoPlaceholder = (String) tertiary;
            Intrinsics.checkNotNullParameter(url, "$url");
            Intrinsics.checkNotNullParameter(postShareActivity, "this$0");
            Intrinsics.checkNotNullParameter(videoPlaceholder, "$videoPlaceholder");
            // A url length can't be negative, so this fires only for an empty url, and then
            // nothing is started.
            if (url.length() <= 0) {
                hasUrl = 0;
            }
            if (hasUrl != 0) {
                // The url and the placeholder go to ViewVideoActivity under the "video" and
                // "image" extras.
                Intent intent = new Intent(postShareActivity, ViewVideoActivity.class);
                intent.putExtra("video", url);
                intent.putExtra("image", videoPlaceholder);
                postShareActivity.startActivity(intent);
            }
        }
    }

    /**
     * Sets up action 1 with the activity as primary, the holder as secondary and the edit item as
     * tertiary, the layout its branch in onClick reads.
     */
    public OptionsActionClickListener(AppCompatActivity appCompatActivity, EditWorkOrganizationItem editWorkOrganizationItem, RecyclerView.ViewHolder holder) {
        this.action = 1;
        this.primary = appCompatActivity;
        this.tertiary = editWorkOrganizationItem;
        this.secondary = holder;
    }

    /**
     * The downloaded-modules list's options button (action 0): the adapter, the row's holder and
     * its module.
     */
    public OptionsActionClickListener(DownloadedCpdAdapter adapter, RecyclerView.ViewHolder holder, CpdEntity item) {
        this(adapter, holder, item, 0);
    }

}
