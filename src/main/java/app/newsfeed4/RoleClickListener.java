/*
 * Click handler on NewsFeedAdapter that opens a user profile, passing the stored position value as
 * the profile's user id and the current user's id, or 0 when there is none, as the viewer id. No
 * analytics and no listener call are made.
 */
package app.newsfeed4;

import android.app.Activity;
import android.view.View;

import com.peldalix.normezo.entity.http.response.user.User;

import app.misc.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class RoleClickListener implements View.OnClickListener {
    public final NewsFeedAdapter holder;
    public final int position;
    public final String role;

    /**
     * Argument order is the value used as profile id, adapter, role.
     */
    public RoleClickListener(int i, NewsFeedAdapter newsFeedAdapter, String str) {
        this.holder = newsFeedAdapter;
        this.position = i;
        this.role = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id;
        NewsFeedAdapter newsFeedAdapter = this.holder;
        int i = this.position;
        String str = this.role;
        Intrinsics.checkNotNullParameter(newsFeedAdapter, "this$0");
        Intrinsics.checkNotNullParameter(str, "$role");
        Activity activity = newsFeedAdapter.activity;
        User user = newsFeedAdapter.currentUser;
        if (user != null) {
            id = Integer.valueOf(user.getId()).intValue();
        } else {
            id = 0;
        }
        // The position field fills the same argument slot that userId fills in
        // UserProfileClickListener.
        CoroutineLauncher.openUserProfile(activity, i, id, str);
    }
}
