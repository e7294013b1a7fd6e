/*
 * Handles two kinds of click, chosen by the kind code. Kind 0 starts a new post screen for the
 * feed type in payload, from a newsfeed fragment host. Any other kind opens a full photo viewer
 * for the photo URL in payload, from a post share activity host. Payload and host are untyped and
 * cast on click, so each must match the kind.
 */
package app.newsfeed.actions;

import android.content.Intent;
import android.view.View;

import app.model.enums.HomeScreenType;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.v5.screens.main.newsfeed.post.NewDiscussionPostActivity;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import com.normezo.view.activity.PostShareActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PostActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the new post path; every other value selects the photo path.
     */
    public final int kind;
    public final Object payload;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean hasPhoto = true;
        if (kind == 0) {
            HomeScreenType homeScreenType = (HomeScreenType) this.payload;
            NewsfeedFragment newsfeedFragment = (NewsfeedFragment) this.host;
            int defaultIndex = NewsfeedFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(homeScreenType, "$type");
            Intrinsics.checkNotNullParameter(newsfeedFragment, "this$0");
            // QnA maps to 1 and opens the discussion editor, NewsFeed maps to 2 and opens the post
            // editor, and any other type maps to 0 and does nothing.
            int mappedType = homeScreenType == HomeScreenType.QnA ? 1 : homeScreenType == HomeScreenType.NewsFeed ? 2 : 0;
            if (mappedType == 1) {
                newsfeedFragment.startActivity(new Intent(newsfeedFragment.requireContext(), NewDiscussionPostActivity.class));
            } else if (mappedType == 2) {
                Intent intent = new Intent(newsfeedFragment.requireContext(), NewPostActivity.class);
                GroupResponse currentGroup = newsfeedFragment.getAppCache().getCurrentGroup();
                // When no current group is cached, -1 is sent as the group id.
                intent.putExtra("ExtrasGroupId", currentGroup != null ? currentGroup.id : -1);
                newsfeedFragment.startActivity(intent);
            }
        } else {
            String photoUrl = (String) this.payload;
            PostShareActivity postShareActivity = (PostShareActivity) this.host;
            int defaultInt = PostShareActivity.DEFAULT_INT;
            Intrinsics.checkNotNullParameter(photoUrl, "$photoUrl");
            Intrinsics.checkNotNullParameter(postShareActivity, "this$0");
            // An empty URL ends the click without opening the viewer.
            if (photoUrl.length() <= 0) {
                hasPhoto = false;
            }
            if (!hasPhoto) {
                return;
            }
            Intent intent = new Intent(postShareActivity, ViewPhotoActivity.class);
            intent.putExtra("photo", photoUrl);
            postShareActivity.startActivity(intent);
        }
    }

    public PostActionClickListener(int kind, Object payload, Object host) {
        this.kind = kind;
        this.payload = payload;
        this.host = host;
    }
}
