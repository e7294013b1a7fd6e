/*
 * Handles clicks for several screens with one listener class. The constructor stores a case number
 * and a target object, and onClick switches on the number, casts the target to the type that case
 * expects and runs that screen's action. The actions include flipping a toggle button, opening a
 * fragment, dialing a phone number, building selection dialogs for sorting and education level,
 * dismissing dialogs, tracking an account-deletion event and closing an image activity. Every case
 * rejects a null target before acting, and a target of the wrong type for its case fails at the
 * cast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.normezo.R;
import com.normezo.appui.custom.ToggleButton;
import com.normezo.v5.screens.peltemex.DrugInformationBrandPhFragment;
import com.normezo.v5.screens.main.cpd.CpdListActivity;
import com.normezo.v5.screens.main.others.DeleteAccountActivity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.SelectionDialog;
import com.normezo.view.activity.PopupImageActivity;

import app.peltemex.DrugInformationManufacturerFragment;

import app.model.enums.ListingSortOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.login.ContactInfoDialog;

import app.misc.CoroutineLauncher;

import app.newsfeed.CreatePostDialog;
import app.newsfeed.PostSortDialog;

import emailverification.ErrorDialogFragment;

import app.register.EducationSelectionListener;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics.Events;

import app.web.PinCodeView;

public final class ScreenClickListener implements View.OnClickListener {
    // Selects which click action runs; target is the object that action works on.
    public final int caseId;
    public final Object target;

    /**
     * The pairing of caseId and target must match the cases in onClick, for example 3 with a
     * CpdListActivity or 7 with an ErrorDialogFragment; any number outside 0 to 8 falls to the
     * default branch, which expects a PopupImageActivity.
     */
    public ScreenClickListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ToggleButton toggleButton = (ToggleButton) this.target;
                int defaultValue3 = ToggleButton.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(toggleButton, "this$0");
                // The toggled flag flips on every click, but the views are redrawn only when the
                // button is toggleable. The listener, if set, still receives the new value, so a
                // non-toggleable button reports state changes without showing them.
                boolean toggled = !toggleButton.toggled;
                toggleButton.toggled = toggled;
                if (toggleButton.toggleable) {
                    toggleButton.updateViews(toggled);
                }
                ToggleButton.ToggleListener listener = toggleButton.listener;
                if (listener != null) {
                    listener.onToggled(toggleButton.toggled);
                    return;
                }
                return;
            case 1:
                DrugInformationBrandPhFragment drugInformationBrandPhFragment = (DrugInformationBrandPhFragment) this.target;
                int defaultValue5 = DrugInformationBrandPhFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(drugInformationBrandPhFragment, "this$0");
                // A formCount of 0 makes the click do nothing; any other value is passed to the
                // manufacturer fragment under the key id.
                if (drugInformationBrandPhFragment.formCount != 0) {
                    DrugInformationManufacturerFragment drugInformationManufacturerFragment = new DrugInformationManufacturerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", drugInformationBrandPhFragment.formCount);
                    drugInformationManufacturerFragment.setArguments(bundle);
                    // getActivity returns null once the fragment is detached, and checkNotNull
                    // then throws instead of showing the fragment.
                    FragmentActivity manager = drugInformationBrandPhFragment.getActivity();
                    Intrinsics.checkNotNull(manager);
                    CoroutineLauncher.showFragment(manager, drugInformationManufacturerFragment);
                    return;
                }
                return;
            case 2:
                Context context = (Context) this.target;
                int defaultFlag = ContactInfoDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(context, "$context");
                // An ACTION_VIEW intent with a tel: URI hands the number to a dialer rather than
                // placing the call directly.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("tel:+620000000000"));
                context.startActivity(intent);
                return;
            case 3:
                CpdListActivity cpdListActivity = (CpdListActivity) this.target;
                int defaultGroupId = CpdListActivity.DEFAULT_GROUP_ID;
                Intrinsics.checkNotNullParameter(cpdListActivity, "this$0");
                // Any sort dialog held from an earlier click is dismissed first, and the new one
                // replaces it in sortDialog, so repeated clicks leave only the latest one open.
                BottomSheetDialog mapFieldSchemaBase = cpdListActivity.sortDialog;
                if (mapFieldSchemaBase != null) {
                    mapFieldSchemaBase.dismiss();
                }
                String title = cpdListActivity.getString(R.string.cpd_dialog_sort_by);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cpd_dialog_sort_by)");
                // The three options are fixed in this order, each pairing a localized label with a
                // ListingSortOption: expiring first with ExpiringSoon, date created with
                // DateAscending and by name with TitleAscending. The third field is empty for all
                // of them.
                SelectionDialog.SelectionOption[] selectionOptionArr = new SelectionDialog.SelectionOption[3];
                String expiringFirst = cpdListActivity.getString(R.string.cpd_sort_expiring_first);
                Intrinsics.checkNotNullExpressionValue(expiringFirst, "getString(R.string.cpd_sort_expiring_first)");
                selectionOptionArr[0] = new SelectionDialog.SelectionOption<>(expiringFirst, ListingSortOption.ExpiringSoon, "");
                String dateCreated = cpdListActivity.getString(R.string.cpd_sort_date_created);
                Intrinsics.checkNotNullExpressionValue(dateCreated, "getString(R.string.cpd_sort_date_created)");
                selectionOptionArr[1] = new SelectionDialog.SelectionOption<>(dateCreated, ListingSortOption.DateAscending, "");
                String byName = cpdListActivity.getString(R.string.cpd_sort_by_name);
                Intrinsics.checkNotNullExpressionValue(byName, "getString(R.string.cpd_sort_by_name)");
                selectionOptionArr[2] = new SelectionDialog.SelectionOption<>(byName, ListingSortOption.TitleAscending, "");
                List sortOptions = kotlin.collections.CollectionsKt.listOf(selectionOptionArr);
                // The current value of the view model's status filter is passed as the preselected
                // choice, and the user's pick goes to the activity's moduleSelectionListener.
                Object selectedSort = cpdListActivity.getViewModel().getStatusFilter().getValue();
                SelectionDialog selectionDialog = new SelectionDialog<>(cpdListActivity, title, sortOptions, selectedSort);
                selectionDialog.listener = cpdListActivity.moduleSelectionListener;
                cpdListActivity.sortDialog = selectionDialog;
                selectionDialog.show();
                return;
            case 4:
                // Cases 4 and 5 only dismiss their target dialog and do nothing else.
                BottomSheetDialog mapFieldSchemaBase3 = (PostSortDialog) this.target;
                int defaultFlags3 = PostSortDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(mapFieldSchemaBase3, "this$0");
                mapFieldSchemaBase3.dismiss();
                return;
            case 5:
                BottomSheetDialog mapFieldSchemaBase4 = (CreatePostDialog) this.target;
                int none2 = CreatePostDialog.NONE;
                Intrinsics.checkNotNullParameter(mapFieldSchemaBase4, "this$0");
                mapFieldSchemaBase4.dismiss();
                return;
            case 6:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.target;
                int defaultValue4 = DeleteAccountActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountActivity, "this$0");
                // Analytics.context has to be initialized before this click; if it is not, the
                // throw happens before the event is tracked or the dialog shown.
                Context appContext = Analytics.context;
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The event is recorded before the presenter's dialog is shown with the tag
                // AccountDeletionDialog, so it is counted even if showing the dialog fails.
                Events.trackEvent("delete_account_delete");
                deleteAccountActivity.getPresenter().show(deleteAccountActivity.getSupportFragmentManager(), "AccountDeletionDialog");
                return;
            case 7:
                ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) this.target;
                int defaultValue6 = ErrorDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(errorDialogFragment, "this$0");
                // pinCodeView must already be set; otherwise the click throws before anything is
                // cleared or dismissed.
                PinCodeView pinCodeView = errorDialogFragment.pinCodeView;
                if (pinCodeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pinCodeView");
                    throw null;
                }
                // The PIN is cleared and the views reset before dismissal, and the listener is
                // told last, after the dialog is gone; a null listener simply skips that call.
                pinCodeView.clearPin();
                errorDialogFragment.resetViews();
                errorDialogFragment.dismiss();
                ErrorDialogFragment.ListFragmentListener dismissListener = errorDialogFragment.getListener();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    return;
                }
                return;
            case 8:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int defaultFlags4 = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                String[] stringArray = registerStep3Activity.getResources().getStringArray(R.array.education);
                Intrinsics.checkNotNullExpressionValue(stringArray, "this@RegisterStep3Activi\u2026gArray(R.array.education)");
                Iterable educationLevels = ArraysKt.asIterable(stringArray);
                String string = registerStep3Activity.getString(R.string.hint_profile_educationalattainment_1);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.hint_\u2026_educationalattainment_1)");
                // Builds one option per entry of the education string array. Each entry serves as
                // both label and value, and the third field is the row template formatted with it;
                // an entry E gives SelectionOption(E, E, String.format(template, E)).
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(educationLevels, 10));
                Iterator it = educationLevels.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    Intrinsics.checkNotNullExpressionValue(str, "it");
                    String string2 = registerStep3Activity.getString(R.string.register_step_3_education_attainment_row);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.regis\u2026education_attainment_row)");
                    arrayList.add(new SelectionDialog.SelectionOption(str, str, String.format(string2, str)));
                }
                // No entry is preselected (null is passed), and the choice is handled by an
                // EducationSelectionListener bound to this activity.
                SelectionDialog selectionDialog3 = new SelectionDialog<>(registerStep3Activity, string, arrayList, null);
                selectionDialog3.listener = new EducationSelectionListener(registerStep3Activity);
                selectionDialog3.show();
                return;
            default:
                // Any caseId not listed above closes the PopupImageActivity target with finish.
                PopupImageActivity popupImageActivity = (PopupImageActivity) this.target;
                int defaultValue2 = PopupImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(popupImageActivity, "this$0");
                popupImageActivity.finish();
                return;
        }
    }
}
