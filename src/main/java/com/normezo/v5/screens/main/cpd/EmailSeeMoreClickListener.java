/*
 * One click listener class that handles three unrelated actions, picked by the action field. The
 * two Object fields are cast to different types for each action. Action 0 checks the email entered
 * in the resend-certificate dialog. Action 1 expands or collapses a group header. Any other value
 * passes a province to the province adapter's listener.
 */
package com.normezo.v5.screens.main.cpd;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.newsfeed4.ProvinceAdapter;
import kotlin.collections.MapsKt;
import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;
import com.normezo.v5.screens.main.group.GroupHeaderItem;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.util.Patterns;

public final class EmailSeeMoreClickListener implements View.OnClickListener {
    /**
     * This value decides how first and second are cast, so they must hold the types that action
     * expects, or a ClassCastException is thrown.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public EmailSeeMoreClickListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // For action 0, first is the dialog view and second is the ResendCertificateDialog.
        if (action == 0) {
            View dialogView = (View) this.first;
            ResendCertificateDialog resendCertificateDialog = (ResendCertificateDialog) this.second;
            Intrinsics.checkNotNullParameter(dialogView, "$v");
            Intrinsics.checkNotNullParameter(resendCertificateDialog, "this$0");
            AppCompatEditText appCompatEditText = (TextInputEditText) dialogView.findViewById(R.id.et_email);
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "v.et_email");
            // The request goes ahead only when the text is non-empty and matches
            // Patterns.EMAIL_ADDRESS. For example, "" or "name@" shows the error instead.
            if ((!(appCompatEditText.getText().toString().length() > 0) || !Patterns.EMAIL_ADDRESS.matcher(appCompatEditText.getText().toString()).matches()) ? false : true) {
                ResendCertificateDialog.ResendListener resendListener = resendCertificateDialog.listener;
                if (resendListener != null) {
                    String valueOf = String.valueOf(((TextInputEditText) dialogView.findViewById(R.id.et_email)).getText());
                    int str = resendCertificateDialog.getCertificateId();
                    // The listener gets the dialog's certificate id and the entered address; with
                    // no listener set, a valid address does nothing.
                    resendListener.onResendRequested(str, valueOf);
                }
            } else {
                // The error view is made visible here but not hidden again on a later valid entry.
                TextView textView = (TextView) dialogView.findViewById(R.id.tv_error);
                Intrinsics.checkNotNullExpressionValue(textView, "");
                textView.setVisibility(View.VISIBLE);
                textView.setText(textView.getContext().getString(R.string.error_email_address_required));
            }
        } else if (action == 1) {
            // For action 1, first is the group header item and second is its row holder; the click
            // is logged with the group id before the toggle.
            GroupHeaderItem groupHeaderItem = (GroupHeaderItem) this.first;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.second;
            Intrinsics.checkNotNullParameter(groupHeaderItem, "this$0");
            Intrinsics.checkNotNullParameter(viewHolder, "$holder");
            Pair[] pair = new Pair[1];
            pair[0] = new Pair("group_id", groupHeaderItem.getGroup().getId());
            Analytics.Events.INSTANCE.trackEventWithParams("group_see_more", MapsKt.mapOf(pair));
            // Expanded state lives on the header item and flips on each tap. The label text and
            // the line limit follow it: no limit when expanded, three lines when collapsed.
            groupHeaderItem.isExpanded = !groupHeaderItem.isExpanded;
            if (groupHeaderItem.isExpanded) {
                GroupHeaderItem.GroupHeaderViewHolder groupHeaderViewHolder = (GroupHeaderItem.GroupHeaderViewHolder) viewHolder;
                groupHeaderViewHolder.binding.label5.setText(view.getContext().getString(R.string.groups_see_less));
                groupHeaderViewHolder.binding.label1.setMaxLines(Integer.MAX_VALUE);
            } else {
                GroupHeaderItem.GroupHeaderViewHolder groupHeaderViewHolder2 = (GroupHeaderItem.GroupHeaderViewHolder) viewHolder;
                groupHeaderViewHolder2.binding.label5.setText(view.getContext().getString(R.string.groups_see_more));
                groupHeaderViewHolder2.binding.label1.setMaxLines(3);
            }
        } else {
            ProvinceAdapter provinceAdapter = (ProvinceAdapter) this.first;
            // For any other action, first is the ProvinceAdapter and second is the province name,
            // which may be null.
            String province = (String) this.second;
            Intrinsics.checkNotNullParameter(provinceAdapter, "this$0");
            ProvinceAdapter.ProvinceSelectListener provinceSelectListener = provinceAdapter.listener;
            if (provinceSelectListener != null) {
                // A null province is passed on as an empty string, so the listener never gets
                // null.
                if (province == null) {
                    province = "";
                }
                provinceSelectListener.onProvinceSelected(province);
            }
        }
    }
}
