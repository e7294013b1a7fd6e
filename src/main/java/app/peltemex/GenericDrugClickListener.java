/*
 * Handles two click actions chosen by kind. Kind 0 opens a generic drug's detail screen from an
 * adapter, and any other kind opens a group screen from the main activity. The group branch
 * flattens a GroupResponse into plain arguments for CoroutineLauncher.openGroup, replacing missing
 * text fields with an empty string.
 */
package app.peltemex;

import android.os.Bundle;
import android.view.View;

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.v5.screens.peltemex.DrugInformationGenericFragment;
import com.normezo.v5.screens.main.MainActivity;

import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class GenericDrugClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public GenericDrugClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DrugByIdResponse.Generic selectedGeneric = (DrugByIdResponse.Generic) first;
                GenericAdapter this$0 = (GenericAdapter) second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                DrugInformationGenericFragment drugInformationGenericFragment = new DrugInformationGenericFragment();
                Bundle bundle = new Bundle();
                Integer genericId;
                // A null generic or a null generic id both become 0 under the id key.
                int id = (selectedGeneric != null && (genericId = selectedGeneric.getId()) != null) ? genericId : 0;
                bundle.putInt("id", id);

                drugInformationGenericFragment.setArguments(bundle);
                CoroutineLauncher.showFragment(this$0.activity, drugInformationGenericFragment);
                break;
            }
            default: {
                MainActivity this$0 = (MainActivity) first;
                GroupResponse selectedGroup = (GroupResponse) second;
                int defaultFlag = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // The id is read directly as an int, while the text fields below are each
                // null-guarded.
                int id = selectedGroup.getId();
                String fallback = "";
                String alias = (selectedGroup.getAlias() != null) ? selectedGroup.getAlias() : fallback;
                String name = (selectedGroup.getName() != null) ? selectedGroup.getName() : fallback;
                String groupInitials = (selectedGroup.getAcronym() != null) ? selectedGroup.getAcronym() : fallback;
                // The image URL is the one value left null when missing. Only the display photo is
                // checked here, so its URL may itself be null.
                String imageUrl = (selectedGroup.getDisplayPhoto() != null) ? selectedGroup.getDisplayPhoto().getUrl() : null;
                String contact = (selectedGroup.getContact() != null) ? selectedGroup.getContact() : fallback;
                String address = (selectedGroup.getAddress() != null) ? selectedGroup.getAddress() : fallback;
                String website = (selectedGroup.getWebsite() != null) ? selectedGroup.getWebsite() : fallback;
                GroupResponse.UserAccess userAccess = selectedGroup.getUserAccess();
                // The access code needs both the user-access object and its code to be present; if
                // either is missing, an empty string is used.
                String accessCode = (userAccess != null && userAccess.getAccessCode() != null) ? userAccess.getAccessCode() : fallback;
                String referralCode = (selectedGroup.getReferralCode() != null) ? selectedGroup.getReferralCode() : fallback;
                String about = (selectedGroup.getAbout() != null) ? selectedGroup.getAbout() : fallback;

                // Arguments are positional: openGroup receives the id, alias, name, initials,
                // image URL, contact, address, website, access code, referral code and about text
                // in this order.
                CoroutineLauncher.openGroup(this$0, id, alias, name, groupInitials, imageUrl, contact, address, website, accessCode, referralCode, about);
                break;
            }
        }
    }
}
