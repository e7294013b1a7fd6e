/*
 * Handles bottom navigation selections for the main activity by matching the selected item id
 * against each TabScreen entry's ordinal. For a matched tab it navigates to that tab's
 * destination, updates the main view model's current tab for most tabs, and sends an analytics
 * event. The POST item navigates nowhere: it filters the allowed post types using the cached
 * user's roles and the cached session token value, shows a create post dialog with them, and
 * starts a bottom nav sync coroutine. Each navigating path reads the activity's navController, and
 * each matched path reads the static Analytics.context; either throws if still unset.
 */
package app.newsfeed.actions;

import android.content.Context;
import android.view.MenuItem;

import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;
import com.normezo.v5.screens.home.MainActivityV2;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import app.analytics.Analytics;
import app.config.PostCreateConfig;
import app.logging.AppUtils;
import app.main.BottomNavSyncCoroutine;
import app.main.MainViewModel;
import app.model.enums.HomeScreenType;
import app.model.enums.TabScreen;
import app.newsfeed.CreatePostDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivityV2 activity;
    /**
     * Passed as the ExtrasNavigation argument only when GROUPS is chosen, but it is checked for
     * null on every click.
     */
    public final String initialGroupTab;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivityV2 activity = this.activity;
        String initialGroupTab = this.initialGroupTab;
        int defaultTab = MainActivityV2.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(initialGroupTab, "$initialGroupTab");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // With single-top launch, reselecting a tab whose destination is already on top does not
        // push a second copy of it.
        NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
        // Item ids are compared with TabScreen ordinals; an id with no matching ordinal falls
        // through every branch and only returns true.
        int itemId = menuItem.getItemId();
        // Home, Groups, Jobs, Connections, Updates and Menu also set the view model tab and
        // refresh sub tab visibility. Home landing, Account, Newsfeed and QnA only navigate and
        // track.
        if (itemId == TabScreen.HOME.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.home_fragment, null, navOptions);
            MainViewModel mainViewModel = activity.getMainViewModel();
            mainViewModel.mutableTab.setValue(MainViewModel.MainTab.Home);
            mainViewModel.updateSubTabsVisibility();
            // Each tab's event name is its TabScreen description. It is sent with no properties
            // and also written to the debug log.
            String eventName = TabScreen.HOME.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            // Analytics.context must be set before any tab is chosen; otherwise this throws
            // instead of tracking.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.HOME_LANDING.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.home_fragment_v2, null, navOptions);
            String eventName = TabScreen.HOME_LANDING.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.GROUPS.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // Groups is the only destination opened with initialGroupTab, which is stored in the
            // argument bundle under the ExtrasNavigation key.
            navController.navigate(R.id.group_fragment, BundleKt.bundleOf(new Pair<>("ExtrasNavigation", initialGroupTab)), navOptions);
            MainViewModel mainViewModel = activity.getMainViewModel();
            mainViewModel.mutableTab.setValue(MainViewModel.MainTab.Groups);
            mainViewModel.updateSubTabsVisibility();
            String eventName = TabScreen.GROUPS.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.POST.ordinal()) {
            // The post path filters the offered post types and shows a dialog instead of
            // navigating.
            PostCreateConfig.PostType jobType = PostCreateConfig.PostType.Job;
            User user = activity.getAppCache().getUser(true);
            List<String> roles;
            boolean isRecruiter;
            // A user counts as a recruiter only when the cached user, its role list and a
            // recruiter entry all exist; a null anywhere along the way means not a recruiter.
            if (user != null && (roles = user.getRoles()) != null && roles.contains("recruiter")) {
                isRecruiter = true;
            } else {
                isRecruiter = false;
            }
            // The session token value is lowercased with Locale.ROOT, so the comparisons below
            // ignore case and do not depend on the device locale; a null value would throw here.
            String country = activity.getAppCache().getSessionToken();
            String lowerCaseCountry = country.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCaseCountry, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            List postTypes;
            // For philippines, discussion posts are removed when a group is cached, and job posts
            // are removed for non recruiters. For example, a non recruiter inside a group with
            // Discussion, Job and one other type is offered only the other type.
            if (Intrinsics.areEqual(lowerCaseCountry, "philippines")) {
                postTypes = activity.getViewModel().getPostCreateTypes();
                // Inside a group, discussion posts are not offered
                if (activity.getAppCache().getGroup() != null) {
                    List withoutDiscussion = new ArrayList<>();
                    for (Object postType : postTypes) {
                        // Elements are compared by identity with the enum constant, and the
                        // filtered list keeps the original order.
                        if (postType != PostCreateConfig.PostType.Discussion) {
                            withoutDiscussion.add(postType);
                        }
                    }
                    postTypes = withoutDiscussion;
                }
                // Only recruiters may post jobs
                if (!isRecruiter) {
                    List withoutJob = new ArrayList<>();
                    for (Object postType : postTypes) {
                        if (postType != jobType) {
                            withoutJob.add(postType);
                        }
                    }
                    postTypes = withoutJob;
                }
            } else {
                String lowerCaseOtherCountry = activity.getAppCache().getSessionToken().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCaseOtherCountry, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // For indonesia, job posts are removed for every user, recruiters included, and
                // discussion posts are never filtered.
                if (Intrinsics.areEqual(lowerCaseOtherCountry, "indonesia")) {
                    List withoutJob = new ArrayList<>();
                    // postTypes points at the new list before it is filled, so the dialog receives
                    // the filled list.
                    postTypes = withoutJob;
                    for (Object postType : activity.getViewModel().getPostCreateTypes()) {
                        if (postType != jobType) {
                            withoutJob.add(postType);
                        }
                    }
                } else if (!isRecruiter) {
                    List withoutJob = new ArrayList<>();
                    postTypes = withoutJob;
                    for (Object postType : activity.getViewModel().getPostCreateTypes()) {
                        if (postType != jobType) {
                            withoutJob.add(postType);
                        }
                    }
                } else {
                    postTypes = activity.getViewModel().getPostCreateTypes();
                }
            }
            CreatePostDialog createPostDialog = new CreatePostDialog(activity, postTypes);
            // The dialog is stored on the activity before it is shown, and its listener is also
            // taken from the activity.
            activity.createPostDialog = createPostDialog;
            createPostDialog.setListener(activity.createPostListener);
            createPostDialog.show();
            // This coroutine is launched only on the post path, after the dialog has been shown.
            new BottomNavSyncCoroutine(activity).launch();
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Post creation is tracked under a fixed event name rather than a TabScreen
            // description.
            com.segment.analytics.Analytics.with(context).track("create_post", null);
            AppUtils.debugLog("Analytics\n Tracked event: create_post");
        } else if (itemId == TabScreen.JOBS.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.job_fragment, null, navOptions);
            MainViewModel mainViewModel = activity.getMainViewModel();
            mainViewModel.mutableTab.setValue(MainViewModel.MainTab.Jobs);
            mainViewModel.updateSubTabsVisibility();
            String eventName = TabScreen.JOBS.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.CONNECTIONS.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.connection_fragment, null, navOptions);
            MainViewModel mainViewModel = activity.getMainViewModel();
            mainViewModel.mutableTab.setValue(MainViewModel.MainTab.Connections);
            mainViewModel.updateSubTabsVisibility();
            String eventName = TabScreen.CONNECTIONS.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.UPDATES.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.notification_fragment, null, navOptions);
            MainViewModel mainViewModel = activity.getMainViewModel();
            mainViewModel.mutableTab.setValue(MainViewModel.MainTab.Updates);
            mainViewModel.updateSubTabsVisibility();
            String eventName = TabScreen.UPDATES.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.MENU.ordinal() || itemId == TabScreen.ACCOUNT.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.account_fragment_v2, null, navOptions);
            if (menuItem.getItemId() == TabScreen.MENU.ordinal()) {
                MainViewModel mainViewModel = activity.getMainViewModel();
                mainViewModel.mutableTab.setValue(MainViewModel.MainTab.Menu);
                mainViewModel.updateSubTabsVisibility();
                String eventName = TabScreen.MENU.getDescription();
                Intrinsics.checkNotNullParameter(eventName, "name");
                Context context = Analytics.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                com.segment.analytics.Analytics.with(context).track(eventName, null);
                AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
            } else {
                String eventName = TabScreen.ACCOUNT.getDescription();
                Intrinsics.checkNotNullParameter(eventName, "name");
                Context context = Analytics.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                com.segment.analytics.Analytics.with(context).track(eventName, null);
                AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
            }
        } else if (itemId == TabScreen.NEWSFEED.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Pair[] extras = new Pair[1];
            // Newsfeed and QnA pass their HomeScreenType value under the same ExtraNewsFeed key to
            // different destinations, and neither updates the view model tab.
            String feedType = HomeScreenType.NewsFeed.getValue();
            extras[0] = new Pair<>("ExtraNewsFeed", feedType);
            navController.navigate(R.id.newsfeed_fragment_v2, BundleKt.bundleOf(extras), navOptions);
            String eventName = TabScreen.NEWSFEED.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        } else if (itemId == TabScreen.QNA.ordinal()) {
            NavController navController = activity.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Pair[] extras = new Pair[1];
            String feedType = HomeScreenType.QnA.getValue();
            extras[0] = new Pair<>("ExtraNewsFeed", feedType);
            navController.navigate(R.id.qna_fragment_v2, BundleKt.bundleOf(extras), navOptions);
            String eventName = TabScreen.QNA.getDescription();
            Intrinsics.checkNotNullParameter(eventName, "name");
            Context context = Analytics.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            com.segment.analytics.Analytics.with(context).track(eventName, null);
            AppUtils.debugLog("Analytics\n Tracked event: " + eventName);
        }
        // True is returned on every path, including unmatched ids and the post path, which
        // navigates nowhere.
        return true;
    }

    /**
     * initialGroupTab must be non-null: the click checks it before any branch, so a null value
     * fails even when a different tab is chosen.
     */
    public MainNavigationListener(MainActivityV2 mainActivityV2, String initialGroupTab) {
        this.activity = mainActivityV2;
        this.initialGroupTab = initialGroupTab;
    }
}
