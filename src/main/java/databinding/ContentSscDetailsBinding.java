/*
 * Wraps the body layout of the SSC details screen. bind checks four required children by id, in
 * order, and stores them beside the LinearLayout root. ActivitySscDetailsBinding calls bind for
 * its content include.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normezo.R;
import com.normezo.v5.screens.main.ssc.SscHeartCard;

/**
 * View binding of content_ssc_details, the body of the SSC details screen: the heart bar (its
 * container, the set-up button and the count) and the heart card.
 */
public final class ContentSscDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView reactionBar;

    @NonNull
    public final LinearLayout reactionBarContainerActivity;

    @NonNull
    public final ImageView reactionSetup;

    @NonNull
    public final SscHeartCard sscHeartCard;

    private ContentSscDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView reactionBar,
            @NonNull LinearLayout reactionBarContainerActivity, @NonNull ImageView reactionSetup,
            @NonNull SscHeartCard sscHeartCard) {
        this.rootView = rootView;
        this.reactionBar = reactionBar;
        this.reactionBarContainerActivity = reactionBarContainerActivity;
        this.reactionSetup = reactionSetup;
        this.sscHeartCard = sscHeartCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ContentSscDetailsBinding bind(@NonNull View rootView) {
        // Lookup order is reaction_bar, reaction_bar_container_activity, reaction_setup, then
        // ssc_heart_card; id trails the latest lookup, so the error names the first one absent
        // even when later ones are missing too.
        int id = R.id.reaction_bar;
        TextView reactionBar = ViewBindings.findChildViewById(rootView, id);
        if (reactionBar != null) {
            id = R.id.reaction_bar_container_activity;
            LinearLayout reactionBarContainerActivity = ViewBindings.findChildViewById(rootView, id);
            if (reactionBarContainerActivity != null) {
                id = R.id.reaction_setup;
                ImageView reactionSetup = ViewBindings.findChildViewById(rootView, id);
                if (reactionSetup != null) {
                    id = R.id.ssc_heart_card;
                    // findChildViewById searches the views below the root but not the root itself,
                    // so the heart card may sit at any depth.
                    SscHeartCard sscHeartCard = ViewBindings.findChildViewById(rootView, id);
                    if (sscHeartCard != null) {
                        // The cast requires the layout's top element to be a LinearLayout;
                        // otherwise a ClassCastException is thrown instead of the missing-view
                        // error.
                        return new ContentSscDetailsBinding((LinearLayout) rootView, reactionBar,
                                reactionBarContainerActivity, reactionSetup, sscHeartCard);
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
