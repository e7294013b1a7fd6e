package app.post.ui;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.newsfeed2.UserMentionAdapter;

import app.analytics.Analytics;

import androidx.recyclerview.widget.MentionRoles;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.view.activity.PostShareActivity;

import app.databinding.ProfileHeaderBinding3;
import app.databinding.BasePostDetailBinding;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import mention.MentionSpans;

import model.User;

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
        UserMentionAdapter userMentionAdapter = mentionAdapter instanceof UserMentionAdapter ? (UserMentionAdapter) mentionAdapter : null;
        User user = null;
        // Only a UserMentionAdapter row carries a bound user; other adapters are ignored.
        if (userMentionAdapter != null) {
            ProfileHeaderBinding3 mentionRowBinding = UserMentionAdapter.getBinding(view);
            if (mentionRowBinding != null) {
                user = mentionRowBinding.user;
            }
            if (user != null) {
                postShareActivity.getMentionSuggestionViewModel().selectUser(user.id);
                BasePostDetailBinding postShareBinding = postShareActivity.binding;
                Editable text = postShareBinding.socialETPost.getText();
                String str2 = user.displayName;
                // Position of the trigger character typed just before the selected name
                int indexOfName = StringsKt.indexOf(text, str2, 0, false) - 1;
                // A result of -1 means the name is missing or sits at the very start with no
                // trigger before it.
                if (indexOfName >= 0) {
                    BasePostDetailBinding postShareBinding2 = postShareActivity.binding;
                    SocialAutoCompleteTextView it = postShareBinding2.socialETPost;
                    int selectionEnd = it.getSelectionEnd();
                    StringBuilder sb = new StringBuilder(it.getText());
                    // Removing the trigger character shifts everything after it left by one, so
                    // the cursor is moved back one.
                    sb.deleteCharAt(indexOfName);
                    it.setText(sb);
                    it.setSelection(selectionEnd - 1);
                    int indexOfName2 = indexOfName + str2.length();
                    // The mention end is inclusive: a name of 5 characters starting at 3 spans 3
                    // to 7.
                    int i = indexOfName2 - 1;
                    BasePostDetailBinding postShareBinding3 = postShareActivity.binding;
                    postShareBinding3.socialETPost.addMention(new MentionSpans.Mention(user.id, indexOfName, i, str2, MentionRoles.of(user.role)));
                }
                // The event is sent even when no trigger character is found and no mention span is
                // added.
                Map eventParamsMap = MapsKt.mapOf(new Pair<>("source", "post"), new Pair<>("target", user.id));
                Analytics.Tracker.trackEventWithParams("mention_open", eventParamsMap);
            }
        }
    }
}
