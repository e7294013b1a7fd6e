/*
 * Dispatches a click by the integer kind set at construction, casting the stored target to the
 * type that kind needs and checking that it is not null first. The branches dismiss a dialog, open
 * connection search with a title and hint taken from the current tab, or toggle a filter checkbox.
 * Others open a video picker, report a saved user, toggle new-password masking, resend a
 * registration code with an analytics event, or swap a dialog for a mobile-number editor. No state
 * is kept beyond kind and target, so each click reads everything it needs from the target at that
 * moment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.databinding.ResetPasswordBinding;
import app.dialogs.DialogBuilder;
import app.misc.ImageLoader;
import app.model.enums.ConnectionFilter;
import app.model.enums.MediaType;
import app.profile.edit.UserActionListener;
import app.repository.AppCache;
import app.report.DialogHelper;
import app.report.MobileConfirmClickListener;
import app.search.SearchTask;
import app.util.AppHelper;
import app.web.PinCodeView;


import com.peldalix.normezo.entity.http.response.user.User;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2;
import com.normezo.v5.screens.main.filters.FilterTopicItem;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.page.PageHeaderSectionItem;
import com.normezo.v5.screens.password.reset.ResetPasswordActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchLandingActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * As with DialogClickListener, kind and target must be created as a matching pair; a wrong target
 * type fails with ClassCastException only when clicked.
 */
