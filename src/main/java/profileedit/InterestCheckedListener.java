package profileedit;

import android.widget.CompoundButton;

import com.normezo.v5.screens.main.others.profile.edit.items.InterestItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a change to the interest checkbox, with the item's index, to the item's listener.
 */
public final class InterestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final InterestItem f$0;
    public final int f$1;

    public InterestCheckedListener(InterestItem interestItem, int i) {
        this.f$0 = interestItem;
        this.f$1 = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        InterestItem interestItem = this.f$0;
        int i = this.f$1;
        Intrinsics.checkNotNullParameter(interestItem, "this$0");
        // The listener is told before the checked flag is updated, so while the callback runs, the
        // flag still holds the old value.
        interestItem.listener.onInterestChecked(i, z);
        interestItem.checked = z;
    }
}
