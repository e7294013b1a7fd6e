/*
 * Keeps a work item's end date in step with its present check box. Checking the box stores and
 * shows the localized present text, unchecking it by hand replaces that text with the current
 * month and year, and the current flag follows the box.
 */
package profileedit;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;

import org.joda.time.format.DateTimeFormat;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class WorkPresentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditWorkOrganizationItem item;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EditWorkOrganizationItem editWorkOrganizationItem = this.item;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(editWorkOrganizationItem, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (z) {
            String str = editWorkOrganizationItem.endDate = compoundButton.getContext().getString(R.string.editeducation_text_present);
            ((EditWorkOrganizationItem.ViewHolder) holder).binding.endDateInput.setText(str);
        } else if (compoundButton.isPressed()) {
            editWorkOrganizationItem.endDate = DateTimeFormat.forPattern("MMMM yyyy").print(new DateTime());
        }
        // Both branches end by showing endDate, which on the checked path rewrites the same text.
        editWorkOrganizationItem.current = z;
        ((EditWorkOrganizationItem.ViewHolder) holder).binding.endDateInput.setText(editWorkOrganizationItem.endDate);
    }

    public WorkPresentCheckListener(EditWorkOrganizationItem editWorkOrganizationItem, RecyclerView.ViewHolder viewHolder) {
        this.item = editWorkOrganizationItem;
        this.holder = viewHolder;
    }
}
