/*
 * Click listener that runs one of nine actions chosen by the case index given at construction, on
 * a target the case casts to its expected type. The actions share to WhatsApp, retry the network,
 * open "see all" for a feed section, replace the login error dialog with contact info, email an
 * invite, open a notification, pick a registration method, confirm a mobile number, or open CPD
 * sorting. Indexes 0 to 7 have their own case, and every other value runs the sort action.
 */
package app.ui.callbacks3;

import android.view.View;


import app.analytics.Analytics;
import app.connections.ConnectionsInviteSheet;
import android.app.Dialog;
import app.logging.AppUtils;
import app.login.ContactInfoDialog;
import app.model.enums.ProfileContactType;
import app.model.enums.ShareChannel;
import app.notification.NotificationListener;

import com.normezo.R;
import com.normezo.v5.screens.error.NetworkErrorActivity;
import com.normezo.v5.screens.home.FeedSection;
import com.normezo.v5.screens.login.LoginSignupActivity;
import com.normezo.v5.screens.main.notification.NotificationItem;
import com.normezo.v5.screens.register.RegisterStep1Activity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.register.SelectionDialog;
import com.normezo.v5.screens.search.cpd.CpdSortSection;

import java.util.List;

public final class NavigationClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public NavigationClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only the notification case uses this value. It stays 0 when the notification data has no
        // id.
        int notificationId = 0;
        switch (this.caseIndex) {
            case 0:
                ActionPlatformDialog dialog = (ActionPlatformDialog) this.target;
                // Asks the dialog's view model to share through the WhatsApp channel.
                dialog.getViewModel().share(ShareChannel.WHATS_APP);
                return;
            case 1:
                NetworkErrorActivity networkErrorActivity = (NetworkErrorActivity) this.target;
                // Retry is left entirely to the network error screen.
                networkErrorActivity.retryConnection();
                return;
            case 2:
                FeedSection feedSection = (FeedSection) this.target;
                // The "see all" click is forwarded only when the section has a callback.
                FeedSection.Callback callback = feedSection.getCallback();
                if (callback != null) {
                    callback.onSeeAllClick();
                    return;
                }
                return;
            case 3:
                LoginSignupActivity loginSignupActivity = (LoginSignupActivity) this.target;
                // Any current error dialog is dismissed before it is replaced, so errorDialog
                // refers to at most one dialog, and the new one is the contact-info dialog.
                Dialog errorDialog = loginSignupActivity.errorDialog;
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }
                loginSignupActivity.errorDialog = null;
                loginSignupActivity.errorDialog = new ContactInfoDialog(loginSignupActivity);
                loginSignupActivity.errorDialog.show();
                return;
            case 4:
                ConnectionsInviteSheet connectionsInviteSheet = (ConnectionsInviteSheet) this.target;
                ConnectionsInviteSheet.InviteActions inviteActions = connectionsInviteSheet.listener;
                // The email invite is sent only when the sheet has a listener.
                if (inviteActions != null) {
                    inviteActions.onInviteEmail();
                    return;
                }
                return;
            case 5:
                NotificationItem notificationItem = (NotificationItem) this.target;
                NotificationListener notificationListener = notificationItem.getListener();
                Integer id = notificationItem.getData().getId();
                // A null id is passed on as 0. For example, data with id 42 calls
                // onNotificationClick(42, item), and data with no id calls onNotificationClick(0,
                // item). The item's listener is used without a null check.
                if (id != null) {
                    notificationId = id.intValue();
                }
                notificationListener.onNotificationClick(notificationId, notificationItem);
                return;
            case 6:
                RegisterStep1Activity registerStep1Activity = (RegisterStep1Activity) this.target;
                // The static SelectionDialog.shown flag guards against opening a second selection
                // dialog; while it is set, the click does nothing.
                if (!SelectionDialog.shown) {
                    String title = registerStep1Activity.getString(R.string.titles_account_registration_method);
                    String emailLabel = registerStep1Activity.getString(R.string.register_step_1_method_email);
                    String emailRow = registerStep1Activity.getString(R.string.register_step_1_email_row);
                    String mobileLabel = registerStep1Activity.getString(R.string.register_step_1_method_mobile_number);
                    String mobileRow = registerStep1Activity.getString(R.string.register_step_1_mobile_number_row);
                    // Two options are offered, email and mobile number, each with its label,
                    // contact type and row text taken from string resources.
                    List options = kotlin.collections.CollectionsKt.listOf(new SelectionDialog.SelectionOption[]{new SelectionDialog.SelectionOption<>(emailLabel, ProfileContactType.EMAIL, emailRow), new SelectionDialog.SelectionOption<>(mobileLabel, ProfileContactType.MOBILE, mobileRow)});
                    // The view model's current contact type is passed in as the preselected
                    // option.
                    ProfileContactType selectedType = registerStep1Activity.getViewModel().getContactType();
                    SelectionDialog<ProfileContactType> selectionDialog = new SelectionDialog<>(registerStep1Activity, title, options, selectedType, false, false, 300);
                    // The activity's dialog listener is attached before show, so the user's choice
                    // reaches the activity.
                    selectionDialog.listener = registerStep1Activity.dialogListener;
                    selectionDialog.show();
                    return;
                }
                return;
            case 7:
                RegisterStep4Activity registerStep4Activity = (RegisterStep4Activity) this.target;
                // The mobile_number_confirmation event is tracked through Segment analytics and
                // written to the debug log before the view model confirms the number, with null as
                // the argument.
                com.segment.analytics.Analytics.with(Analytics.context).track("mobile_number_confirmation", null);
                AppUtils.debugLog("Analytics\n Tracked event: mobile_number_confirmation");
                registerStep4Activity.getViewModel().confirmMobileNumber(null);
                return;
            default:
                CpdSortSection cpdSortSection = (CpdSortSection) this.target;
                // Any index outside 0 to 7 lands here and forwards the sort click to the section
                // listener, which must not be null.
                cpdSortSection.listener.onSortClick();
                return;
        }
    }
}
