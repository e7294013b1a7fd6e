/*
 * Handles two click actions chosen by kind. Kind 0 opens the detail screen for a drug class from a
 * class adapter, and any other kind opens a country picker for a work-organization item. Both
 * branches cast first and second to fixed types, so the caller must pair kind with matching
 * objects.
 */
package app.peltemex;

import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse;
import com.normezo.v5.screens.peltemex.DrugInformationGenericClassFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;

import com.normezo.view.activity.BaseActivity;
import app.misc.CoroutineLauncher;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;
import kotlin.jvm.internal.Intrinsics;

public final class DrugClassClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public DrugClassClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DrugGenericResponse.Classe clazz = (DrugGenericResponse.Classe) first;
                ClassAdapter this$0 = (ClassAdapter) second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                DrugInformationGenericClassFragment drugInformationGenericClassFragment = new DrugInformationGenericClassFragment();
                Bundle bundle = new Bundle();
                Integer classId;
                // Only the adapter is checked for null; a null class or a null class id both send
                // 0 under the id key.
                int i = (clazz != null && (classId = clazz.getId()) != null) ? classId : 0;
                bundle.putInt("id", i);

                drugInformationGenericClassFragment.setArguments(bundle);
                CoroutineLauncher.showFragment(this$0.activity, drugInformationGenericClassFragment);
                break;
            }
            default: {
                BaseActivity appCompatActivity = (BaseActivity) first;
                EditWorkOrganizationItem this$0 = (EditWorkOrganizationItem) second;
                Intrinsics.checkNotNullParameter(appCompatActivity, "$appCompatActivity");
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // The picker opens only when a network connection is available. Otherwise a
                // NetworkError with an empty message is shown and nothing else happens.
                boolean networkConnected = JvmTypeUtils.isNetworkAvailable(appCompatActivity);
                if (networkConnected) {
                    LocationItem.LocationType country = LocationItem.LocationType.Country;
                    String fallback = "";
                    // A null stored country is passed as an empty string, so the picker never
                    // receives null as its current selection.
                    String selectedCountry = (this$0.country != null) ? this$0.country : fallback;
                    this$0.showLocationPicker(appCompatActivity, country, selectedCountry);
                } else {
                    ErrorMessenger.showError(appCompatActivity, new AppError(ErrorCode.NetworkError, "", null));
                }
                break;
            }
        }
    }
}
