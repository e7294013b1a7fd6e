/*
 * Click handler that opens a user profile from either feed adapter, branching on type. The
 * NewsFeedListAdapter branch requires a network connection, logs "post_open_profile" and opens the
 * profile. The NewsFeedAdapter branch reports the tap to the adapter's listener and opens the
 * profile. Both pass the current user's id, or 0 when there is none, as the viewer id.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.user.User;
import com.normezo.R;

import app.analytics.Analytics;
import app.misc.CoroutineLauncher;
import app.ui.util.NetworkUtils;
import app.ui.util.ToastUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same dual-adapter pattern as the profile listener: type 0 casts owner to NewsFeedListAdapter, and
 * any other value casts it to NewsFeedAdapter. The caller must pass a type that matches the
 * adapter.
 */
public final class ProfileOrShareClickListener implements View.OnClickListener {
    /**
     * Held as the common RecyclerView.Adapter supertype and cast in onClick. A type that does not
     * match the adapter's class throws ClassCastException at click time.
     */
    public final RecyclerView.Adapter owner;
    public final NewsFeedItemResponse response;
    /**
     * 0 selects the NewsFeedListAdapter branch; every other value, not just 1, selects the
     * NewsFeedAdapter branch.
     */
    public final int type;
    public final int userId;
    public final String userRole;

    /**
     * Type is the last argument here, after adapter, response, user id and role.
     */
    public ProfileOrShareClickListener(RecyclerView.Adapter adapter, NewsFeedItemResponse newsFeedItemResponse, int i, String str, int i2) {
        this.type = i2;
        this.owner = adapter;
        this.response = newsFeedItemResponse;
        this.userId = i;
        this.userRole = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer id;
        int id2;
        // Viewer id for the NewsFeedAdapter branch; it stays 0 when that adapter has no current
        // user.
        int i3 = 0;
        switch (this.type) {
            case 0:
                NewsFeedListAdapter newsFeedListAdapter = (NewsFeedListAdapter) this.owner;
                NewsFeedItemResponse newsFeedItemResponse = this.response;
                int i4 = this.userId;
                String str = this.userRole;
                Intrinsics.checkNotNullParameter(newsFeedListAdapter, "this$0");
                // A null role fails this check before the network test, so nothing is logged or
                // opened.
                Intrinsics.checkNotNullParameter(str, "$sharedUserRole");
                // Only the NewsFeedListAdapter path checks connectivity. Without a network it shows a
                // short toast and logs and opens nothing.
                if (NetworkUtils.isNetworkAvailable(newsFeedListAdapter.activity)) {
                    Pair[] pairArr = new Pair[2];
                    if (newsFeedItemResponse != null) {
                        id = Integer.valueOf(newsFeedItemResponse.getId());
                    } else {
                        id = null;
                    }
                    // Example: response id 7 and user 42 log post_id "7" and user_id "42"; a null
                    // response logs post_id "null".
                    pairArr[0] = new Pair("post_id", String.valueOf(id));
                    pairArr[1] = new Pair("user_id", String.valueOf(i4));
                    Analytics.Events.trackEventWithParams("post_open_profile", MapsKt.hashMapOf(pairArr));
                    Activity activity = newsFeedListAdapter.activity;
                    User user2 = newsFeedListAdapter.currentUser;
                    if (user2 != null) {
                        // The current user's id is read at click time, so a sign-in change after
                        // binding is reflected.
                        id2 = Integer.valueOf(user2.getId()).intValue();
                    } else {
                        id2 = 0;
                    }
                    CoroutineLauncher.openUserProfile(activity, i4, id2, str);
                    return;
                }
                // The toast uses the adapter's activity, the same context the profile would have
                // opened in.
                ToastUtils.showToast(newsFeedListAdapter.activity, R.string.error_internetconnection, Toast.LENGTH_SHORT);
                return;
            default:
                NewsFeedAdapter newsFeedAdapter = (NewsFeedAdapter) this.owner;
                NewsFeedItemResponse newsFeedItemResponse2 = this.response;
                int i5 = this.userId;
                String str2 = this.userRole;
                Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$userRole");
                // The NewsFeedAdapter path skips both the network check and analytics. It calls
                // onUserNameClicked, which may receive a null response, before opening the profile.
                NewsFeedAdapter.OnNewsFeedActionListener onNewsFeedActionListener = newsFeedAdapter.listener;
                if (onNewsFeedActionListener != null) {
                    // Receives the possibly null response; it is reported only when a listener is
                    // set.
                    onNewsFeedActionListener.onUserNameClicked(newsFeedItemResponse2);
                }
                Activity activity2 = newsFeedAdapter.activity;
                User user3 = newsFeedAdapter.currentUser;
                if (user3 != null) {
                    i3 = Integer.valueOf(user3.getId()).intValue();
                }
                // Opens the profile of the stored userId, with i3 as the viewer id.
                CoroutineLauncher.openUserProfile(activity2, i5, i3, str2);
                return;
        }
    }
}
