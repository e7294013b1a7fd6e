/*
 * Handles a tap on a mention suggestion in the post caption: it records the chosen user's id with
 * the activity's mention view model, removes the trigger character typed before the name,
 * registers a mention over the name's span, and logs an analytics event. It acts only when the
 * text view's adapter is a UserMentionAdapter and the tapped row's binding holds a user.
 */
package app.post.ui;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.newsfeed2.UserMentionAdapter;

import app.analytics.Analytics;

import app.misc.PostMapper;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.view.activity.PostShareActivity;

import app.databinding.ItemMentionViewBinding;
import app.databinding.BasePostDetailBinding;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import social.MentionsView;

import app.content.User;

public final class MentionItemClickListener implements AdapterView.OnItemClickListener {
    public final SocialAutoCompleteTextView mentionView;
    public final PostShareActivity activity;

    public MentionItemClickListener(SocialAutoCompleteTextView mentionView, PostShareActivity activity) {
        this.mentionView = mentionView;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SocialAutoCompleteTextView socialAutoCompleteTextView = this.mentionView;
        PostShareActivity postShareActivity = this.activity;
        ArrayAdapter mentionAdapter = socialAutoCompleteTextView.getMentionAdapter();
        // Any other adapter type leaves user null, so the click does nothing.
        UserMentionAdapter userMentionAdapter = mentionAdapter instanceof UserMentionAdapter ? (UserMentionAdapter) mentionAdapter : null;
        User user = null;
        if (userMentionAdapter != null) {
            ItemMentionViewBinding mentionRowBinding = UserMentionAdapter.getBinding(view);
            if (mentionRowBinding != null) {
                user = mentionRowBinding.user;
            }
            if (user != null) {
                postShareActivity.getMentionSuggestionViewModel().addSelectedUserIds(user.getId());
                BasePostDetailBinding postShareBinding = postShareActivity.binding;
                Editable text = postShareBinding.captionText.getText();
                String str2 = user.getDisplayName();
                // Position of the trigger character typed just before the selected name
                int indexOfName = StringsKt.lastIndexOf(text, str2, postShareBinding.captionText.getSelectionEnd() - str2.length(), false) - 1;
                // Example: caption "hi @Ann" with the cursor at 7 and name "Ann" searches back
                // from 4, finds 4 and gives 3, the '@'. A missing name gives -2 and a name at
                // index 0 gives -1, so both skip the edit but still log the event.
                if (indexOfName >= 0) {
                    SocialAutoCompleteTextView it = postShareActivity.binding.captionText;
                    int selectionEnd = it.getSelectionEnd();
                    StringBuilder sb = new StringBuilder(it.getText());
                    sb.deleteCharAt(indexOfName);
                    it.setText(sb);
                    // The text is one character shorter, so the cursor moves back one to stay
                    // after the name.
                    it.setSelection(selectionEnd - 1);
                    int indexOfName2 = indexOfName + str2.length();
                    // After the deletion the name starts at indexOfName, so the mention spans
                    // indexOfName to its last character inclusive, 3 to 5 in the example.
                    int i = indexOfName2 - 1;
                    postShareActivity.binding.captionText.addMention(new MentionsView.MentionUser(user.getId(), indexOfName, i, str2, PostMapper.INSTANCE.roleName(user.getRole())));
                }
                Map eventParamsMap = MapsKt.mapOf(new Pair<>("source", "post"), new Pair<>("target", user.getId()));
                Analytics.Events.trackEventWithParams("mention_open", eventParamsMap);
            }
        }
    }
}
