/*
 * Holds an inbox tab strip's root layout and three tab labels, all handed in ready-made; nothing
 * is looked up or bound here.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_inbox_tab_layout: the three tab labels of the app inbox. InboxTab looks the
 * views up itself and hands them in, in the order of their ids (first, third, second).
 */
public final class InboxTabBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView firstTabText;

    public final TextView thirdTabText;

    public final TextView secondTabText;

    /**
     * The parameters run first, third, second, so the second label must be passed last. All three
     * share one type, so a swapped argument still compiles and quietly swaps the fields.
     */
    public InboxTabBinding(ConstraintLayout rootView, TextView firstTabText, TextView thirdTabText,
            TextView secondTabText) {
        this.rootView = rootView;
        this.firstTabText = firstTabText;
        this.thirdTabText = thirdTabText;
        this.secondTabText = secondTabText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
