/*
 * Adapts one object to four callback interfaces (Play Services task success, RxJava Consumer,
 * activity result and lifecycle Observer) and routes each call to a screen held in target.
 * onSuccess and accept ignore kind: the first always treats target as a Function1 and the second
 * as a RegisterStep4Activity. onActivityResult handles kind 2 and sends any other kind to the
 * connection search view. onChanged handles kinds 3 to 6 and sends the rest to the self-assessment
 * details screen. The kind and target given at construction must agree, since every branch casts
 * target without checking.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity;
import com.normezo.v5.screens.main.cpd.CpdsViewModel;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentDetailsActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.splash.SplashGroupActivity;
import com.normezo.v5.screens.splash.SplashMainActivity;

import java.util.ArrayList;

import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import app.groups3.GroupSelectDialog;
import app.validation.errors.ErrorCode;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnSuccessListener;
import app.utils.ErrorMessenger;
import app.model.AppError;
import app.newsfeed.NewsFeedFragment;
import kotlin.jvm.internal.Intrinsics;
import connection.search.ConnectionSearchView;
import app.di.SingleUseValue;
import io.reactivex.functions.Consumer;
import app.analytics.Analytics.Events;
import kotlin.Pair;
import app.ui.util.ToastUtils;
import app.education.EducationPresenter;

/**
 * kind selects the branch in onActivityResult and onChanged only; target is cast to whatever type
 * the called method or branch expects.
 */
public final class ScreenCallback implements OnSuccessListener, ActivityResultCallback, Observer, Consumer {
    public final int kind;
    public final Object target;

