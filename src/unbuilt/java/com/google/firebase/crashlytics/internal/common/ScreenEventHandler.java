/*
 * Routes callbacks from RxJava, LiveData and Play services Tasks to the right screen code, so a
 * single class can serve as the listener for many screens. Each instance is fixed at construction
 * to one kind number and one target object. accept and onChanged switch on kind and cast target to
 * the screen type that branch expects, then update that screen's views, adapters or dialogs. then
 * ignores kind and copies a finished Task's outcome into the TaskCompletionSource held in target.
 * Nothing checks at construction that kind and target match, so a mismatch only shows up as a
 * ClassCastException when an event arrives.
 */
package com.google.firebase.crashlytics.internal.common;

import app.newsfeed4.OrganizationListAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.peldalix.normezo.entity.v5.entities.organization.Organization;
import com.normezo.R;
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity;
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentDetailsActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;

import app.databinding.ActionBarBinding;
import app.databinding.BaseListBinding;
import app.databinding.FormBinding;
import app.databinding.WorkListBinding;
import app.databinding.ShimmerLinearBinding;

import app.groups3.GroupSelectionDialog;

import app.di.SingleUseValue;

import androidx.appcompat.app.AlertDialog;

import groups.GroupsViewModel;
import app.feed.postmenu.YourGroupsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.login.LoginDialog;

import app.model.AppError;

import app.newsfeed.NewsFeedFragment;

import app.profile.edit.EditProfileViewModel;
import app.profile.edit.LocationViewModel;
import app.profile.edit.OrganizationListener;

import app.register.RegisterStep3ViewModel;

import app.ui.util.ToastUtils;

import app.utils.ErrorMessenger;

public final class ScreenEventHandler implements Continuation, io.reactivex.functions.Consumer, Observer {
    /**
     * Picks the branch in accept and onChanged and is never reassigned; a value with no case of
     * its own falls to that method's default branch, not to an error.
     */
    public final /* synthetic */ int kind;
    /**
     * Held as Object and cast again on each use, so its real type has to match the branch that
     * kind selects, in whichever method the instance is registered with.
     */
    public final /* synthetic */ Object target;

    /**
     * Stores both values without checking them; the first event is where a wrong pairing or a null
     * target surfaces.
     */
    public ScreenEventHandler(int kind, Object screen) {
        this.kind = kind;
        this.target = screen;
    }

