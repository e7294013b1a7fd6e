/*
 * Routes clicks for three kinds of rows through one listener type. Kind 0 looks up the group at
 * position in the adapter's list and passes it to the adapter's listener. Kind 1 sends a subscribe
 * action for a photo item's feed entry. Any other kind sends a reaction for a text item's feed
 * entry, with position as the extra argument. Target must be the type that matches kind.
 */
package app.follow;

import android.view.View;

import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.Photo2HItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

import app.feed.listeners.FeedActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements View.OnClickListener {

    // 0: group row; 1: photo item subscribe; otherwise: text item reaction.
    public final int kind;
    public final Object target;
    public final int position;

    public GroupClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final GroupAdapter this$0 = (GroupAdapter)target;
                final int position = this.position;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The list is read at click time, so position must still index into the current
                // group list; if it is out of range, get throws.
                final GroupResponse groupResponse = this$0.getListGroups().get(position);
                this$0.getListener().onGroupSelected(groupResponse);
                break;
            case 1:
                final Photo2HItem ths = (Photo2HItem) target;
                Intrinsics.checkNotNullParameter(ths, "this$0");
                final FeedActionListener actionListener = ths.actionListener;
                if (actionListener != null) {
                    // The second argument is the constant 1 here, whereas the default branch
                    // passes the stored position.
                    actionListener.onSubscribeClicked(ths.feedItem, 1);
                }
                break;
            default:
                final TextItem it = (TextItem) target;
                int pos = this.position;
                Intrinsics.checkNotNullParameter(it, "this$0");
                final FeedActionListener actionListener2 = it.actionListener;
                if (actionListener2 != null) {
                    actionListener2.onReactionClicked(it.feedItem, pos);
                }
        }
    }

}
