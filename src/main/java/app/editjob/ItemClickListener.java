/*
 * Handles a tap on a suggestion list in two ways, chosen by kind. Kind 0 copies the tapped
 * organization's name from the source list into the job editor's company field. Any other kind
 * turns a tapped user suggestion into a mention in the post caption. For a mention, the user id is
 * stored in the suggestion view model, the typed '@' before the name is removed, the caret moves
 * back one place, the mention's range is registered on the caption, and an analytics event is
 * sent.
 */
package app.editjob;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.analytics.Analytics;
import app.content.User;
import app.databinding.FeedItemBinding;
import app.databinding.ItemMentionViewBinding;
import app.newsfeed2.UserMentionAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.view.activity.BaseActivity;

import com.peldalix.normezo.entity.v5.entities.organization.Organization;
import com.normezo.R;
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;
import com.normezo.v5.screens.main.jobs.EditJobActivity;
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity;

import java.util.List;

import kotlin.collections.MapsKt;
import social.MentionsView;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object source;
    public final BaseActivity host;
    public final int kind;

    public ItemClickListener(Object viewObj, BaseActivity activity, int type) {
        kind = type;
        source = viewObj;
        host = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (kind) {
            default: {

                EditPostActivity activity = (EditPostActivity) host;
                SocialAutoCompleteTextView textView = (SocialAutoCompleteTextView) source;

                int zeroValue = EditPostActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(textView, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayAdapter mentionAdapter = textView.getMentionAdapter();
                // Only a UserMentionAdapter supplies the row binding needed here; with any other
                // adapter the handler ends with no change.
                Object userMentionAdapter = mentionAdapter instanceof UserMentionAdapter ? (UserMentionAdapter) mentionAdapter : null;
                if (userMentionAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    // The user comes from the tapped row's binding, not from the position
                    // argument.
                    ItemMentionViewBinding itemBinding = UserMentionAdapter.getBinding(view);
                    if (itemBinding != null) {
                        User user = itemBinding.user;
                        if (user != null) {
                            // The id is stored even when the name is not found in the caption
                            // below.
                            activity.getMentionSuggestionViewModel().addSelectedUserIds(user.getId());
                            FeedItemBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            Editable text = binding.captionInput.getText();
                            Intrinsics.checkNotNullExpressionValue(text, "binding.socialETPost.text");
                            // Start is one before the display name that ends at the caret: "hi @Ann"
                            // with name "Ann" gives 4 - 1 = 3, the "@". No match, or a match at 0,
                            // gives start below 0, and the caption is left unchanged.
                            int start = StringsKt.lastIndexOf(text, user.getDisplayName(), binding.captionInput.getSelectionEnd() - user.getDisplayName().length(), false) - 1;
                            if (start >= 0) {
                                binding = activity.binding;
                                if (binding != null) {
                                    SocialAutoCompleteTextView captionInput = binding.captionInput;
                                    // Read before setText replaces the text, so the caret can be
                                    // restored one place to the left.
                                    int selectionEnd = captionInput.getSelectionEnd();
                                    StringBuilder builder = new StringBuilder(captionInput.getText());
                                    // Removes the '@' at start: "hi @Ann" becomes "hi Ann".
                                    builder.deleteCharAt(start);
                                    captionInput.setText((CharSequence) builder);
                                    // The inclusive end of the name after the removal: start 3 and
                                    // the name "Ann" give 3 + 2 = 5, its last letter.
                                    int end = start + ((user.getDisplayName()).length() - 1);
                                    // One character before the caret was removed, so the caret
                                    // moves back by one and stays after the name.
                                    captionInput.setSelection(selectionEnd - 1);
                                    binding = activity.binding;
                                    if (binding != null) {
                                        // Registers the mention over start to end with the user's
                                        // id, display name and role name, so the span matches the
                                        // text now in the field.
                                        binding.captionInput.addMention(new MentionsView.MentionUser(user.getId(), start, end, user.getDisplayName(), app.misc.PostMapper.INSTANCE.roleName(user.getRole())));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Sent whenever the row has a user, even when no '@' match was found
                            // and the caption was left unchanged.
                            Analytics.Events.trackEventWithParams("mention_open", MapsKt.mapOf(new Pair[]{new Pair<>("source", "post"), new Pair<>("target", user.getId())}));
                        }
                    }
                }

                return;
            }
            case 0: {

                EditJobActivity activity = (EditJobActivity) host;
                // Position is used directly as an index into the source list, so the list must be
                // in the same order as the dropdown rows.
                List organizations = (List) source;

                Organization organization = (Organization) organizations.get(position);
                ((AutoCompleteTextView) activity.findCachedViewById(R.id.actvCompany)).setText(organization.getName());
                return;
            }
        }
    }
}
