/*
 * Handles a tap on a mention suggestion in the comment input. It finds the tapped user through the
 * UserMentionAdapter's row binding and passes that user's id to the activity's mention suggestion
 * view model. It then rewrites the comment text so the name becomes a recorded mention: the one
 * character just before the display name is removed, the cursor shifts back by one, and a
 * MentionsView.MentionUser carrying the user's role name from PostMapper is registered over the
 * name. A "mention_open" analytics event with source "reply" and the user id follows. A missing
 * adapter, row binding or user ends the handler silently, while a null activity binding throws.
 */
package app.comment;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.misc.PostMapper;

import app.analytics.Analytics;
import kotlin.collections.MapsKt;
import app.content.User;
import app.databinding.CommentInputBinding;
import app.databinding.ContentWithToolbarBinding;
import app.databinding.ItemMentionViewBinding;
import kotlin.Pair;
import app.newsfeed2.UserMentionAdapter;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity;

import social.MentionsView;

public final class MentionClickListener implements AdapterView.OnItemClickListener {
    public final CommentInputBinding $mentionBinding;
    public final CommentActivity commentActivity;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CommentInputBinding commentInputBinding = this.$mentionBinding;
        CommentActivity commentActivity = this.commentActivity;
        int defaultFlag = CommentActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(commentInputBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(commentActivity, "this$0");
        // The input's adapter may be of another type, and only a UserMentionAdapter yields the row
        // binding needed to find the tapped user.
        ArrayAdapter mentionAdapter = commentInputBinding.etComment.getMentionAdapter();
        UserMentionAdapter userMentionAdapter = mentionAdapter instanceof UserMentionAdapter ? (UserMentionAdapter) mentionAdapter : null;
        if (userMentionAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ItemMentionViewBinding binding = UserMentionAdapter.getBinding(view);
            if (binding != null) {
                User user = binding.user;
                if (user != null) {
                    commentActivity.getMentionSuggestionViewModel().selectUser(user.getId());
                    ContentWithToolbarBinding activityBinding = commentActivity.binding;
                    if (activityBinding != null) {
                        String entityString = user.getDisplayName();
                        Editable text = activityBinding.layoutCommentBar.etComment.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.layoutCommentBar.etComment.text");
                        // position of the trigger character typed just before the mention text
                        int start = StringsKt.lastIndexOf(text, entityString, activityBinding.layoutCommentBar.etComment.getSelectionEnd() - entityString.length(), false) - 1;
                        // Example: for text "hi @Ann" with the cursor at 7 and name "Ann", the
                        // search starts at 4 and finds the name at 4, so start is 3. A name that
                        // is not found gives -1 - 1 = -2, and a name at index 0 gives -1. Both
                        // skip the edit but still log the event.
                        if (start >= 0) {
                            ContentWithToolbarBinding selectionBinding = commentActivity.binding;
                            SocialAutoCompleteTextView rootView;
                            if (selectionBinding != null) {
                                rootView = selectionBinding.layoutCommentBar.etComment;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The selection end is read before setText and restored minus one,
                            // since exactly one character before it is deleted; in the example, 7
                            // becomes 6.
                            int selectionEnd = rootView.getSelectionEnd();
                            StringBuilder stringBuilder = new StringBuilder(rootView.getText());
                            stringBuilder.deleteCharAt(start);
                            rootView.setText(stringBuilder);
                            rootView.setSelection(selectionEnd - 1);
                            // After the deletion the name begins at start, so "hi Ann" gives start
                            // 3 and end 3 + 2 = 5, the index of the name's last character.
                            int end = start + (entityString.length() - 1);
                            ContentWithToolbarBinding mentionBinding = commentActivity.binding;
                            if (mentionBinding != null) {
                                mentionBinding.layoutCommentBar.etComment.addMention(new MentionsView.MentionUser(user.getId(), start, end, user.getDisplayName(), PostMapper.INSTANCE.roleName(user.getRole())));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // Runs whether or not the text was edited, as long as the activity binding
                        // exists.
                        Analytics.Events.trackEventWithParams("mention_open", MapsKt.mapOf(new Pair[]{new Pair("source", "reply"), new Pair("target", user.getId())}));
                        return;
                    }
                    // Reached only when the activity binding is null. The Kotlin helper throws, so
                    // the throw null after it never executes.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    /**
     * Each tap reads the activity's binding afresh rather than caching it here.
     */
    public MentionClickListener(CommentInputBinding mentionBinding, CommentActivity commentActivity) {
        this.$mentionBinding = mentionBinding;
        this.commentActivity = commentActivity;
    }
}
