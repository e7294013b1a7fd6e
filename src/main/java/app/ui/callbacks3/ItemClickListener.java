/*
 * Click listener that runs one of eight actions chosen by the case index given at construction.
 * The target must be of the type that case casts it to. Most cases forward the click: sharing to
 * Facebook, opening a carousel item, copying an invite link, or resetting CPD filters. The others
 * post login state, flip a topic checkbox, leave registration for the login screen, or switch
 * mobile-number confirmation into edit mode.
 */
package app.ui.callbacks3;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.config.LoginConfig;
import app.connections.ConnectionsInviteSheet;
import app.di.SingleUseValue;
import app.login.LoginViewModel;
import app.model.enums.ShareChannel;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;
import com.normezo.v5.screens.home.CarouselSectionItem;
import com.normezo.v5.screens.home.ExpandedImageItem;
import com.normezo.v5.screens.login.LoginSignupActivity;
import com.normezo.v5.screens.main.newsfeed.post.topic.v2.TopicItem;
import com.normezo.v5.screens.register.RegisterStep1Activity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.cpd.CpdFilterSection;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Indexes 0 to 6 have their own case, and any other value runs the CPD
     * filter reset.
     */
    public final int caseIndex;
    /**
     * The object the chosen case casts and acts on. A type that does not match throws
     * ClassCastException on click.
     */
    public final Object target;

    public ItemClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ActionPlatformDialog dialog = (ActionPlatformDialog) this.target;
                // Asks the dialog's view model to share through the Facebook channel.
                dialog.getViewModel().share(ShareChannel.FACEBOOK);
                return;
            case 1:
                ExpandedImageItem expandedImageItem = (ExpandedImageItem) this.target;
                CarouselSectionItem.Listener listener = expandedImageItem.getListener();
                // The item goes to the carousel listener only when one is set; otherwise the click
                // is ignored.
                if (listener != null) {
                    listener.onItemClick(expandedImageItem.getItem());
                    return;
                }
                return;
            case 2:
                LoginSignupActivity loginSignupActivity = (LoginSignupActivity) this.target;
                LoginViewModel loginViewModel = loginSignupActivity.loginViewModel;
                // Looks up the remote login config for the locale stored in the app cache. It then
                // posts that config's mobile-number support flag to the login state as a
                // SingleUseValue.
                LoginConfig loginConfig = loginViewModel.getRemoteConfigRepository().getLoginConfig(loginViewModel.getAppCache().getLocale());
                loginViewModel.getLoginState().setValue(new SingleUseValue<>(loginConfig.getHasMobileNumberSupport()));
                return;
            case 3:
                ConnectionsInviteSheet connectionsInviteSheet = (ConnectionsInviteSheet) this.target;
                ConnectionsInviteSheet.InviteActions inviteActions = connectionsInviteSheet.listener;
                // Copying the invite link happens only when the sheet has a listener.
                if (inviteActions != null) {
                    inviteActions.onCopyLink();
                    return;
                }
                return;
            case 4:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.target;
                // The target is cast to TopicItem.TopicViewHolder and its checkbox is flipped, so
                // a checked box becomes unchecked and the reverse.
                CompoundButton checkBox = ((TopicItem.TopicViewHolder) viewHolder).binding.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            case 5:
                RegisterStep1Activity registerStep1Activity = (RegisterStep1Activity) this.target;
                // Opens the login screen and finishes registration step 1, so going back does not
                // return to it.
                registerStep1Activity.startActivity(new Intent(registerStep1Activity, LoginSignupActivity.class));
                registerStep1Activity.finish();
                return;
            case 6:
                RegisterStep4Activity registerStep4Activity = (RegisterStep4Activity) this.target;
                // Entering edit mode hides Edit and Confirm and shows Save.
                registerStep4Activity.setEditMode(true);
                ((MaterialButton) registerStep4Activity.findCachedViewById(R.id.include_mobile_number_confirmation).findViewById(R.id.btn_edit_mobile_number)).setVisibility(View.GONE);
                ((MaterialButton) registerStep4Activity.findCachedViewById(R.id.include_mobile_number_confirmation).findViewById(R.id.btn_confirm)).setVisibility(View.GONE);
                ((MaterialButton) registerStep4Activity.findCachedViewById(R.id.include_mobile_number_confirmation).findViewById(R.id.btn_save)).setVisibility(View.VISIBLE);
                return;
            default:
                CpdFilterSection cpdFilterSection = (CpdFilterSection) this.target;
                // Forwards the reset to the section listener, which must not be null.
                cpdFilterSection.listener.onResetClick();
                return;
        }
    }
}
