/*
 * Handles two kinds of click inside list rows, chosen by which constructor was used. For an
 * education item, both the country and the region must be filled, and each empty one is marked
 * with an error. When both are present and the network is available, a city picker opens, seeded
 * with the item's current location. For a connection row, the click flips the follow flag,
 * notifies the row's listener and redraws the follow button.
 */
package profileedit;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.view.activity.BaseActivity;
import app.validation.errors.ErrorCode;
import kotlin.jvm.internal.Intrinsics;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.profile.edit.LocationPickerDialog;
import app.utils.ErrorMessenger;

import com.normezo.R;
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.search.connection.ConnectionUserItemView;

public final class ActionClickListener implements View.OnClickListener {
    public final SimpleAdapterItem item;
    public final Context context;
    public final RecyclerView.ViewHolder holder;
    /**
     * 0 for an education item and 1 for a connection row. onClick treats every value other than 0
     * as a connection row.
     */
    public final int kind;

    public ActionClickListener(BaseActivity baseActivity, RecyclerView.ViewHolder holder, EditEducationOrganizationItem educationOrganizationItem) {
        this.kind = 0;
        this.item = educationOrganizationItem;
        this.holder = holder;
        this.context = baseActivity;
    }

    public ActionClickListener(ConnectionUserItemView connectionUserItemView, Context context, RecyclerView.ViewHolder holder) {
        this.kind = 1;
        this.item = connectionUserItemView;
        this.context = context;
        this.holder = holder;
    }


    @Override public final void onClick(View it) {

        switch (kind) {

            case 0: {
                EditEducationOrganizationItem educationOrganizationItem = (EditEducationOrganizationItem) item;
                RecyclerView.ViewHolder holder = this.holder;
                BaseActivity baseActivity = (BaseActivity) context;
                Intrinsics.checkNotNullParameter(educationOrganizationItem, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(baseActivity, "$appCompatActivity");
                // Both checks run even if the first one fails, so one click can mark both fields.
                boolean valid = true;
                String countryName = educationOrganizationItem.countryName;
                // A null or empty country counts as missing. The error text goes on the layout
                // bound as startDateLayout.
                if (countryName == null || countryName.length() == 0) {
                    ((EditEducationOrganizationItem.EducationViewHolder) holder).binding.startDateLayout.setError(it.getContext().getString(R.string.error_required_country));
                    valid = false;
                }

                String regionName = educationOrganizationItem.regionName;
                if (regionName == null || regionName.length() == 0) {
                    ((EditEducationOrganizationItem.EducationViewHolder) holder).binding.endDateLayout.setError(it.getContext().getString(R.string.error_required_province));
                    valid = false;
                }

                if (valid) {
                    // Without a network the picker is not opened, and a network error message is
                    // shown instead.
                    if (JvmTypeUtils.isNetworkAvailable(baseActivity)) {
                        LocationItem.LocationType cityType = LocationItem.LocationType.City;
                        String countryNameText = educationOrganizationItem.countryName;
                        // Null location parts become empty strings, so the picker always receives
                        // non-null text.
                        if (countryNameText == null) {
                            countryNameText = "";
                        }

                        String regionNameText = educationOrganizationItem.regionName;
                        if (regionNameText == null) {
                            regionNameText = "";
                        }

                        String locationDetailText = educationOrganizationItem.locationDetail;
                        if (locationDetailText == null) {
                            locationDetailText = "";
                        }

                        // Opens the picker at the City level. Its result goes to the item's
                        // dateClickListener, which is set before show so it is ready when the user
                        // picks.
                        LocationPickerDialog dialog = new LocationPickerDialog(baseActivity, educationOrganizationItem.dataSource, cityType, countryNameText, regionNameText, locationDetailText, false);
                        dialog.listener = educationOrganizationItem.dateClickListener;
                        dialog.show();
                        return;
                    } else {
                        ErrorMessenger.showError(baseActivity, new AppError(ErrorCode.NetworkError, "", null));
                        return;
                    }
                } else {
                    return;
                }
            }

            default: {
                ConnectionUserItemView itemView = (ConnectionUserItemView) item;
                Context itemContext = context;
                RecyclerView.ViewHolder itemHolder = this.holder;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                Intrinsics.checkNotNullParameter(itemHolder, "$holder");
                // XOR with true negates the flag, so each click alternates between followed and
                // not followed.
                itemView.followed = itemView.followed ^ true;
                // The new flag picks the callback. Becoming followed calls onMessageClicked and
                // becoming unfollowed calls onUserClicked, each with the row's suggestedUser. With
                // no listener, the flag still flips.
                if (itemView.followed) {
                    ConnectionUserItemView.UserItemListener followListener = itemView.listener;
                    if (followListener != null) {
                        followListener.onMessageClicked(itemView.suggestedUser);
                    }
                } else {
                    ConnectionUserItemView.UserItemListener unfollowListener = itemView.listener;
                    if (unfollowListener != null) {
                        unfollowListener.onUserClicked(itemView.suggestedUser);
                    }
                }

                Intrinsics.checkNotNullExpressionValue(itemContext, "context");
                // Redraws the button from the updated flag, so the view matches the state even
                // when no listener is attached.
                itemView.bindFollowButton(itemContext, itemView.followed, ((ConnectionUserItemView.UserItemHolder) itemHolder).binding);
                return;
            }
        }
    }
}
