/*
 * Holds the views of a comment entry box: a card, a mention-aware auto-complete text field and a
 * count label. The text field is exposed twice, as commentField and etComment. Both names point to
 * the same view after construction, so code using either name sees the same text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;

public abstract class CommentInputBinding extends ViewDataBinding {

    public final CardView commentCard;
    public final SocialAutoCompleteTextView commentField;
    public final TextView countLabel;
    /** The comment box under its layout id's name (the mention listener reads it so). */
    public final SocialAutoCompleteTextView etComment;

    public CommentInputBinding(Object bindingComponent, View root,
    CardView commentCard, SocialAutoCompleteTextView commentField, TextView countLabel) {
        super(bindingComponent, root, 0);
        this.commentCard = ( commentCard ) ;
        this.commentField = ( commentField ) ;
        this.countLabel = ( countLabel ) ;
        // Taken from the same constructor argument rather than from a separate view lookup.
        this.etComment = commentField;
    }

}
