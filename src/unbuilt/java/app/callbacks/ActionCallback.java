/*
 * Implements several callback interfaces, and each entry point casts owner to the one type its
 * role needs. The onChanged method also switches on kind, which the constructor fixes, to choose
 * the screen and the payload type. The other methods ignore kind and assume owner fits their
 * single role. A mismatch between kind, owner and the emitted value shows up as a
 * ClassCastException at the cast. Branches that touch a lateinit binding, searchView or
 * topicAdapter throw UninitializedPropertyAccessException if the screen emits before that property
 * is set.
 */
package app.callbacks;

import app.ui.nav.l0_2;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peldalix.normezo.entity.http.response.user.User;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.RxClubFragment;
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity;
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity;
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicActivity;
import com.normezo.v5.screens.main.newsfeed.post.topic.TopicBannerItem;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditBasicProfileActivity;
import com.normezo.v5.screens.main.others.profile.edit.EditWorkActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.RegisterStep4Activity;
import com.normezo.v5.screens.search.SearchResultsV2Activity;

import app.databinding.ShimmerLinearBinding;
import app.databinding.WorkListBinding;
import app.databinding.GroupsBinding;
import app.databinding.RefreshableListBinding;
import app.di.SingleUseValue;
import app.education.EducationPresenter;
import app.groups3.GroupJoinDialog;
import app.groups3.GroupListDialog;
import app.login.LoginDialog;
import app.menu.model.AdapterItem;
import app.model.AppError;
import app.feed.postmenu.YourGroupsFragment;
import app.feed.reaction.ReactionRedirect;
import app.search.SearchResultsView;
import app.ui.util.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ActionCallback implements a0_2.a_2, ab.a_2, ab.e_2, Observer, SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Consumer {
    /**
     * Read only by onChanged. Any value without its own case, such as 0, 4 or 12, falls to the
     * default search-results branch.
     */
    public final int kind;
    /**
     * The single target for whichever role is invoked, so its runtime type must match that role or
     * the cast throws.
     */
    public final Object owner;

    public ActionCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void a(Object obj) {
        // Casts owner to FirebaseMessaging and the argument to l0_2. Nothing from the static field
        // read on the next line is used afterwards.
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.owner;
        l0_2 syncTask = (l0_2) obj;
        com.google.firebase.messaging.a_2 ignored = FirebaseMessaging.n;
        FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
        boolean enabled;
        // The lock on the holder is kept while its c field is read and while the fallback is
        // computed. When c is null, the flag comes from the call through the holder's outer
        // instance instead.
        synchronized (autoInit) {
            autoInit.a();
            Boolean c = autoInit.c;
            enabled = c != null ? c.booleanValue() : autoInit.this$0.a.k();
        }
        // Nothing runs unless the flag is true and h.a() on the task returns non-null.
        if (enabled && syncTask.h.a() != null) {
            boolean scheduled;
            // The task's g field is read under the task's own lock, and f(0L) is called only when
            // g is false.
            synchronized (syncTask) {
                scheduled = syncTask.g;
            }
            if (!scheduled) {
                syncTask.f(0L);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.owner;
        String str = (String) obj;
        int defaultFlags = RegisterStep3Activity.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
        // Empty strings are dropped, so clearing the field starts no search. A single character
        // such as "a" already calls search.
        if (str.length() > 0) {
            registerStep3Activity.getRegisterStep3ViewModel().search(str);
        }
    }

    @Override
    public final Object apply(Object obj) {
        a0_2 eventDatabase = (a0_2) this.owner;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        eventDatabase.getClass();
        // Both statements run on the SQLiteDatabase passed in, in this order: the dropped-event
        // table is emptied first, then the upload time is written.
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time comes from A.a(). For example, 1000 produces "UPDATE global_log_event_state SET
        // last_metrics_upload_ms=1000". With no WHERE clause, every row of that table is set.
        long uploadMs = eventDatabase.A.a();
        StringBuilder stringBuilder = new StringBuilder("UPDATE global_log_event_state SET last_metrics_upload_ms=");
        stringBuilder.append(uploadMs);
        sQLiteDatabase.compileStatement(stringBuilder.toString()).execute();
        return null;
    }

    @Override
    public final void onRefresh() {
        RxClubFragment rxClubFragment = (RxClubFragment) this.owner;
        int i = RxClubFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxClubFragment, "this$0");
        // When there is no connection, the list stays visible and no load starts, but the refresh
        // indicator is still cleared further down.
        if (NetworkUtils.isConnected(rxClubFragment.B())) {
            RefreshableListBinding refreshableListBinding = rxClubFragment.binding;
            if (refreshableListBinding != null) {
                // The list is hidden before the shimmer starts.
                refreshableListBinding.container.setVisibility(View.GONE);
                // The shimmer starts before loadContent is called.
                rxClubFragment.startShimmer();
                rxClubFragment.loadContent();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        RefreshableListBinding refreshableListBinding2 = rxClubFragment.binding;
        if (refreshableListBinding2 != null) {
            // Runs on both the online and the offline path, so the pull-to-refresh spinner stops
            // at once and does not wait for the load to finish.
            refreshableListBinding2.refreshLayout.setRefreshing(false);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        // Stays 0 unless a case reassigns it. Case 11 never reassigns it and uses it directly as
        // the visibility value.
        int i2 = 0;
        // kind selects which owner this callback serves.
        switch (this.kind) {
            case 3:
                LoginDialog loginDialog = (LoginDialog) this.owner;
                User user = (User) obj;
                int i3 = LoginDialog.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginDialog, "this$0");
                // The listener is optional, so the dialog is dismissed whether or not one is set.
                LoginDialog.Listener listener = loginDialog.listener;
                if (listener != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(user, "it");
                    listener.onUserSelected(loginDialog, user);
                }
                loginDialog.dismiss();
                return;
            case 5:
                CpdBookmarkActivity cpdBookmarkActivity = (CpdBookmarkActivity) this.owner;
                Boolean bool = (Boolean) obj;
                i = CpdBookmarkActivity.DEFAULT_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cpdBookmarkActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "it");
                // On true, l0 is called on the shimmer recycler. On false, k0 is called and the
                // swipe indicator is stopped, so the indicator is only cleared for false.
                if (bool.booleanValue()) {
                    ShimmerLinearBinding cpdBookmarkBinding = cpdBookmarkActivity.binding;
                    if (cpdBookmarkBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cpdBookmarkBinding.shimmerRecycler.l0();
                } else {
                    ShimmerLinearBinding cpdBookmarkBinding2 = cpdBookmarkActivity.binding;
                    if (cpdBookmarkBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cpdBookmarkBinding2.shimmerRecycler.k0();
                    ShimmerLinearBinding cpdBookmarkBinding3 = cpdBookmarkActivity.binding;
                    if (cpdBookmarkBinding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cpdBookmarkBinding3.swipeRefresh.setRefreshing(false);
                }
                return;
            case 6:
                // The error value is cast but never read. Any emission, including null, just stops
                // the refresh indicator.
                AppError appError = (AppError) obj;
                YourGroupsFragment yourGroupsFragment = (YourGroupsFragment) this.owner;
                i = YourGroupsFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yourGroupsFragment, "this$0");
                GroupsBinding groupsBinding = yourGroupsFragment.binding;
                if (groupsBinding != null) {
                    groupsBinding.swipeRefresh.setRefreshing(false);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 7:
                TopicActivity topicActivity = (TopicActivity) this.owner;
                // Both parts of the pair are read as Number and passed to getString, so both must
                // be string resource ids: first is the toolbar title and second is the banner
                // text.
                kotlin.Pair pair = (kotlin.Pair) obj;
                i2 = TopicActivity.NO_SELECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                LinkedHashMap linkedHashMap = topicActivity.topicCache;
                // The toolbar view is cached in topicCache by view id. A failed findViewById is
                // not cached, so the next call searches again, and setSupportActionBar receives null.
                View view = (View) linkedHashMap.get(R.id.toolbar);
                if (view == null) {
                    view = topicActivity.findViewById(R.id.toolbar);
                    if (view != null) {
                        linkedHashMap.put(R.id.toolbar, view);
                    } else {
                        view = null;
                    }
                }
                // The toolbar is attached before K0 is called, so the three calls below act on the
                // bar built from this view.
                topicActivity.setSupportActionBar((Toolbar) view);
                // K0 is called again before each of the three settings, and each setting is
                // skipped when that call returns null.
                f.a_2 actionBar = topicActivity.K0();
                if (actionBar != null) {
                    actionBar.setTitle(topicActivity.getString(((Number) pair.getFirst()).intValue()));
                }
                actionBar = topicActivity.K0();
                if (actionBar != null) {
                    actionBar.setHomeButtonEnabled(true);
                }
                actionBar = topicActivity.K0();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                // topicAdapter must be set before this value is emitted. Each emission appends one
                // more TopicBannerItem and does not replace an earlier one.
                EducationPresenter educationPresenter = topicActivity.topicAdapter;
                if (educationPresenter != null) {
                    AdapterItem[] menuItem2Arr = new AdapterItem[1];
                    String string = topicActivity.getString(((Number) pair.getSecond()).intValue());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(it.second)");
                    menuItem2Arr[0] = new TopicBannerItem(string);
                    educationPresenter.addItems(menuItem2Arr);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("topicAdapter");
                throw null;
            case 8:
                MoreFragment moreFragment = (MoreFragment) this.owner;
                SingleUseValue groupEvent = (SingleUseValue) obj;
                i2 = MoreFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // When take() returns null the event is ignored and no dialog is built.
                GroupResponse groupResponse = (GroupResponse) groupEvent.take();
                if (groupResponse != null) {
                    Context context = moreFragment.x0();
                    GroupJoinDialog groupJoinDialog = new GroupJoinDialog(context, groupResponse);
                    // The dialog is stored on the fragment, and its listener is assigned before
                    // show() so it is in place when the dialog first appears.
                    moreFragment.verificationDialog = groupJoinDialog;
                    groupJoinDialog.listener = moreFragment.confirmListener;
                    groupJoinDialog.show();
                }
                return;
            case 9:
                LikedPostsActivity likedPostsActivity = (LikedPostsActivity) this.owner;
                SingleUseValue reactionEvent = (SingleUseValue) obj;
                i2 = LikedPostsActivity.DEFAULT_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(likedPostsActivity, "this$0");
                ReactionRedirect reactionRedirect = (ReactionRedirect) reactionEvent.take();
                if (reactionRedirect != null) {
                    // The redirect's type string and id become the two extras read by
                    // ReactionActivity. For example, objectId 42 is sent as the int extra
                    // ExtrasPostId = 42.
                    String objectType = reactionRedirect.objectType.getValue();
                    i = reactionRedirect.objectId;
                    // Throws if the value obtained from objectType is null, before any Intent is
                    // built.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objectType, "objectType");
                    Intent intent = new Intent(likedPostsActivity, ReactionActivity.class);
                    intent.putExtra("ExtrasObjectType", objectType);
                    intent.putExtra("ExtrasPostId", i);
                    likedPostsActivity.startActivity(intent);
                    return;
                }
                return;
            case 10:
                EditBasicProfileActivity editBasicProfileActivity = (EditBasicProfileActivity) this.owner;
                String str = (String) obj;
                i2 = EditBasicProfileActivity.NO_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editBasicProfileActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
                // The string goes straight to showProfilePhoto, and only null is rejected first.
                editBasicProfileActivity.showProfilePhoto(str);
                return;
            case 11:
                EditWorkActivity editWorkActivity = (EditWorkActivity) this.owner;
                Boolean bool2 = (Boolean) obj;
                i = EditWorkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editWorkActivity, "this$0");
                WorkListBinding editWorkBinding = editWorkActivity.binding;
                if (editWorkBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The cast assumes flLoading is a FrameLayout. The null check below guards the
                // View.GONE and visible calls that follow.
                FrameLayout frameLayout = (FrameLayout) editWorkBinding.layoutLoadingOverlay.flLoading;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.layoutLoadingOverlay.flLoading");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // true gives i2 (0, View.VISIBLE).
                frameLayout.setVisibility(bool2.booleanValue() ? i2 : View.GONE);
                return;
            case 13:
                RegisterStep4Activity registerStep4Activity = (RegisterStep4Activity) this.owner;
                SingleUseValue groupsEvent = (SingleUseValue) obj;
                i2 = RegisterStep4Activity.UNSET_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(registerStep4Activity, "this$0");
                // A null from take() shows nothing. Otherwise the list goes to GroupListDialog
                // with the activity as its callback, and the dialog is stored on pinCodeDialog.
                ArrayList arrayList = (ArrayList) groupsEvent.take();
                if (arrayList != null) {
                    GroupListDialog groupListDialog = new GroupListDialog(registerStep4Activity, arrayList);
                    registerStep4Activity.pinCodeDialog = groupListDialog;
                    groupListDialog.callback = registerStep4Activity;
                    groupListDialog.show();
                }
                return;
            default:
                SearchResultsV2Activity searchResultsV2Activity = (SearchResultsV2Activity) this.owner;
                List list = (List) obj;
                i = SearchResultsV2Activity.initialFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultsV2Activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "items");
                // An empty list is ignored and leaves both the shown items and canLoadMore as they
                // were.
                if (!list.isEmpty()) {
                    SearchResultsView searchResultsView = searchResultsV2Activity.searchView;
                    if (searchResultsView != null) {
                        // The new items are handed to showItems with false as the second argument.
                        // getItemCount is then read from the same view.
                        searchResultsView.showItems(list, false);
                        searchResultsView = searchResultsV2Activity.searchView;
                        if (searchResultsView != null) {
                            int itemCount = searchResultsView.getItemCount();
                            Integer num = (Integer) searchResultsV2Activity.getSearchResultsViewModel().totalCount.d();
                            // Compares the number of shown items with totalCount, treating an
                            // unset total as 0. For example, 20 of 45 gives true, 45 of 45 gives
                            // false, and with no total it is false.
                            searchResultsV2Activity.canLoadMore = itemCount < (num != null ? num : Integer.valueOf(0)).intValue();
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchView");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                return;
        }
    }

    @Override
    public final Object then(ab.g_2 task) {
        // kind is not consulted here. The result is whatever Utils.b returns for owner, cast to
        // ab.h_2, and the task.
        return Utils.b((ab.h_2) this.owner, task);
    }
}
