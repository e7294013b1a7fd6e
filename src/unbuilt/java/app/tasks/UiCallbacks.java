/*
 * UiCallbacks lets one class serve as several kinds of UI listener. Each instance pairs an int
 * kind with a target object, and each callback casts target to the type that callback expects
 * before acting on it. setEnabled, onConfigureTab and onRefresh ignore kind, while accept and
 * onChanged switch on it to choose a screen-specific reaction. Reactions include showing errors,
 * toggling loading indicators, opening dialogs or activities, refreshing view models and filling
 * views. No call order is required between callbacks, because the only state is the two final
 * fields set at construction.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.view.activity.BaseActivity;
import base.BaseDialog;
import basics.UnitValue;
import app.databinding.BaseEducationBinding;
import app.databinding.ActivitySelfAssessmentListBinding;
import callbacks.ActivityCallback;
import app.utils.ErrorMessenger;
import app.newsfeed.actions.NewsfeedFragment;
import app.groups3.GroupSelectionDialog;
import app.di.SingleUseValue;
import app.model.AppError;
import app.newsfeed.NewsFeedFragment;
import app.education.EducationPresenter;
import app.profile.edit.LocationPickerDialog;
import reports.ReportRecord;
import sdkinternal.SearchType;
import storage.ReportStorage;
import viewutil.DefaultContext;

import com.facebook.FacebookException;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2;
import com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesActivity;
import com.normezo.v5.screens.main.cpd.CpdWebViewActivity;
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem;
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity;
import com.normezo.v5.screens.main.selfassessment.SelfAssessmentListActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;

import java.util.ArrayList;

/**
 * kind selects which type target is cast to in each callback; a mismatched pair fails with
 * ClassCastException.
 */