public final class TypedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TypedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String hint;
        EditText editText;
        View pinView;
        // Cases 0 to 6 are handled; any other kind, negative or above 6, falls to default and
        // needs a DialogHelper target.
        switch (this.kind) {
            case 0:
                TextButtonDialog textButtonDialog = (TextButtonDialog) this.target;
                Intrinsics.checkNotNullParameter(textButtonDialog, "this$0");
                // Kind 0 of DialogClickListener invokes the dialog's button callback; this one
                // only dismisses the dialog.
                textButtonDialog.dismiss();
                return;
            case 1:
                ConnectionsFragmentV2 connectionsFragmentV2 = (ConnectionsFragmentV2) this.target;
                int initialTabIndex = ConnectionsFragmentV2.INITIAL_TAB_INDEX;
                Intrinsics.checkNotNullParameter(connectionsFragmentV2, "this$0");
                ConnectionFilter connectionFilter = connectionsFragmentV2.getCurrentTab();
                int[] switchMapping = ConnectionsFragmentV2.TAB_CASES;
                // The current tab's ordinal is mapped through TAB_CASES: case 1 gives the discover
                // title, 2 followers and 3 following, and any other mapped value falls back to the
                // discover title.
                switch (switchMapping[connectionFilter.ordinal()]) {
                    case 1:
                        str = connectionsFragmentV2.getString(R.string.connections_discover);
                        break;
                    case 2:
                        str = connectionsFragmentV2.getString(R.string.connections_followers);
                        break;
                    case 3:
                        str = connectionsFragmentV2.getString(R.string.connections_following);
                        break;
                    default:
                        str = connectionsFragmentV2.getString(R.string.connections_discover);
                        break;
                }
                Intrinsics.checkNotNullExpressionValue(str, "when(connectionType) {\n \u2026tions_discover)\n        }");
                // The hint reuses the same mapping: followers and following pass the title just
                // chosen as the argument of hint_search, while discover and any other value use
                // the fixed discover hint.
                switch (switchMapping[connectionsFragmentV2.getCurrentTab().ordinal()]) {
                    case 1:
                        hint = connectionsFragmentV2.getString(R.string.hint_search_discover);
                        break;
                    case 2:
                        hint = connectionsFragmentV2.getString(R.string.hint_search, str);
                        break;
                    case 3:
                        hint = connectionsFragmentV2.getString(R.string.hint_search, str);
                        break;
                    default:
                        hint = connectionsFragmentV2.getString(R.string.hint_search_discover);
                        break;
                }
                Intrinsics.checkNotNullExpressionValue(hint, "when(connectionType) {\n \u2026earch_discover)\n        }");
                // A null userSession throws UninitializedPropertyAccessException under the name
                // appCache; by then the title and hint have already been computed.
                AppCache appCache = connectionsFragmentV2.userSession;
                if (appCache != null) {
                    GroupResponse group = appCache.getGroup();
                    Object groupId = null;
                    if (group != null) {
                        groupId = group.getId();
                    }
                    // The group list for the search is empty when there is no group or its id is
                    // null, and otherwise holds just that one id.
                    List groupIds = groupId == null ? EmptyList.INSTANCE : kotlin.collections.CollectionsKt.listOf(groupId);
                    int searchDefault = SearchLandingActivity.defaultValue;
                    Context context = connectionsFragmentV2.requireContext();
                    SearchTask.SearchType searchType = SearchTask.SearchType.CONNECTION;
                    // The tab's enum constant name is passed as a string alongside the localized
                    // title and hint.
                    String name = connectionsFragmentV2.getCurrentTab().name();
                    String filterTitle = connectionsFragmentV2.getString(R.string.home_connection_search_filter_by_interests);
                    Intrinsics.checkNotNullExpressionValue(filterTitle, "getString(R.string.home_\u2026arch_filter_by_interests)");
                    // The extras fix the header type to Group and label the topic section with the
                    // all-interests string.
                    Bundle bundle = new Bundle();
                    bundle.putString("ExtrasFeedHeaderType", "Group");
                    bundle.putString("ExtrasTopicSectionLabel", connectionsFragmentV2.getString(R.string.all_interests));
                    Unit unit = Unit.INSTANCE;
                    // requireContext above throws IllegalStateException if the fragment is not
                    // attached, so the intent is only started from an attached fragment.
                    connectionsFragmentV2.startActivity(SearchLandingActivity.SearchIntentBuilder.createIntent(context, searchType, str, name, hint, filterTitle, groupIds, bundle));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appCache");
                throw null;
            case 2:
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The target is declared as a generic ViewHolder but must be a
                // FilterTopicItemViewHolder; the tap inverts the checkbox, and setChecked notifies
                // its change listener when the state changes.
                CompoundButton checkBox = ((FilterTopicItem.FilterTopicItemViewHolder) holder).binding.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            case 3:
                NewPostActivity newPostActivity = (NewPostActivity) this.target;
                int zeroCode = NewPostActivity.zeroCode;
                Intrinsics.checkNotNullParameter(newPostActivity, "this$0");
                // mediaType is written before showMediaPicker runs, so any read of the field
                // during that call sees the video description.
                newPostActivity.mediaType = MediaType.VIDEO.getDescription();
                newPostActivity.showMediaPicker();
                return;
            case 4:
                PageHeaderSectionItem pageHeaderSectionItem = (PageHeaderSectionItem) this.target;
                Intrinsics.checkNotNullParameter(pageHeaderSectionItem, "this$0");
                UserActionListener userActionListener = pageHeaderSectionItem.listener;
                // With no listener set the click does nothing; otherwise the item's user is passed
                // on as it stands.
                if (userActionListener != null) {
                    userActionListener.onUserSaved(pageHeaderSectionItem.user);
                    return;
                }
                return;
            case 5:
                // Flips the new-password field between visible and masked text.
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.target;
                int resetDefault = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(resetPasswordActivity, "this$0");
                ResetPasswordBinding resetPasswordBinding = resetPasswordActivity.binding;
                if (resetPasswordBinding != null) {
                    // This is the same toggle as for the retyped-password field, applied to the
                    // new-password layout. Activated means masked, so a tap on an unactivated
                    // field masks it and a second tap reveals it.
                    if (resetPasswordBinding.newPasswordLayout.isActivated()) {
                        ResetPasswordBinding resetPasswordBinding2 = resetPasswordActivity.binding;
                        if (resetPasswordBinding2 != null) {
                            resetPasswordBinding2.newPasswordLayout.setActivated(false);
                            ResetPasswordBinding resetPasswordBinding3 = resetPasswordActivity.binding;
                            if (resetPasswordBinding3 != null) {
                                resetPasswordBinding3.newPasswordLayout.setEndIconDrawable(androidx.core.content.ContextCompat.getDrawable(resetPasswordActivity, R.drawable.ic_password_toggle_off));
                                ResetPasswordBinding resetPasswordBinding4 = resetPasswordActivity.binding;
                                if (resetPasswordBinding4 != null) {
                                    editText = resetPasswordBinding4.newPasswordLayout.getEditText();
                                    if (editText != null) {
                                        // A null transformation method shows the text as typed;
                                        // the cursor then goes to the end, e.g. position 10 for a
                                        // ten-character entry.
                                        editText.setTransformationMethod(null);
                                        editText.setSelection(editText.getText().length());
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ResetPasswordBinding resetPasswordBinding5 = resetPasswordActivity.binding;
                    if (resetPasswordBinding5 != null) {
                        resetPasswordBinding5.newPasswordLayout.setActivated(true);
                        ResetPasswordBinding resetPasswordBinding6 = resetPasswordActivity.binding;
                        if (resetPasswordBinding6 != null) {
                            resetPasswordBinding6.newPasswordLayout.setEndIconDrawable(androidx.core.content.ContextCompat.getDrawable(resetPasswordActivity, R.drawable.ic_password_toggle_on));
                            ResetPasswordBinding resetPasswordBinding7 = resetPasswordActivity.binding;
                            if (resetPasswordBinding7 != null) {
                                editText = resetPasswordBinding7.newPasswordLayout.getEditText();
                                if (editText != null) {
                                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    editText.setSelection(editText.getText().length());
                                    return;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                RegisterStep4Activity registerStep4Activity = (RegisterStep4Activity) this.target;
                int unsetFlag = RegisterStep4Activity.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(registerStep4Activity, "this$0");
                // The resend is requested first; the error text is then hidden and the pin entry
                // cleared, so the new code is typed into an empty field.
                registerStep4Activity.getViewModel().resendVerificationCode(true);
                TextView textView3 = (TextView) registerStep4Activity.findCachedView(R.id.include_verification).findViewById(R.id.txt_error_message);
                textView3.setVisibility(View.GONE);
                View childAt = ((LinearLayout) registerStep4Activity.findCachedView(R.id.include_verification).findViewById(R.id.layout_custom_pin_code)).getChildAt(0);
                // Only the first child of the pin container is checked; if it is not a
                // PinCodeView, no pin is cleared.
                if (childAt instanceof PinCodeView) {
                    pinView = childAt;
                } else {
                    pinView = null;
                }
                if (pinView != null) {
                    PinCodeView pinCodeView = (PinCodeView) pinView;
                    pinCodeView.clearPin();
                }
                // The user is looked up twice; only when the first lookup finds one does the event
                // carry user_id, e.g. id 42 gives user_id "42" with source_screen "registration",
                // and if the second lookup returns null the id is "-1".
                if (registerStep4Activity.getAppCacheRepository().getUser(true) != null) {
                    Pair[] pairArr = new Pair[2];
                    User user = registerStep4Activity.getAppCacheRepository().getUser(true);
                    String valueOf = String.valueOf(user != null ? user.getId() : -1);
                    pairArr[0] = new Pair<>("user_id", valueOf);
                    pairArr[1] = new Pair<>("source_screen", "registration");
                    Analytics.Events.trackEventWithParams("resend_email_verification_code", kotlin.collections.MapsKt.mapOf(pairArr));
                    return;
                }
                // Without a cached user the same event is sent with source_screen alone.
                Analytics.Events.trackEventWithParams("resend_email_verification_code", kotlin.collections.MapsKt.mapOf(new Pair<>("source_screen", "registration")));
                return;
            default:
                // Replaces the current dialog with the mobile number editor.
                DialogHelper textDialogContext = (DialogHelper) this.target;
                Intrinsics.checkNotNullParameter(textDialogContext, "this$0");
                // The old dialog is dismissed before a fresh DialogHelper is built on the same
                // context, so the two are not shown together.
                AlertDialog dialog = textDialogContext.helper.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                DialogHelper dialogContext = new DialogHelper(textDialogContext.mContext);
                // Inflating with a null parent means the layout root's own layout parameters are
                // not applied; the view is handed to buildDialog below.
                View inflate = dialogContext.inflater.inflate(R.layout.dialog_edit_contact_job_post, null);
                EditText editText2 = (EditText) inflate.findViewById(R.id.etMobile);
                TextView textView4 = (TextView) inflate.findViewById(R.id.tvCountryCode);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.ivFlag);
                // The prefix is '+' followed by the number that PhoneNumberUtil returns for the app's
                // country code.
                textView4.setText(new StringBuilder().append('+').append(String.valueOf(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(AppHelper.getCountryCode()))).toString());
                Context flagContext = dialogContext.mContext;
                // The flag image comes from a remote path built around the same country code; no
                // callback is passed, so a failed load is not reported here.
                String sb = new StringBuilder("https://storage.googleapis.com/example-bucket/country/")
                        .append(AppHelper.getCountryCode()).append("/flag.png").toString();
                Intrinsics.checkNotNullExpressionValue(imageView, "ivFlag");
                ImageLoader.loadImageWithCallback(flagContext, sb, imageView, null);
                DialogBuilder dialogBuilder = dialogContext.helper;
                String string = dialogContext.mContext.getString(R.string.all_ok);
                Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.string.all_ok)");
                String string2 = dialogContext.mContext.getString(R.string.all_cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(R.string.all_cancel)");
                // MobileConfirmClickListener receives the new helper and the mobile-number field,
                // and the OK and Cancel labels come from the strings above.
                Dialog confirmDialog = dialogBuilder.buildDialog(inflate, new MobileConfirmClickListener(dialogContext, editText2), string, string2);
                // A null result from buildDialog throws here instead of failing later on show().
                Intrinsics.checkNotNull(confirmDialog);
                confirmDialog.show();
                return;
        }
    }
}