    /**
     * Kind 1 expects a String from the login form and a LoginDialog target; every other kind, not
     * only one number, takes the default branch with a List of AppError and an
     * EditBasicProfileActivity target.
     */
    @Override
    public final /* synthetic */ void accept(Object event) {
        // i2 starts at 1 to mean empty text and is cleared to 0 for any non-empty string, so it
        // works as a boolean flag for the visibility choice below.
        int i2 = 1;
        switch (this.kind) {
            case 1: {
                String s2 = (String)event;
                // Throws NullPointerException at once if the target is null, before any view field
                // is read.
                Intrinsics.checkNotNullParameter((Object)((LoginDialog)this.target), (String)"this$0");
                View view = ((LoginDialog)this.target).loginForm.hintView;
                // A null string throws here instead of failing later at length().
                Intrinsics.checkNotNullExpressionValue((Object)s2, (String)"it");
                if (s2.length() != 0) {
                    i2 = 0;
                }
                // The view (the clear button) shows only while there is text, e.g. "" hides it and "a" shows it.
                view.setVisibility((int)(i2 != 0 ? View.GONE : View.VISIBLE));
                ((LoginDialog)this.target).loginForm.submitButton.setEnabled(s2.length() > 0);
                return;
            }
            default: {
                // Handles a validation result for the basic-profile form: an empty list means the
                // form passed, and each error in a non-empty list is shown on one field or as a
                // message.
                EditBasicProfileActivity activity = (EditBasicProfileActivity)this.target;
                List list = (List)event;
                Intrinsics.checkNotNullParameter((Object)activity, (String)"this$0");
                FormBinding formBinding = activity.binding;
                // The binding is read again and null-checked before every use;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it never runs, and an activity whose binding was never set fails here.
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                // All eight layouts are cleared first so errors from an earlier emission don't
                // stay on screen when the new list no longer names that field; leaving this out
                // would keep stale messages next to fixed fields.
                formBinding.tagLayout.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.middleNameLayout.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.linkLayout.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.phoneLayout.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.titleLayout.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.fakeLayout.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.field.setErrorEnabled(false);
                formBinding = activity.binding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                    throw null;
                }
                formBinding.userTypeLayout.setErrorEnabled(false);
                // hasErrors is set from the list alone, before any error is shown, so code that
                // reads it later sees the result of the most recent emission only.
                if (list.isEmpty()) {
                    activity.hasErrors = false;
                } else {
                    activity.hasErrors = true;
                    // Errors are applied in list order, so when two errors target the same layout
                    // the later one wins; for example codes 138 then 139 leave tagLayout showing
                    // limit_name rather than required_firstname.
                    for (AppError appError : (List<AppError>)list) {
                        FormBinding errorBinding;
                        // error code ordinals mapped to the form field that shows them
                        switch (appError.code.ordinal()) {
                            // Matching uses the enum ordinal, so the mapping depends on the
                            // declaration order of the error code constants; adding or moving a
                            // constant ahead of these shifts every number below.
                            case 10: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.phoneLayout.setError(activity.getString(R.string.error_mobile_number_already_used));
                                break;
                            }
                            case 11: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.phoneLayout.setError(activity.getString(R.string.error_invalid_mobile_format));
                                break;
                            }
                            // This code has no field of its own and shows a short toast, leaving
                            // all field errors as they are.
                            case 15: {
                                ToastUtils.show(activity, R.string.error_generic, Toast.LENGTH_SHORT);
                                break;
                            }
                            case 124: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.titleLayout.setError(activity.getString(R.string.error_required_country));
                                break;
                            }
                            case 125: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.fakeLayout.setError(activity.getString(R.string.error_required_province));
                                break;
                            }
                            case 126: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.field.setError(activity.getString(R.string.error_required_city));
                                break;
                            }
                            case 129: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.userTypeLayout.setError(activity.getString(R.string.error_required_usertype));
                                break;
                            }
                            case 138: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.tagLayout.setError(activity.getString(R.string.required_firstname));
                                break;
                            }
                            case 139: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                // Codes 139, 140 and 142 all use limit_name but put it on three
                                // different layouts.
                                errorBinding.tagLayout.setError(activity.getString(R.string.limit_name));
                                break;
                            }
                            case 140: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.middleNameLayout.setError(activity.getString(R.string.limit_name));
                                break;
                            }
                            case 141: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.linkLayout.setError(activity.getString(R.string.required_lastname));
                                break;
                            }
                            case 142: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.linkLayout.setError(activity.getString(R.string.limit_name));
                                break;
                            }
                            case 144: {
                                errorBinding = activity.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                    throw null;
                                }
                                errorBinding.phoneLayout.setError(activity.getString(R.string.error_mobile_number_required));
                                break;
                            }
                            // Any ordinal not listed above, for example 12, goes to ErrorMessenger
                            // instead of a field, so new error codes still reach the user without
                            // a case here.
                            default: {
                                ErrorMessenger.showError(activity, appError);
                                break;
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Each kind expects its own event type (Boolean, SingleUseValue, Unit or a join result) and
     * its own target screen; the default branch takes every kind without a case, including 1 and
     * 7.
     */
    @Override
    public final void onChanged(Object event) {
        // visibility stays View.VISIBLE unless a branch sets it to View.GONE; cases 5 and 9 use it
        // as the value for true.
        int visibility = View.VISIBLE;
        switch (this.kind) {
            case 2: {
                Boolean bl2 = (Boolean)event;
                // Kind 2: true keeps contentLayout visible after calling s() on the bookmark list
                // adapter, while false hides the layout without touching the adapter.
                Intrinsics.checkNotNullParameter((Object)((CpdBookmarkActivity)this.target), (String)"this$0");
                ShimmerLinearBinding shimmerLinearBinding = ((CpdBookmarkActivity)this.target).binding;
                if (shimmerLinearBinding != null) {
                    View view = shimmerLinearBinding.contentLayout;
                    Intrinsics.checkNotNullExpressionValue((Object)bl2, (String)"it");
                    if (bl2.booleanValue()) {
                        qi.a_2 cpdListAdapter = ((CpdBookmarkActivity)this.target).cpdListAdapter;
                        if (cpdListAdapter != null) {
                            cpdListAdapter.s();
                        } else {
                            // An adapter that was never set throws before any visibility change,
                            // so contentLayout keeps its old state.
                            Intrinsics.throwUninitializedPropertyAccessException((String)"cpdListAdapter");
                            throw null;
                        }
                    } else {
                        visibility = View.GONE;
                    }
                    view.setVisibility(visibility);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                throw null;
            }
            case 3: {
                GroupsViewModel.JoinGroupResult joinGroupResult = (GroupsViewModel.JoinGroupResult)event;
                // Kind 3: every emission makes the groups view model refresh with true, whatever
                // result it carries.
                Intrinsics.checkNotNullParameter((Object)((YourGroupsFragment)this.target), (String)"this$0");
                ((YourGroupsFragment)this.target).getViewModel().refresh(true);
                return;
            }
            case 4: {
                // Kind 4: the event wraps an optional message for the news feed; a null from
                // take() shows nothing.
                Fragment fragment = (NewsFeedFragment)this.target;
                SingleUseValue singleUseValue = (SingleUseValue)event;
                Intrinsics.checkNotNullParameter((Object)fragment, (String)"this$0");
                String string4 = (String)singleUseValue.take();
                if (string4 != null) {
                    // The duration 0 is the value of Toast.LENGTH_SHORT.
                    ToastUtils.show(fragment.requireActivity(), (String)string4, (int)0);
                }
                return;
            }
            case 5: {
                Boolean bl3 = (Boolean)event;
                // Kind 5: the topic screen's loading overlay follows the Boolean, visible for true
                // and gone for false.
                Intrinsics.checkNotNullParameter((Object)((TopicActivity)this.target), (String)"this$0");
                BaseListBinding baseListBinding = ((TopicActivity)this.target).binding;
                if (baseListBinding != null) {
                    View view = (FrameLayout)baseListBinding.layoutLoadingOverlay.flLoading;
                    Intrinsics.checkNotNullExpressionValue((Object)view, (String)"binding.layoutLoadingOverlay.flLoading");
                    Intrinsics.checkNotNullExpressionValue((Object)bl3, (String)"it");
                    view.setVisibility(bl3.booleanValue() ? visibility : View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                throw null;
            }
            case 6: {
                SingleUseValue singleUseValue = (SingleUseValue)event;
                // Kind 6: a non-null Unit from take() dismisses the verification dialog if it
                // exists, refreshes the group list with false and shows a success toast; a null
                // does none of this.
                Intrinsics.checkNotNullParameter((Object)((MoreFragment)this.target), (String)"this$0");
                Unit unit = (Unit)singleUseValue.take();
                if (unit != null) {
                    AlertDialog appDialog = ((MoreFragment)this.target).verificationDialog;
                    if (appDialog != null) {
                        appDialog.dismiss();
                    }
                    ((MoreFragment)this.target).getGroupListViewModel().refresh(false);
                    // The duration 1 is the value of Toast.LENGTH_LONG.
                    ToastUtils.show(((MoreFragment)this.target).requireActivity(), (int)R.string.all_success, (int)1);
                }
                return;
            }
            case 8: {
                // Kind 8: each emission adds one new work organization entry to the edit-work list
                // and then scrolls the list.
                Unit unit = (Unit)event;
                Intrinsics.checkNotNullParameter((Object)((EditWorkActivity)this.target), (String)"this$0");
                qi.a_2 organizationAdapter = ((EditWorkActivity)this.target).getOrganizationAdapter();
                // The position is taken before the adapter is changed: if t() returns 3 at this
                // point, q receives position 2.
                int n4 = ((EditWorkActivity)this.target).getOrganizationAdapter().t() - 1;
                ti.a_2[] items = new ti.a_2[1];
                // A new Organization is built on every emission, so entries never share one
                // instance.
                Organization organization = new Organization(0, 0, null, "", null, null, "work", null, null, null, (String)"Present", null, null, 7094, null);
                LocationViewModel locationViewModel = ((EditWorkActivity)this.target).locationViewModel;
                // locationViewModel, registrationStep3ViewModel, disposable and
                // workSuggestionAdapter must all be set, or this throws with that field's name
                // before q runs and the list stays as it was; organizationListener is passed on
                // without a check.
                if (locationViewModel != null) {
                    EditProfileViewModel editProfileViewModel = ((EditWorkActivity)this.target).getViewModel();
                    RegisterStep3ViewModel registerStep3ViewModel = ((EditWorkActivity)this.target).registrationStep3ViewModel;
                    if (registerStep3ViewModel != null) {
                        lm.a_2 disposable = ((EditWorkActivity)this.target).disposable;
                        if (disposable != null) {
                            OrganizationListAdapter organizationListAdapter2 = ((EditWorkActivity)this.target).workSuggestionAdapter;
                            if (organizationListAdapter2 != null) {
                                OrganizationListener organizationListener2 = ((EditWorkActivity)this.target).organizationListener;
                                items[0] = new EditWorkOrganizationItem(organization, locationViewModel, editProfileViewModel, registerStep3ViewModel, disposable, organizationListAdapter2, (OrganizationListener)organizationListener2);
                                organizationAdapter.q(n4, items);
                                WorkListBinding listContentBinding = ((EditWorkActivity)this.target).binding;
                                if (listContentBinding != null) {
                                    // t() is read again after q, so the scroll target reflects the
                                    // adapter's state after the call, unlike n4, which was read
                                    // before it.
                                    listContentBinding.recyclerView.e0(((EditWorkActivity)this.target).getOrganizationAdapter().t() - 1);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException((String)"workSuggestionAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException((String)"disposable");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException((String)"registrationStep3ViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException((String)"locationViewModel");
                throw null;
            }
            case 9: {
                Boolean bl4 = (Boolean)event;
                // Kind 9: same overlay rule as kind 5, here applied to the self-assessment
                // screen's loading frame.
                Intrinsics.checkNotNullParameter((Object)((SelfAssessmentDetailsActivity)this.target), (String)"this$0");
                ActionBarBinding actionBarBinding = ((SelfAssessmentDetailsActivity)this.target).binding;
                if (actionBarBinding != null) {
                    View view = actionBarBinding.flLoading;
                    Intrinsics.checkNotNullExpressionValue((Object)view, (String)"binding.flLoading");
                    Intrinsics.checkNotNullExpressionValue((Object)bl4, (String)"it");
                    view.setVisibility(bl4.booleanValue() ? visibility : View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException((String)"binding");
                throw null;
            }
            default: {
                // Default: for registration step 4, a non-null list from take() closes any of the
                // three dialogs that exist and then opens group selection with that list.
                SingleUseValue singleUseValue = (SingleUseValue)event;
                Intrinsics.checkNotNullParameter((Object)((RegisterStep4Activity)this.target), (String)"this$0");
                ArrayList arrayList = (ArrayList)singleUseValue.take();
                if (arrayList != null) {
                    // Each dialog is dismissed only if its field is set, so screens that never
                    // opened one don't fail here.
                    AlertDialog appDialog = ((RegisterStep4Activity)this.target).pinCodeDialog;
                    if (appDialog != null) {
                        appDialog.dismiss();
                    }
                    AlertDialog appDialog3 = ((RegisterStep4Activity)this.target).groupSwitchDialog;
                    if (appDialog3 != null) {
                        appDialog3.dismiss();
                    }
                    AlertDialog appDialog5 = ((RegisterStep4Activity)this.target).mobileNumberDialog;
                    if (appDialog5 != null) {
                        appDialog5.dismiss();
                    }
                    GroupSelectionDialog groupSelectionDialog = new GroupSelectionDialog((RegisterStep4Activity)this.target, arrayList);
                    // The listener is assigned before show() so that it is already in place when
                    // the dialog appears.
                    groupSelectionDialog.listener = (RegisterStep4Activity)this.target;
                    groupSelectionDialog.show();
                }
                return;
            }
        }
    }

    /**
     * Used as a task continuation: target must be the TaskCompletionSource that is filled from
     * the finished task.
     */
    @Override
    public final Object then(Task task) {
        // kind is ignored here; any instance used as a continuation must hold a
        // TaskCompletionSource, or this cast throws.
        TaskCompletionSource source = (TaskCompletionSource)((Object)this.target);
        if (task.isSuccessful()) {
            // The try variants return false instead of throwing when the source is already
            // complete, so a second completion is dropped.
            source.trySetResult(task.getResult());
        } else {
            // A failed or cancelled task passes on getException(), which is null for a plain
            // cancellation.
            source.trySetException(task.getException());
        }
        // The value reaches callers through the source's own task; the task chained from this
        // continuation only completes with null.
        return null;
    }
}
