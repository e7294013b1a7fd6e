/*
 * Forwards a check box change on an interest row to the item's listener, together with the row
 * position, and then records the new state on the item.
 */
package profileedit;

import android.widget.CompoundButton;

import com.normezo.v5.screens.main.others.profile.edit.items.InterestItem;

import kotlin.jvm.internal.Intrinsics;

public final class InterestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final InterestItem item;
    public final int position;

    public InterestCheckedListener(InterestItem interestItem, int i) {
        this.item = interestItem;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        InterestItem interestItem = this.item;
        int i = this.position;
        Intrinsics.checkNotNullParameter(interestItem, "this$0");
        // The listener runs before checked is updated, so during the callback the item still holds
        // the previous state.
        interestItem.listener.onInterestChecked(i, z);
        interestItem.checked = z;
    }
}
