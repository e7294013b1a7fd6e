/*
 * Adapts one object to three callback interfaces used by Android screens: an RxJava Consumer that
 * asks the registration view model for organization suggestions, a swipe-to-refresh listener that
 * reloads the edited profile, and a LiveData Observer whose branch is picked by the kind field.
 * Each instance pairs a kind with a target, and each callback method casts target to the screen
 * type it expects, so a router must be built with a target that matches the callback it is
 * registered as. The Observer path opens a dialog, toggles loading indicators, refreshes a profile
 * on an event, or logs a share and broadcasts the post's current counts.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.Analytics;

import kotlin.collections.MapsKt;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponseKt;
import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.v5.screens.main.MainActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity;
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.search.SearchResultsActivity;

import app.media2.NumberFormatter;

import app.misc.CoroutineLauncher;

import app.databinding.BaseActionBinding;


import app.di.SingleUseValue;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;



import app.ui.util.NetworkUtils;


import app.feed.postmenu.GroupChooserDialog;
import app.feed.postmenu.GroupRecentPostsFragment;

import app.profile.edit.EditInterestViewModel;
import app.profile.edit.LoadProfileCoroutineKt;

import io.reactivex.functions.Consumer;

import app.register.RegisterStep3ViewModel;

/**
 * One class behind several single-method callbacks.
 *
 * <p>{@link #target} holds the object the callback works on; {@link #kind}
 * selects the branch taken in {@link #onChanged(Object)}.
 */
public final class CallbackRouter implements
    Observer, SwipeRefreshLayout.OnRefreshListener, Consumer<Object> {

    /** Selects the branch taken in {@link #onChanged(Object)}. */
    public final int kind;

    /** The object the callback works on. */
    public final Object target;

    /**
     * Stores both values unchanged and checks neither, so a wrong pairing shows up only as a
     * ClassCastException when a callback fires.
     */
    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /*
     * ActivityCallback.
     */

    @Override
    public void accept(Object t) {
        // Ignores kind: target must be a RegisterStep3Activity and t must be a String, which is
        // passed on as the query with the fixed category "work".
        RegisterStep3Activity activity = (RegisterStep3Activity) target;
        String it = (String) t;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RegisterStep3ViewModel registerStep3ViewModel = activity.getRegisterStep3ViewModel();
        // Throws on a null value before the view model sees it.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        registerStep3ViewModel.loadOrganizationSuggestion(it, "work");
    }

    /*
     * SwipeRefreshLayout.OnRefreshListener: reloads the edited profile.
     */

    @Override
    public void onRefresh() {
        EditProfileActivity activity = (EditProfileActivity) target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditInterestViewModel editProfileViewModel = activity.getEditProfileViewModel();
        // Reads the cached user with true passed; with no user the id falls back to 0 and the load
        // still runs.
        User user = activity.getAppCache().getUser(true);
        int id = user != null ? user.getId() : 0;
        // Loading is set to true before the coroutine starts, so progress shows before any profile
        // data arrives.
        editProfileViewModel.getLoading().setValue(Boolean.valueOf(true));
        CoroutineScope coroutineScope = NumberFormatter.viewModelScope(editProfileViewModel);
        // The coroutine runs on the main dispatcher in the scope obtained from the view model and
        // loads the profile for the chosen id.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadProfileCoroutineKt.LoadProfileCoroutine(editProfileViewModel, id, continuation));
    }

    /*
     * Observer.
     */

    @Override
    public void onChanged(Object t) {
        Context context;
        kotlin.Pair pair;
        GroupRecentPostsFragment fragment;
        Boolean bool;
        FragmentActivity activity;
        BaseActionBinding binding;
        View view;
        GroupChooserDialog dialog;
        ViewProfileActivity profileActivity;
        // Kinds 5, 6, 7 and 9 have their own branches; any other kind goes to default, which
        // expects a SearchResultsActivity target.
        switch (kind) {
            case 5:
                // The emitted value is ignored; every emission shows a new chooser dialog under
                // the same tag.
                activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                new GroupChooserDialog().show(activity.getSupportFragmentManager(), "GroupChooser.Dialog");
                break;
            case 6:
                dialog = (GroupChooserDialog) target;
                Boolean loading = (Boolean) t;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                binding = dialog.binding;
                // The binding is set only after the dialog's view exists; before that this throws
                // instead of touching a null view.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                view = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(view, "binding.pbLoading");
                // A hidden bar takes no layout space. A null Boolean here throws on unboxing.
                view.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                break;
            case 7:
                fragment = (GroupRecentPostsFragment) target;
                // t must be a non-null Boolean; true shows the fragment's loading view and false
                // hides it.
                bool = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "show");
                if (bool.booleanValue()) {
                    fragment.getBinding().loadingView.showLoading();
                } else {
                    fragment.getBinding().loadingView.hideLoading();
                }
                break;
            case 9:
                profileActivity = (ViewProfileActivity) target;
                SingleUseValue event = (SingleUseValue) t;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // Refreshes only when take() returns non-null; a null result leaves the profile
                // unchanged.
                if (event.take() != null) {
                    profileActivity.getProfileViewModel().refresh(true);
                    break;
                }
                break;
            default:
                context = (SearchResultsActivity) target;
                pair = (kotlin.Pair) t;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // t must be a Pair of a post id and a NewsFeedItemResponse; the share is logged
                // with that id and the type "share_now" before any counts are read.
                Analytics.INSTANCE.logEvent("post_share", MapsKt.mapOf(new kotlin.Pair("post_id", pair.getFirst()), new kotlin.Pair("type", "share_now")));
                NetworkUtils.recordInteraction();
                // The second element of the pair is read for each value. For example, an item with
                // id 42 that is liked and has 10 likes, 3 shares and 2 comments gives extras
                // id=42, is_liked=true, like_count=10, share_count=3 and comment_count=2.
                int id = ((NewsFeedItemResponse) pair.getSecond()).getId();
                boolean isLiked = ((NewsFeedItemResponse) pair.getSecond()).isLiked();
                int likeCount = NewsFeedItemResponseKt.getLikeCount((NewsFeedItemResponse) pair.getSecond());
                int shareCount = NewsFeedItemResponseKt.getShareCount((NewsFeedItemResponse) pair.getSecond());
                int commentCount = NewsFeedItemResponseKt.getCommentCount((NewsFeedItemResponse) pair.getSecond());
                Intent intent = new Intent();
                intent.setAction("update_post");
                intent.putExtra("broadcast_type", "like");
                intent.putExtra("id", id);
                intent.putExtra("is_liked", isLiked);
                intent.putExtra("like_count", likeCount);
                intent.putExtra("share_count", shareCount);
                intent.putExtra("comment_count", commentCount);
                // Delivers the "update_post" broadcast with the "like" type to receivers
                // registered for that action.
                context.sendBroadcast(intent);
                Intent emptyIntent = new Intent();
                context.sendBroadcast(emptyIntent);
                break;
        }
    }
}