    public ScreenCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The task result is cast to Boolean, so a non-Boolean result throws; the callback is then
     * always invoked with TRUE.
     */
    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = (Function1) this.target;
        Boolean result = (Boolean) obj;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(Boolean.TRUE);
    }

    /**
     * Each emitted mobile number switches the confirmation panel's controls: save is hidden, edit
     * and confirm are shown, the number field is disabled and its error is cleared.
     */
    @Override
    public final void accept(Object obj) {
        RegisterStep4Activity activity = (RegisterStep4Activity) this.target;
        String mobileNumber = (String) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((MaterialButton) activity.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.btn_save)).setVisibility(View.GONE);
        ((MaterialButton) activity.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.btn_edit_mobile_number)).setVisibility(View.VISIBLE);
        ((MaterialButton) activity.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.btn_confirm)).setVisibility(View.VISIBLE);
        ((TextInputEditText) activity.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.tiet_mobile_number)).setEnabled(false);
        ((TextInputLayout) activity.findCachedView(R.id.include_mobile_number_confirmation).findViewById(R.id.ti_mobile_number)).setError(null);
    }

    /**
     * Both branches compare against custom result codes rather than RESULT_OK.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 2: {
                CpdBookmarkActivity activity = (CpdBookmarkActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only result code 4 refreshes the bookmarks; RESULT_OK and every other code leave
                // the list as it is.
                if (result.getResultCode() == 4) {
                    CpdsViewModel.refreshBookmarks(activity.getViewModel());
                }
                return;
            }
            default: {
                ConnectionSearchView controller = (ConnectionSearchView) this.target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                if (result.getResultCode() == 3) {
                    Intent intent = result.getData();
                    // A missing follow extra reads as false, while a missing intent gives null and
                    // skips the update.
                    Boolean followed = intent != null ? Boolean.valueOf(intent.getBooleanExtra("ExtrasIsFollowed", false)) : null;
                    if (followed != null) {
                        boolean isFollowed = followed.booleanValue();
                        Number clickedPosition = controller.clickedPosition;
                        // When no clicked position is stored, no row is updated.
                        if (clickedPosition != null) {
                            int position = clickedPosition.intValue();
                            EducationPresenter usersAdapter = controller.usersAdapter;
                            if (usersAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("usersAdapter");
                                throw null;
                            }
                            usersAdapter.updateItem(position, isFollowed);
                        }
                    }
                    // The stored position is cleared for every result with code 3, whether or not
                    // a row was updated; other codes keep it.
                    controller.clickedPosition = null;
                }
                return;
            }
        }
    }

    /**
     * Each branch except kind 6 takes its value through SingleUseValue.consume and does nothing
     * when that returns null.
     */
    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Stays 0, the value of Activity.RESULT_CANCELED, unless the edit-work branch sees a
        // successful save and sets -1, RESULT_OK.
        int resultCode = 0;
        switch (kind) {
            case 3: {
                NewsFeedFragment fragment = (NewsFeedFragment) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList groups = (ArrayList) value.consume();
                if (groups != null) {
                    // The dialog receives the groups list and the currently cached group, is kept
                    // in sheetDialog and gets groupSelectListener before show is called.
                    GroupSelectDialog groupSelectDialog = new GroupSelectDialog(fragment.requireContext(), groups, fragment.getAppCacheRepository().getGroup());
                    fragment.sheetDialog = groupSelectDialog;
                    groupSelectDialog.listener = fragment.groupSelectListener;
                    groupSelectDialog.show();
                }
                return;
            }
            case 4: {
                MoreFragment fragment = (MoreFragment) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GroupResponse groupResponse = (GroupResponse) value.consume();
                if (groupResponse != null) {
                    // For id 99 the ExtrasGroup key is removed and SplashMainActivity is opened
                    // without caching the group or tracking a switch; any other id is cached and
                    // tracked first.
                    if (groupResponse.id == 99) {
                        fragment.getAppCacheRepository().removeKeys("ExtrasGroup");
                        Intent intent = new Intent(fragment.requireContext(), SplashMainActivity.class);
                        // Both branches attach the same ExtrasDeeplink value.
                        intent.putExtra("ExtrasDeeplink", "appscheme://host.example/newsfeed");
                        // No task flags are set here, so the splash opens on top of the current
                        // task.
                        fragment.startActivity(intent);
                    } else {
                        fragment.getAppCacheRepository().setGroup(groupResponse);
                        Pair[] pairs = new Pair[1];
                        pairs[0] = new Pair<>("group_id", groupResponse.id);
                        Analytics.Events.track("group_switch", MapsKt.mapOf(pairs));
                        Intent intent = new Intent(fragment.requireContext(), SplashGroupActivity.class);
                        intent.putExtra("ExtrasDeeplink", "appscheme://host.example/newsfeed");
                        fragment.startActivity(intent);
                    }
                }
                return;
            }
            case 5: {
                Activity activity = (EditWorkActivity) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Boolean saved = (Boolean) value.consume();
                if (saved != null) {
                    if (saved.booleanValue()) {
                        // A null Analytics.context throws before the edit_profile event is
                        // tracked.
                        Context context = Analytics.context;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        Events.trackEvent("edit_profile");
                        resultCode = -1;
                    }
                    // The screen finishes for any non-null value: true returns RESULT_OK, false
                    // returns RESULT_CANCELED.
                    activity.setResult(resultCode);
                    activity.finish();
                }
                return;
            }
            case 6: {
                ViewPageProfileActivity activity = (ViewPageProfileActivity) this.target;
                AppError appError = (AppError) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The error arrives unwrapped, not in a SingleUseValue, and is always shown
                // through ErrorMessenger.
                ErrorMessenger.showError(activity, appError);
                return;
            }
            default: {
                SelfAssessmentDetailsActivity activity = (SelfAssessmentDetailsActivity) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppError appError = (AppError) value.consume();
                if (appError != null) {
                    // ExamNotFound shows its own message as a short toast; other codes use the
                    // shared error display.
                    if (appError.getCode() == ErrorCode.ExamNotFound) {
                        ToastUtils.showToast(activity, appError.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        ErrorMessenger.showError(activity, appError);
                    }
                }
                return;
            }
        }
    }
}
