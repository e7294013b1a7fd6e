/*
 * Runs one of six unrelated screen actions on a click, chosen by the integer action code given to
 * the constructor along with a target object. The chosen branch casts that target to the type it
 * expects. Codes 0 to 4 each have their own case, and any other code reaches the default branch,
 * which finishes a PopupWebViewActivity. The code and target must be paired correctly: a target of
 * the wrong type throws ClassCastException on click, and a null target fails the not-null check.
 */
package app.newsfeed.actions;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2;
import com.normezo.v5.screens.main.cpd.CpdListActivity;
import com.normezo.view.activity.PopupWebViewActivity;

import app.misc.CoroutineLauncher;
import emailverification.ErrorDialogFragment;
import app.login.ContactInfoDialog;
import app.newsfeed.PostUploadDialog;
import app.web.PinCodeView;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int action;
    /**
     * Its type depends on the action code: the newsfeed container fragment for 0, the contact
     * dialog for 1, the CPD list activity for 2, the upload dialog for 3, the error dialog
     * fragment for 4, and the popup web view activity for any other code.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NewsfeedContainerFragmentV2 newsfeedContainerFragmentV2 = (NewsfeedContainerFragmentV2) this.target;
                int initialTab = NewsfeedContainerFragmentV2.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(newsfeedContainerFragmentV2, "this$0");
                // With no cached group the click does nothing; otherwise the group's fields are
                // read and passed on for sharing.
                GroupResponse currentGroup = newsfeedContainerFragmentV2.getAppCache().getGroup();
                if (currentGroup != null) {
                    Context context = newsfeedContainerFragmentV2.requireContext();
                    int groupId = currentGroup.getId();
                    String alias = currentGroup.getAlias();
                    // Null text fields become empty strings before sharing, except schedule, which
                    // is passed through unchanged and may be null.
                    if (alias == null) {
                        alias = "";
                    }
                    String name = currentGroup.getName();
                    if (name == null) {
                        name = "";
                    }
                    String acronym = currentGroup.getAcronym();
                    if (acronym == null) {
                        acronym = "";
                    }
                    String schedule = currentGroup.getSchedule();
                    String contact = currentGroup.getContact();
                    if (contact == null) {
                        contact = "";
                    }
                    String address = currentGroup.getAddress();
                    if (address == null) {
                        address = "";
                    }
                    String website = currentGroup.getWebsite();
                    if (website == null) {
                        website = "";
                    }
                    GroupResponse.UserAccess userAccess = currentGroup.getUserAccess();
                    String accessCode;
                    // The access code is empty both when the group has no user access object and
                    // when that object has no code.
                    if (userAccess == null || (accessCode = userAccess.getAccessCode()) == null) {
                        accessCode = "";
                    }
                    String referralCode = currentGroup.getReferralCode();
                    String referralCodeOrEmpty = referralCode == null ? "" : referralCode;
                    String about = currentGroup.getAbout();
                    // Twelve positional arguments follow, so their order must match shareGroup's
                    // parameters; the last one, about, also defaults to empty.
                    CoroutineLauncher.shareGroup(context, groupId, alias, name, acronym, schedule, contact, address, website, accessCode, referralCodeOrEmpty, about == null ? "" : about);
                }
                return;
            case 1:
                ContactInfoDialog contactInfoDialog = (ContactInfoDialog) this.target;
                int defaultFlag = ContactInfoDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(contactInfoDialog, "this$0");
                contactInfoDialog.dismiss();
                return;
            case 2:
                CpdListActivity cpdListActivity = (CpdListActivity) this.target;
                int defaultGroupId = CpdListActivity.DEFAULT_GROUP_ID;
                Intrinsics.checkNotNullParameter(cpdListActivity, "this$0");
                cpdListActivity.openHistory();
                return;
            case 3:
                PostUploadDialog postUploadDialog = (PostUploadDialog) this.target;
                int initialValue = PostUploadDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(postUploadDialog, "this$0");
                // The listener receives whether an upload is active at the moment of the click;
                // with no listener set, the close button is still hidden.
                PostUploadDialog.UploadListener uploadListener = postUploadDialog.listener;
                if (uploadListener != null) {
                    uploadListener.onCancelRequested(postUploadDialog.isUploadActive());
                }
                ImageButton imageButton = (ImageButton) postUploadDialog.findViewById(R.id.img_btn_close);
                Intrinsics.checkNotNullExpressionValue(imageButton, "img_btn_close");
                // Hiding the close button after it is pressed means the cancel request cannot be
                // made again from this button.
                imageButton.setVisibility(View.GONE);
                return;
            case 4:
                ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) this.target;
                int defaultRequestCode = ErrorDialogFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(errorDialogFragment, "this$0");
                // Without a listener the click is ignored. With a listener but an unset
                // pinCodeView, an UninitializedPropertyAccessException is thrown instead of
                // submitting.
                ErrorDialogFragment.ListFragmentListener listFragmentListener = errorDialogFragment.getListener();
                if (listFragmentListener != null) {
                    PinCodeView pinCodeView = errorDialogFragment.getPinCodeView();
                    if (pinCodeView != null) {
                        // The pin entered in the pin view is turned into text and handed to the
                        // listener's onSubmitCode.
                        listFragmentListener.onSubmitCode(pinCodeView.getPinToText());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pinCodeView");
                        throw null;
                    }
                }
                return;
            default:
                // Every action code other than 0 to 4 lands here, negative codes included.
                PopupWebViewActivity popupWebViewActivity = (PopupWebViewActivity) this.target;
                int noFlags = PopupWebViewActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(popupWebViewActivity, "this$0");
                popupWebViewActivity.finish();
                return;
        }
    }

    /**
     * Nothing checks that the target matches the action code until the click happens.
     */
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
