package app.follow;

import android.view.View;

import com.peldalix.normezo.entity.http.response.social.connections.get.User;

import app.connections.ItemSelectionListener;

import on.i_2;
import on.u_2;

public final class FollowClickListener implements View.OnClickListener {

    public final u_2 isFollowed;
    public final User user;
    public final FollowAdapter host;
    public final int position;

    public FollowClickListener(u_2 booleanHolder, User user, FollowAdapter adapter, int index) {
        this.isFollowed = booleanHolder;
        this.user = user;
        this.host = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View v) {
        u_2 holder = isFollowed;
        User user = this.user;
        FollowAdapter ths = host;
        int i = position;
        i_2.f(holder, "$isFollowed");
        i_2.f(ths, "this$0");
        // Toggles the follow state and reports it to the adapter's callbacks.
        if (holder.z) {
            holder.z = false;
            if (user != null) {
                user.setFollowed(false);
            }
            ItemSelectionListener callbacks = ths.callbacks;
            if (callbacks != null)
                callbacks.onItemClick(i);
        } else {
            holder.z = true;
            if (user != null) {
                user.setFollowed(true);
            }
            ItemSelectionListener callbacks = ths.callbacks;
            if (callbacks != null)
                callbacks.onItemLongClick(i);
        }
    }
}