public final class UiCallbacks implements SearchType.Listener, Observer, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, ActivityCallback {
    /**
     * Only accept and onChanged read this. accept treats 7 specially, and onChanged treats 1, 3,
     * 5, 6, 9 and 10 specially. Every other value reaches each method's default branch. For
     * example, kind 2 in onChanged is handled as the registration screen.
     */
    public final int kind;
    /**
     * Fixed at construction. For setEnabled it must be a URL String. For the other callbacks it is
     * the activity, fragment or view holder named by the cast in the branch that kind selects.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a wrong kind and target pair fails only when a callback later
     * runs.
     */
    public UiCallbacks(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The cast happens before both the enabled check and the try block. A target that is not a
        // String therefore throws ClassCastException even when enabled is false.
        String url = (String) this.target;
        int i = FacebookException.z;
        // Nothing happens when disabled. Any failure while building or writing the report is
        // dropped so it never reaches the caller.
        if (enabled) {
            try {
                ReportRecord report = new ReportRecord(url);
                // A report is written only when both payload and timestamp are present.
                if (report.payload != null && report.timestamp != null) {
                    // The record's key is the storage key, and its string form is the stored
                    // value.
                    ReportStorage.write(report.key, report.toString());
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 7 shows an error. Any other kind, including those used by onChanged, takes the
        // view-holder path.
        switch (this.kind) {
            case 7:
                BaseActivity activity = (BaseActivity) this.target;
                AppError error = (AppError) obj;
                int i = LocationPickerDialog.DEFAULT_VALUE;
                // The error is shown against the activity held in target.
                ErrorMessenger.showError(activity, error);
                return;
            default:
                // target must be an EditEducationOrganizationItem.Holder. A null Boolean fails on
                // unboxing.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                Boolean bool = (Boolean) obj;
                // The holder's binding is cast to BaseEducationBinding to reach its progress bar.
                BaseEducationBinding baseEducationBinding = (BaseEducationBinding) ((EditEducationOrganizationItem.Holder) holder).binding;
                // A hidden bar takes no space.
                baseEducationBinding.progressBar.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // The target must be the connections fragment, because the tab titles come from its string
        // resources.
        ConnectionsFragmentV2 fragment = (ConnectionsFragmentV2) this.target;
        int i2 = ConnectionsFragmentV2.INITIAL_TAB_INDEX;
        // Only positions 0 to 2 get a title; any other tab keeps its text unset.
        if (i == 0) {
            // Position 0 is the discover tab, 1 the following tab and 2 the followers tab.
            tab.b(fragment.K(R.string.connections_discover));
        } else if (i == 1) {
            tab.b(fragment.K(R.string.connections_following));
        } else if (i == 2) {
            tab.b(fragment.K(R.string.connections_followers));
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The target must be the pinned-post activity, whose news feed view model does the reload.
        GroupPinnedPostActivity activity = (GroupPinnedPostActivity) this.target;
        int i = GroupPinnedPostActivity.NO_GROUP_ID;
        // Passes true to refresh().
        activity.getNewsFeedViewModel().refresh(true);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // kinds 1, 3, 5, 6, 9 and 10 have their own branch. Any other kind, such as 2 or 7,
        // reaches the default branch, which expects a RegisterStep3Activity target and a String
        // value.
        switch (this.kind) {
            case 1:
                NewsfeedFragment newsfeedFragment = (NewsfeedFragment) this.target;
                SingleUseValue singleUseValue = (SingleUseValue) obj;
                int i = NewsfeedFragment.DEFAULT_INDEX;
                // A null from take() means nothing to show, and the observer does nothing.
                ArrayList arrayList = (ArrayList) singleUseValue.take();
                if (arrayList != null) {
                    // Whatever dialog groupCallback holds is dismissed before the selection dialog
                    // opens.
                    BaseDialog dialog = newsfeedFragment.groupCallback;
                    // The check skips dismissal when no earlier dialog is stored.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Context context = newsfeedFragment.x0();
                    // The dialog is built from the fragment's context and the list just taken.
                    GroupSelectionDialog groupSelectionDialog = new GroupSelectionDialog(context, arrayList);
                    // Storing the dialog on the fragment keeps a reference to the one now showing.
                    newsfeedFragment.groupDialog = groupSelectionDialog;
                    // The listener is attached before show(), so the fragment's group search
                    // listener handles selections from the first interaction.
                    groupSelectionDialog.listener = newsfeedFragment.groupSearchListener;
                    groupSelectionDialog.show();
                    return;
                }
                return;
            case 3:
                CpdBookmarkedPagesActivity bookmarksActivity = (CpdBookmarkedPagesActivity) this.target;
                String it = (String) obj;
                int i2 = CpdBookmarkedPagesActivity.NO_RESULT_CODE;
                // The intent explicitly targets CpdWebViewActivity, using the bookmarks activity
                // as its context.
                Intent intent = new Intent(bookmarksActivity, CpdWebViewActivity.class);
                // CpdWebViewActivity has to read the URL under this exact key.
                intent.putExtra("ExtrasCpdUrl", it);
                bookmarksActivity.startActivity(intent);
                return;
            case 5:
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) this.target;
                SingleUseValue singleUseValue2 = (SingleUseValue) obj;
                int i3 = NewsFeedFragment.INITIAL_VALUE;
                // A null from take() leaves the dialog and list untouched.
                UnitValue unit = (UnitValue) singleUseValue2.take();
                if (unit != null) {
                    // The loading dialog is dismissed only if one is stored.
                    BaseDialog dialog2 = newsFeedFragment.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // Passes false to reload().
                    newsFeedFragment.getGroupListViewModel().reload(false);
                    return;
                }
                return;
            case 6:
                MoreFragment moreFragment = (MoreFragment) this.target;
                Boolean it2 = (Boolean) obj;
                int i4 = MoreFragment.DEFAULT_INDEX;
                // The settings row is looked up through the fragment's view cache by its id.
                RelativeLayout relativeLayout = (RelativeLayout) moreFragment.findCachedView(R.id.rl_settings);
                // The settings row's visibility follows the emitted value.
                DefaultContext.setVisible(relativeLayout, it2);
                return;
            case 9:
                ViewPageProfileActivity profileActivity = (ViewPageProfileActivity) this.target;
                Boolean it3 = (Boolean) obj;
                int i5 = ViewPageProfileActivity.DEFAULT_STATE;
                EducationPresenter presenter = profileActivity.getPresenter();
                // A null Boolean fails here on unboxing.
                boolean booleanValue = it3.booleanValue();
                // Position 0 is replaced with a header state carrying the flag.
                presenter.updateItem(0, new EditProfileHeaderSectionItem.HeaderState(booleanValue));
                return;
            case 10:
                SelfAssessmentListActivity assessmentActivity = (SelfAssessmentListActivity) this.target;
                // A null value fails on unboxing at the check below.
                Boolean isLoading = (Boolean) obj;
                int i6 = SelfAssessmentListActivity.DEFAULT_VALUE;
                // True shows the shimmer placeholder in the list.
                if (isLoading.booleanValue()) {
                    ActivitySelfAssessmentListBinding shimmerRefreshBinding2 = assessmentActivity.binding;
                    shimmerRefreshBinding2.shimmerRecycler.showLoading();
                    return;
                } else {
                    ActivitySelfAssessmentListBinding shimmerRefreshBinding22 = assessmentActivity.binding;
                    // False hides the shimmer and also clears the swipe-to-refresh spinner. This
                    // stops a pull-to-refresh indicator from staying visible after loading ends.
                    shimmerRefreshBinding22.shimmerRecycler.hideLoading();
                    ActivitySelfAssessmentListBinding shimmerRefreshBinding23 = assessmentActivity.binding;
                    shimmerRefreshBinding23.swipeRefresh.setRefreshing(false);
                    return;
                }
            default:
                // This default covers every kind without its own case above.
                RegisterStep3Activity registerActivity = (RegisterStep3Activity) this.target;
                String str = (String) obj;
                int i7 = RegisterStep3Activity.DEFAULT_FLAGS;
                ((TextInputEditText) registerActivity.findViewByIdCached(R.id.tiet_business_nature)).setText(str);
                return;
        }
    }
}
