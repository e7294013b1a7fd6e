/*
 * Handles a tap on a mention suggestion in the post editor. It reads the user bound to the tapped
 * row and tells the mention suggestion view model which user was picked. It then removes the
 * trigger character before the typed name, records the name's span as a mention on the input, and
 * logs an analytics event. A tap does nothing unless the auto-complete view's mention adapter is a
 * UserMentionAdapter and the row has a bound user. The activity's binding must be initialized, or
 * a Kotlin uninitialized-property exception is thrown.
 */
package app.newsfeed2;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.misc.PostMapper;

import app.analytics.Analytics;
import app.content.User;
import app.databinding.ItemMentionViewBinding;
import app.databinding.SocialPostEditBindingBase;
import social.MentionsView;

import kotlin.Pair;



import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MentionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The auto-complete view is used only to check its adapter; the editable text is read again
     * from the activity binding.
     */
    public final SocialAutoCompleteTextView textView;
    public final NewPostActivity activity;

    public MentionItemClickListener(SocialAutoCompleteTextView socialAutoCompleteTextView, NewPostActivity newPostActivity) {
        this.textView = socialAutoCompleteTextView;
        this.activity = newPostActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        SocialAutoCompleteTextView socialAutoCompleteTextView = this.textView;
        NewPostActivity newPostActivity = this.activity;
        int i2 = NewPostActivity.zeroCode;
        Intrinsics.checkNotNullParameter(socialAutoCompleteTextView, "$this_apply");
        Intrinsics.checkNotNullParameter(newPostActivity, "this$0");
        ArrayAdapter mentionAdapter = socialAutoCompleteTextView.getMentionAdapter();
        // Any other adapter type is treated like having no adapter, so the tap is ignored.
        if (!(mentionAdapter instanceof UserMentionAdapter)) {
            mentionAdapter = null;
        }
        if (mentionAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ItemMentionViewBinding binding = UserMentionAdapter.getBinding(view);
            if (binding != null) {
                User user2 = binding.user;
                if (user2 != null) {
                    newPostActivity.getMentionSuggestionViewModel().selectUser(user2.getId());
                    SocialPostEditBindingBase socialPostEditBindingBase = newPostActivity.binding;
                    if (socialPostEditBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text = socialPostEditBindingBase.commentInput.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.socialETPost.text");
                    // Position of the mention trigger character just before the display name
                    int index = kotlin.text.StringsKt.lastIndexOf(text, user2.getDisplayName(), socialPostEditBindingBase.commentInput.getSelectionEnd() - user2.getDisplayName().length(), false) - 1;
                    // Example: with the text "Hi @Ann", the cursor at 7 and the name "Ann", the
                    // search runs backward from 4 and finds the name at 4, so index is 3, the '@'.
                    // A result below 0 skips the text edit and the mention but still logs the
                    // event. That happens when the name is not found, or when it is found at
                    // position 0.
                    if (index >= 0) {
                        SocialPostEditBindingBase socialPostEditBindingBase2 = newPostActivity.binding;
                        if (socialPostEditBindingBase2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SocialAutoCompleteTextView socialAutoCompleteTextView2 = socialPostEditBindingBase2.commentInput;
                        int selectionEnd = socialAutoCompleteTextView2.getSelectionEnd();
                        // The text is copied, the character removed, and the result written back,
                        // which replaces the whole text. The saved cursor then moves back one so
                        // it stays after the name, for example from 7 to 6.
                        StringBuilder sb = new StringBuilder(socialAutoCompleteTextView2.getText());
                        sb.deleteCharAt(index);
                        socialAutoCompleteTextView2.setText(sb);
                        socialAutoCompleteTextView2.setSelection(selectionEnd - 1);
                        // Inclusive end of the name in the edited text: for "Hi Ann", index 3 plus
                        // length 3 minus 1 gives 5, the final 'n'.
                        int length = (user2.getDisplayName().length() - 1) + index;
                        SocialPostEditBindingBase socialPostEditBindingBase3 = newPostActivity.binding;
                        if (socialPostEditBindingBase3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The mention is added after setText, so its offsets match the text
                        // without the trigger character.
                        socialPostEditBindingBase3.commentInput.addMention(new MentionsView.MentionUser(user2.getId(), index, length, user2.getDisplayName(), PostMapper.INSTANCE.roleName(user2.getRole())));
                    }
                    // Logged on every handled tap, whether or not the name was found in the text.
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair("source", "post");
                    Integer num = user2.getId();
                    pairArr[1] = new Pair("target", num);
                    Analytics.Events.trackEventWithParams("mention_open", kotlin.collections.MapsKt.mapOf(pairArr));
                }
            }
        }
    }
}
