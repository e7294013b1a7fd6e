/*
 * Handles taps on an education entry's province field. The captured activity, item and view holder
 * are checked for null first. Three checks then run in order. With no network, an error message is
 * shown. With a null or empty country, an error is set on the entry's layout. Only when both are
 * in place does the location dialog open for the provinces of the chosen country.
 */
package profileedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.view.activity.BaseActivity;
import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;

import app.validation.errors.ErrorCode;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.utils.ErrorMessenger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the province field of an education entry. It checks the network first, then
 * requires a country, and only then opens the province picker.
 */
public final class EducationProvinceClickListener implements View.OnClickListener {
    /**
     * Host screen, used for the network check, for the error message and as the dialog's owner.
     */
    public final BaseActivity activity;
    /**
     * Entry whose countryName and regionName decide whether the dialog can open and what it
     * preselects.
     */
    public final EditEducationOrganizationItem item;
    /**
     * Must be an EducationViewHolder, or the cast on the missing-country path throws
     * ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        EditEducationOrganizationItem editEducationOrganizationItem = this.item;
        final BaseActivity appCompatActivity = this.activity;
        final RecyclerView.ViewHolder holder = this.holder;
        // The Kotlin null checks throw NullPointerException before any UI work if a captured value
        // is null.
        Intrinsics.checkNotNullParameter(appCompatActivity, "$appCompatActivity");
        Intrinsics.checkNotNullParameter(editEducationOrganizationItem, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // When offline, only the network error is shown; the country check and dialog are skipped.
        if (!JvmTypeUtils.isNetworkAvailable(appCompatActivity)) {
            ErrorMessenger.showError(appCompatActivity, new AppError(ErrorCode.NetworkError, "", null));
        } else if (editEducationOrganizationItem.countryName == null || editEducationOrganizationItem.countryName.length() == 0) {
            // A province can only be picked once a country is set
            ((EditEducationOrganizationItem.EducationViewHolder) holder).binding.startDateLayout.setError(view.getContext().getString(R.string.error_required_country));
        } else {
            // Reading the region once keeps the null check and the value passed to the dialog the
            // same.
            String region = editEducationOrganizationItem.regionName;
            // A null region is passed as an empty string so the dialog always gets a non-null
            // preselection. The trailing 16 is passed unchanged to the default-argument helper.
            EditEducationOrganizationItem.showDialog(editEducationOrganizationItem, appCompatActivity, LocationItem.LocationType.Province, editEducationOrganizationItem.countryName, region == null ? "" : region);
        }
    }

    /**
     * The arguments come in a different order from the fields: activity, then holder, then item.
     */
    public EducationProvinceClickListener(BaseActivity baseActivity, RecyclerView.ViewHolder viewHolder, EditEducationOrganizationItem editEducationOrganizationItem) {
        this.activity = baseActivity;
        this.item = editEducationOrganizationItem;
        this.holder = viewHolder;
    }
}
