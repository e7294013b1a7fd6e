/*
 * Routes many unrelated UI callbacks through one class. Each instance keeps a branch number and a
 * receiver object, and each interface method casts the receiver to the screen or holder type it
 * expects, then acts on it. Only onChanged and onRefresh look at branch to choose the receiver
 * type and the handling. The other methods always use the same receiver type whatever the branch
 * is. So an instance has to be built with a branch and receiver that match the callback it is
 * registered as.
 */
package app.ui.callback;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import actions.ActivityCallback;
import app.databinding.GroupsBinding;
import app.databinding.ActivityLikedPostsBinding;
import app.databinding.ToolbarTabsBaseBinding;
import app.blocklist.EmailChangeSuccessDialog;
import app.profile.email.ChangeEmailDialogListener;
import app.validation.errors.ErrorCode;
import app.di.SingleUseValue;
import app.feed.listeners.NewsFeedViewModel;
import app.feed.postmenu.YourGroupsFragment;
import handlers.StringCallback;
import handlers.ValueHandler;
import holders.DataHolder;
import listeners.ResultListener;
import app.logging.AppUtils;
import app.main.MainViewModel;
import app.utils.ErrorMessenger;
import app.model.AppError;
import app.newsfeed.actions.NewsfeedFragment;
import app.education.EducationPresenter;
import app.reaction.ReactionFragment;
import supply.ValueSupplier;
import app.ui.util.NetworkUtils;
import app.ui.util.ToastUtils;
import values.TextResult;

