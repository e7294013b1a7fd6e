/*
 * Toggles a follow flag kept in a shared Ref.BooleanRef, copies the new state onto the user when
 * there is one, and reports the change to the adapter's callbacks. Because the holder is shared
 * rather than copied, the next click on the same row sees the updated value.
 */
package app.follow;

import android.view.View;

import com.peldalix.normezo.entity.http.response.social.connections.get.User;

import app.connections.ItemSelectionListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FollowClickListener implements View.OnClickListener {

    public final Ref.BooleanRef isFollowed;
    public final User user;
    public final FollowAdapter host;
    public final int position;

    public FollowClickListener(Ref.BooleanRef booleanHolder, User user, FollowAdapter adapter, int index) {
        this.isFollowed = booleanHolder;
        this.user = user;
        this.host = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View v) {
        Ref.BooleanRef holder = isFollowed;
        User user = this.user;
        FollowAdapter ths = host;
        int i = position;
        // Holder and adapter must be non-null or this throws, while a null user is simply skipped.
        Intrinsics.checkNotNullParameter(holder, "$isFollowed");
        Intrinsics.checkNotNullParameter(ths, "this$0");
        // Toggles the follow state and reports it to the adapter's callbacks.
        if (holder.element) {
            holder.element = false;
            if (user != null) {
                user.setFollowed(false);
            }
            // Unfollowing reports onItemClick and following reports onItemLongClick, each with the
            // row index. For example, a followed row 3 becomes unfollowed and sends
            // onItemClick(3).
            ItemSelectionListener callbacks = ths.callbacks;
            if (callbacks != null)
                callbacks.onItemClick(i);
        } else {
            holder.element = true;
            if (user != null) {
                user.setFollowed(true);
            }
            ItemSelectionListener callbacks = ths.callbacks;
            if (callbacks != null)
                callbacks.onItemLongClick(i);
        }
    }
}
