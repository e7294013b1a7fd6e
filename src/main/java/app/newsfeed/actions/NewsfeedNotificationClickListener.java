/*
 * Opens the notifications screen from a newsfeed container fragment using single-top navigation.
 * It then records a notifications analytics event whose source is question for QnA, newsfeed for
 * NewsFeed, and empty for any other feed type.
 */
package app.newsfeed.actions;

import android.view.View;

import app.analytics.Analytics;
import app.model.enums.HomeScreenType;
import kotlin.Pair;
import com.normezo.R;
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2;
import kotlin.jvm.internal.Intrinsics;

public final class NewsfeedNotificationClickListener implements View.OnClickListener {
    public final NewsfeedContainerFragmentV2 fragment;
    public final HomeScreenType type;

    @Override
    public final void onClick(View view) {
        NewsfeedContainerFragmentV2 fragment = this.fragment;
        HomeScreenType type = this.type;
        int initialTab = NewsfeedContainerFragmentV2.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.notification_fragment, null, new androidx.navigation.NavOptions.Builder().setLaunchSingleTop(true).build());
        // Tracking runs after navigation, so if navigation throws, no event is recorded.
        Analytics.Events.INSTANCE.trackEventWithParams("notifications", kotlin.collections.MapsKt.mapOf(new Pair("source", type == HomeScreenType.QnA ? "question" : type == HomeScreenType.NewsFeed ? "newsfeed" : "")));
    }

    /**
     * Both arguments must be non-null by the time of the click, or the checks in onClick throw.
     */
    public NewsfeedNotificationClickListener(NewsfeedContainerFragmentV2 newsfeedContainerFragmentV2, HomeScreenType homeScreenType) {
        this.fragment = newsfeedContainerFragmentV2;
        this.type = homeScreenType;
    }
}