import com.normezo.R;
import com.normezo.v5.screens.main.group.GroupFragment;
import com.normezo.v5.screens.main.group.GroupsYouMightLikeSectionItem;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity;
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchResultsV2Activity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher
        implements com.google.android.exoplayer2.a_2.b_2, ResultListener, ValueSupplier, ActivityResultCallback,
        Observer, SwipeRefreshLayout.OnRefreshListener, ActivityCallback {

    /**
     * Picks the case in onChanged and onRefresh, and any value not listed there falls into that
     * method's default case; the other interface methods ignore it.
     */
    public final int branch;
    /**
     * Cast to a different type in each method and branch, so a receiver that does not match the
     * registered callback fails with ClassCastException only when the callback fires.
     */
    public final Object receiver;

    public CallbackDispatcher(int branch, Object receiver) {
        this.branch = branch;
        this.receiver = receiver;
    }

    // ResultListener
    @Override
    public final void onResult(Object value) {
        // The receiver must also be a StringCallback, and the incoming value must be a TextResult;
        // only its string is passed on.
        ValueHandler.Callback callback = (ValueHandler.Callback) receiver;
        String email = ((TextResult) value).value;
        ((StringCallback) callback).onValue(email);
    }

    // com.google.android.exoplayer2.a_2.b_2
    @Override
    public final void d(com.google.android.exoplayer2.g_2.c_2 scope) {
        scope.o(((com.google.android.exoplayer2.c_2.a_2) receiver).z.g);
    }

    // ActivityCallback
    @Override
    public final void accept(Object value) {
        ChangeEmailActivity activity = (ChangeEmailActivity) receiver;
        Boolean changed = (Boolean) value;
        int i = ChangeEmailActivity.RESULT_OK_CODE;
        // Kotlin's check throws if the activity is null, before any dialog is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The Boolean payload is not inspected, so every emission shows a fresh success dialog
        // under tag "ChangeEmailSuccessTag", with a listener bound to both this dialog and the
        // activity.
        EmailChangeSuccessDialog dialog = new EmailChangeSuccessDialog();
        dialog.listener = new ChangeEmailDialogListener(dialog, activity);
        dialog.show(activity.getSupportFragmentManager(), "ChangeEmailSuccessTag");
    }

    // androidx.activity.result.ActivityResultCallback
    @Override
    public final void onActivityResult(Object value) {
        NewsfeedFragment fragment = (NewsfeedFragment) receiver;
        int i = NewsfeedFragment.DEFAULT_INDEX;
        ActivityResult activityResult = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is Activity.RESULT_OK, so canceled or other results leave the feed untouched, and a
        // result with no data Intent does too.
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent intent = activityResult.getData();
        if (intent == null) {
            return;
        }
        // A missing extra falls back to position 0, so the first row is the one refreshed; the
        // Reload payload asks the adapter for a partial rebind of that row.
        int index = intent.getIntExtra("ExtrasPosition", 0);
        fragment.getFeedAdapter().notifyItemChanged(index, TextItem.Reload.INSTANCE);
    }

    // ValueSupplier
    @Override
    public final Object get() {
        DataHolder holder = (DataHolder) receiver;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Each call wraps the holder's current data in a new Snapshot, so later calls see changes
        // made between them.
        return new DataHolder.Snapshot(holder.data);
    }

    // androidx.lifecycle.Observer
    @Override
    public final void onChanged(Object value) {
        switch (branch) {
            case 4: {
                GroupFragment fragment = (GroupFragment) receiver;
                int i = GroupFragment.DEFAULT_ID;
                MainViewModel.GroupsTab groupsTab = (MainViewModel.GroupsTab) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ToolbarTabsBaseBinding toolbarTabsBaseBinding = fragment.binding;
                // Kotlin's helper always throws when binding was never set; the throw null after
                // it is never reached.
                if (toolbarTabsBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = toolbarTabsBaseBinding.viewPager;
                // A null tab becomes -1, and the Kotlin enum mapping array turns each ordinal into
                // its case number.
                int mapped = groupsTab == null
                        ? -1
                        : GroupFragment.TabTypeMapping.$SwitchMap$main$MainViewModel$GroupsTab[groupsTab.ordinal()];
                // Only mapped value 2 selects page 1; mapped 1, -1 (a null tab) or any other value
                // selects page 0.
                viewPager2.setCurrentItem((mapped == 1 || mapped != 2) ? 0 : 1);
                return;
            }
            case 5: {
                YourGroupsFragment fragment = (YourGroupsFragment) receiver;
                int i = YourGroupsFragment.DEFAULT_FLAG;
                List groups = (List) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(groups, "groups");
                // Empty lists add nothing and leave loaded false, so a later non-empty emission
                // can still add the section; once loaded is true, further lists no longer reach
                // the adapter here.
                if (!groups.isEmpty() && !fragment.loaded) {
                    fragment.getGroupsAdapter()
                            .add(new GroupsYouMightLikeSectionItem(fragment.mightLikeListener, fragment.groupListener));
                    // Position 0 when the new section is the adapter's only item, otherwise always
                    // 1: with 2 items after the add, row 1 gets the initial event, and with 4
                    // items row 1 still does, not the appended item.
                    int position = fragment.getGroupsAdapter().getItemCount() == 1 ? 0 : 1;
                    fragment.getGroupsAdapter()
                            .notifyItemChanged(position, new GroupsYouMightLikeSectionItem.GroupsYouMightLikeInitialEvent(groups));
                    fragment.loaded = true;
                }
                GroupsBinding groupsBinding = fragment.binding;
                if (groupsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The refresh spinner stops on every emission, including empty lists and ones that
                // arrive after the section was loaded.
                groupsBinding.swipeRefresh.setRefreshing(false);
                return;
            }
            case 6: {
                ReactionFragment fragment = (ReactionFragment) receiver;
                int i = ReactionFragment.BASE_TAB_INDEX;
                SingleUseValue singleUse = (SingleUseValue) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null result from consume ends the handler with no effect, so a value that
                // yields nothing shows no error.
                AppError appError = (AppError) singleUse.consume();
                if (appError == null) {
                    return;
                }
                ErrorCode code = appError.code;
                // Codes mapped to case 1 are only logged, with the message wrapped in a Throwable;
                // codes mapped to anything else, including 0 for codes missing from the array, are
                // shown to the user.
                switch (ReactionFragment.ReactionTypeMapping.$SwitchMap$errors$ErrorCode[code.ordinal()]) {
                    case 1:
                        AppUtils.logErrorFor(fragment.B(), ReactionFragment.class, new Throwable(appError.message));
                        break;
                    default:
                        ErrorMessenger.showError(fragment.w0(), appError);
                        break;
                }
                return;
            }
            case 7: {
                MoreFragment fragment = (MoreFragment) receiver;
                int i = MoreFragment.DEFAULT_INDEX;
                SingleUseValue singleUse = (SingleUseValue) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same pattern as the error case: a non-null message becomes a short toast on the
                // fragment's context, and null does nothing.
                String message = (String) singleUse.consume();
                if (message == null) {
                    return;
                }
                ToastUtils.show(fragment.w0(), message, Toast.LENGTH_SHORT);
                return;
            }
            case 9: {
                EditWorkActivity activity = (EditWorkActivity) receiver;
                int i = EditWorkActivity.DEFAULT_POSITION;
                SingleUseValue singleUse = (SingleUseValue) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A non-null message is shown as a short toast on the activity itself.
                String message = (String) singleUse.consume();
                if (message == null) {
                    return;
                }
                ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                return;
            }
            case 11: {
                ViewProfileActivity activity = (ViewProfileActivity) receiver;
                int i = ViewProfileActivity.DEFAULT_ID;
                NewsFeedViewModel.PostSubscriptionResult result = (NewsFeedViewModel.PostSubscriptionResult) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel();
                result.getClass();
                Intrinsics.checkNotNullParameter(null, "newsFeedItem");
                throw null;
            }
            case 12: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) receiver;
                int i = ForgotPasswordActivity.DEFAULT_ID;
                Boolean loading = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                // The Boolean must be non-null. True shows the loading indicator with the
                // localized loading text and both flags set to false, and false hides it.
                if (loading) {
                    String loadingMessage = activity.getString(R.string.load_loading);
                    Intrinsics.checkNotNullExpressionValue(loadingMessage, "getString(R.string.load_loading)");
                    NetworkUtils.showLoading(activity, loadingMessage, Boolean.FALSE, Boolean.FALSE);
                } else {
                    NetworkUtils.hideLoading();
                }
                return;
            }
            // Used for any branch not listed above, treating the receiver as the registration
            // step-four activity.
            default: {
                RegisterStep4Activity activity = (RegisterStep4Activity) receiver;
                int i = RegisterStep4Activity.UNSET_FLAG;
                SingleUseValue singleUse = (SingleUseValue) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null message ends the handler silently, and anything else becomes a short
                // toast.
                String message = (String) singleUse.consume();
                if (message == null) {
                    return;
                }
                ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
                return;
            }
        }
    }

    // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    @Override
    public final void onRefresh() {
        // Branch 8 refreshes the liked-posts screen, and every other branch refreshes search
        // results.
        switch (branch) {
            case 8: {
                LikedPostsActivity likedPostsActivity = (LikedPostsActivity) receiver;
                int i = LikedPostsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(likedPostsActivity, "this$0");
                // Offline, the fetch is skipped, but the spinner below is still stopped so the
                // pull gesture does not hang.
                if (NetworkUtils.isOnline(likedPostsActivity)) {
                    likedPostsActivity.getViewModel().fetchFeed(true);
                }
                ActivityLikedPostsBinding shimmerListBinding4 = likedPostsActivity.binding;
                if (shimmerListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The spinner is cleared right away, not when the fetch finishes.
                shimmerListBinding4.refreshLayout.setRefreshing(false);
                return;
            }
            default: {
                SearchResultsV2Activity activity = (SearchResultsV2Activity) receiver;
                int i = SearchResultsV2Activity.initialFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EducationPresenter presenter = activity.resultsAdapter;
                // Kotlin's helper always throws if the results adapter was never initialized.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultsAdapter");
                    throw null;
                }
                // Clearing first means the repeated search replaces the old results instead of
                // adding to them.
                presenter.clear();
                activity.searchWithCurrentKeyword();
                return;
            }
        }
    }
}
