/*
 * Routes a click to one of three actions, chosen by the constructor's kind, with first and second
 * cast to the types each branch needs. Kind 0 opens a generic drug's detail screen from a dialog
 * list and then closes that dialog. Kind 1 toggles password visibility in a login dialog, and any
 * other kind shows a six-option business-type picker whose choice goes back to a work-organization
 * view holder. The listener keeps no state of its own; the login branch flips a flag on the
 * dialog, so successive clicks alternate.
 */
package app.peltemex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse;
import com.normezo.R;
import com.normezo.v5.screens.peltemex.DrugInformationGenericFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import com.normezo.v5.screens.register.SelectionDialog;

import java.util.List;

import com.normezo.view.activity.BaseActivity;
import kotlin.collections.CollectionsKt;
import app.login.LoginDialog;
import app.misc.CoroutineLauncher;
import androidx.core.content.ContextCompat;
import profileedit.WorkOrganizationSelectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DrugByIdResponse.Generic selectedGeneric = (DrugByIdResponse.Generic) first;
                GenericDialogAdapter this$0 = (GenericDialogAdapter) second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                DrugInformationGenericFragment drugInformationGenericFragment = new DrugInformationGenericFragment();
                Bundle bundle = new Bundle();
                Integer genericId;
                // A missing generic id is sent as 0, so the detail fragment always finds an int
                // under the id key.
                int i = (genericId = selectedGeneric.getId()) != null ? genericId : 0;
                bundle.putInt("id", i);

                drugInformationGenericFragment.setArguments(bundle);
                // The fragment is shown before the dialog is dismissed, and a null dialog is
                // skipped without error.
                CoroutineLauncher.showFragment(this$0.activity, drugInformationGenericFragment);

                Dialog dialog = this$0.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                LoginDialog this$0 = (LoginDialog) first;
                BaseActivity activity = (BaseActivity) second;
                int defaultFlag = LoginDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");

                // The flag isRegistering acts here as the password-visible state. Each click
                // inverts it, and the new value drives the input type, the icon and the tint.
                boolean toggled = !this$0.isRegistering;
                this$0.isRegistering = toggled;

                // 144: visible password text, 129: hidden password text
                int inputType = toggled ? 128 + 16 : 128 + 1;
                this$0.getBinding().firstEditText.setInputType(inputType);
                // The visible state shows the visibility-off icon tinted with the primary color;
                // the hidden state shows the visibility icon tinted void_black.
                if (this$0.isRegistering) {
                    this$0.getBinding().thirdButton.setImageTintList(ContextCompat.getColorStateList(activity, R.color.color_primary));
                    this$0.getBinding().thirdButton.setImageResource(R.drawable.ic_visibility_off_white_24dp);
                }
                else {
                    this$0.getBinding().thirdButton.setImageTintList(ContextCompat.getColorStateList(activity, R.color.void_black));
                    this$0.getBinding().thirdButton.setImageResource(R.drawable.ic_visibility_white_24dp);
                }

                // The cursor is placed after the last character, so typing continues at the end of
                // the text after the toggle.
                TextInputEditText textInputEditText = this$0.getBinding().firstEditText;
                textInputEditText.setSelection(textInputEditText.length());
                break;
            }
            // Any kind other than 0 and 1 lands here. The holder must be an
            // EditWorkOrganizationItem.ViewHolder, or the cast below fails.
            default: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
                BaseActivity appCompatActivity = (BaseActivity) second;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(appCompatActivity, "$appCompatActivity");

                EditWorkOrganizationItem.ViewHolder holderRef = (EditWorkOrganizationItem.ViewHolder) holder;
                // Each option pairs a localised label with a fixed English key and an empty third
                // value, so the key stays the same whatever the display language.
                SelectionDialog.SelectionOption[] array = new SelectionDialog.SelectionOption[6];
                String pharmacy = holderRef.binding.getRoot().getContext().getString(R.string.businesstype_pharmacy);
                Intrinsics.checkNotNullExpressionValue(pharmacy, "holder.binding.root.cont\u2026ng.businesstype_pharmacy)");
                array[0] = (new SelectionDialog.SelectionOption(pharmacy, "Pharmacy", ""));
                String hospital = holderRef.binding.getRoot().getContext().getString(R.string.businesstype_hospital);
                Intrinsics.checkNotNullExpressionValue(hospital, "holder.binding.root.cont\u2026ng.businesstype_hospital)");
                array[1] = (new SelectionDialog.SelectionOption(hospital, "Hospital", ""));
                String clinic = holderRef.binding.getRoot().getContext().getString(R.string.businesstype_clinic);
                Intrinsics.checkNotNullExpressionValue(clinic, "holder.binding.root.cont\u2026ring.businesstype_clinic)");
                array[2] = (new SelectionDialog.SelectionOption(clinic, "Clinic", ""));
                String manufacturer = holderRef.binding.getRoot().getContext().getString(R.string.businesstype_manufacturer);
                Intrinsics.checkNotNullExpressionValue(manufacturer, "holder.binding.root.cont\u2026usinesstype_manufacturer)");
                array[3] = (new SelectionDialog.SelectionOption(manufacturer, "Manufacturer", ""));
                String distributor = holderRef.binding.getRoot().getContext().getString(R.string.businesstype_distributor);
                Intrinsics.checkNotNullExpressionValue(distributor, "holder.binding.root.cont\u2026businesstype_distributor)");
                array[4] = (new SelectionDialog.SelectionOption(distributor, "Distributor", ""));
                String other = holderRef.binding.getRoot().getContext().getString(R.string.text_other);
                Intrinsics.checkNotNullExpressionValue(other, "holder.binding.root.cont\u2026ring(R.string.text_other)");
                array[5] = (new SelectionDialog.SelectionOption(other, "Other", ""));
                List list = CollectionsKt.listOf(array);
                String string = holderRef.binding.getRoot().getContext().getString(R.string.titles_business_nature);
                Intrinsics.checkNotNullExpressionValue(string, "holder.binding.root.cont\u2026g.titles_business_nature)");

                // The dialog is titled with the business-nature string, and its listener wraps the
                // holder, so a chosen option is delivered to that row.
                SelectionDialog selectionDialog = new SelectionDialog(appCompatActivity, string, list, null, false);
                selectionDialog.listener = new WorkOrganizationSelectionListener(holderRef);
                selectionDialog.show();
                break;
            }
        }
    }
}
