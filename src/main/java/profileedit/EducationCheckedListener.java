/*
 * Keeps an education entry's end date in step with its "currently attending" switch. Checking the
 * switch sets the end date to the localized "present" text. Unchecking it by the user's own press
 * sets the end date to the current month, as a full month name and four-digit year. After either
 * branch, the flag and the end-date field are updated.
 */
package profileedit;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.format.DateTimeFormat;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;

public final class EducationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditEducationOrganizationItem owner;
    public final RecyclerView.ViewHolder holder;

    public EducationCheckedListener(EditEducationOrganizationItem owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.holder, "$holder");
        if (checked) {
            this.owner.endDate = button.getContext().getString(R.string.editeducation_text_present);
        } else if (button.isPressed()) {
            this.owner.endDate = DateTimeFormat.forPattern("MMMM yyyy").print(new DateTime());
        }

        // Runs on every change, so the end-date field always shows the owner's current endDate,
        // whichever branch ran.
        this.owner.currentlyAttending = checked;
        ((EditEducationOrganizationItem.EducationViewHolder) this.holder).binding.endDateEdit.setText(this.owner.endDate);
    }
}
