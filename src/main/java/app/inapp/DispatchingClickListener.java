/*
 * Routes a View click to one of ten behaviours, chosen by an integer type fixed at construction.
 * The target object is cast to the class that behaviour expects. Each instance is built with a
 * type and a matching target and then registered as a click listener. onClick switches on the type
 * and casts target, then dismisses a dialog, forwards screen data to a listener, starts a save,
 * opens a selection dialog, or presses back. A type and target that don't match fail only at click
 * time, with a ClassCastException.
 */
package app.inapp;

import android.app.Activity;
import android.view.View;

import com.clevertap.android.sdk.gif.GifImageView;
import com.normezo.R;
import com.normezo.v5.screens.events.view.EventDetailsFragmentViewImpl;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem;
import com.normezo.v5.screens.register.RegisterStep2Activity;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.SelectionDialog;
import com.normezo.view.activity.InternalWebviewActivity;

import app.databinding.EventDetailsBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.profile.edit.SaveOrDiscardDialog;
import app.profile.edit.UserActionListener;
import app.events3.ScreenFragment;
import kotlin.jvm.internal.Intrinsics;
import app.main.BirthdayDialogFragment;
import app.misc.CoroutineLauncher;
import app.newsfeed.PostFilterDialog;
import app.register.BusinessNatureSelectionListener;
import app.register.RegisterStep2ViewModel;
import app.register.Step2SaveContinuation;

import java.util.List;

/**
 * Holds no mutable state: the two final fields decide everything a click does, so one class serves
 * many unrelated screens and dialogs.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int type;
    /**
     * Receiver of the click; its runtime class must match the type because each case casts it
     * unconditionally, e.g. type 6 needs a SaveOrDiscardDialog and type 9 a RegisterStep3Activity.
     */
    public final Object target;

    /**
     * The pairing of type and target is not checked here; a wrong target is discovered only when
     * onClick performs its cast.
     */
    public DispatchingClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Cases 1 to 9 are explicit and every other value falls to the default branch, so type 10,
        // 0 and -1 all press back in an InternalWebviewActivity target.
        switch (this.type) {
            case 1:
                ScreenFragment screenFragment = (ScreenFragment) this.target;
                int screenFlags = ScreenFragment.DEFAULT_FLAGS;
                // The whole click is delegated to the screen's own handler, with no explicit null
                // check beforehand, unlike the other cases.
                screenFragment.handleClick();
                return;
            case 2:
                EventDetailsFragmentViewImpl eventDetailsFragment = (EventDetailsFragmentViewImpl) this.target;
                // The Kotlin runtime check throws at once if the target is null, before any field
                // is read.
                Intrinsics.checkNotNullParameter(eventDetailsFragment, "this$0");
                EventDetailsFragmentViewImpl.ActionListener actionListener = eventDetailsFragment.actionListener;
                // With no listener attached the click is ignored and the binding is never touched,
                // so the uninitialized-binding exceptions below can only arise when a listener
                // exists.
                if (actionListener != null) {
                    int eventId = eventDetailsFragment.getSelectedId();
                    EventDetailsBinding binding = eventDetailsFragment.binding;
                    // A null binding throws UninitializedPropertyAccessException from the Kotlin
                    // helper; the throw null after it is never reached but lets Java see that the
                    // branch ends.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The title is taken from the text currently displayed in the title view, not
                    // from a stored event model, so the listener receives whatever the screen
                    // shows.
                    String title = binding.eventTitle.getText().toString();
                    Intrinsics.checkNotNull(title);
                    // The binding field is read and checked again before each use instead of being
                    // held in one local, so each access sees the fragment's current value.
                    EventDetailsBinding descriptionBinding = eventDetailsFragment.binding;
                    if (descriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String description = descriptionBinding.descriptionView.getText().toString();
                    Intrinsics.checkNotNull(description);
                    EventDetailsBinding linkBinding = eventDetailsFragment.binding;
                    if (linkBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String link = linkBinding.link;
                    // A null link is replaced with an empty string, so the listener never receives
                    // null; e.g. an event with no link calls onEventAction(title, description, id,
                    // "").
                    actionListener.onEventAction(title, description, eventId, link == null ? "" : link);
                }
                return;
            case 3:
                androidx.fragment.app.DialogFragment birthdayDialogFragment = (BirthdayDialogFragment) this.target;
                int birthdayFlags = BirthdayDialogFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(birthdayDialogFragment, "this$0");
                // Closes the birthday dialog; no other state changes on this click.
                birthdayDialogFragment.dismiss();
                return;
            case 4:
                BottomSheetDialog postFilterDialog = (PostFilterDialog) this.target;
                int postFilterFlags = PostFilterDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(postFilterDialog, "this$0");
                // Closes the post filter sheet without applying anything from this listener.
                postFilterDialog.dismiss();
                return;
            case 5:
                MoreFragment moreFragment = (MoreFragment) this.target;
                int moreFlags = MoreFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                return;
            case 6:
                SaveOrDiscardDialog saveOrDiscardDialog = (SaveOrDiscardDialog) this.target;
                int unused = SaveOrDiscardDialog.defaultCode;
                Intrinsics.checkNotNullParameter(saveOrDiscardDialog, "this$0");
                SaveOrDiscardDialog.ProfileEditListener profileEditListener = saveOrDiscardDialog.listener;
                // The discard callback runs before dismiss, so the listener acts while the dialog
                // is still showing; the dialog is dismissed even when no listener is set.
                if (profileEditListener != null) {
                    profileEditListener.onDiscardClicked();
                }
                saveOrDiscardDialog.dismiss();
                return;
            case 7:
                EditProfileHeaderSectionItem editProfileHeaderSectionItem = (EditProfileHeaderSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileHeaderSectionItem, "this$0");
                UserActionListener userActionListener = editProfileHeaderSectionItem.listener;
                if (userActionListener != null) {
                    // The item's user is passed to the listener; with no listener the click does
                    // nothing.
                    userActionListener.onUserSelected(editProfileHeaderSectionItem.user);
                    return;
                }
                return;
            case 8:
                RegisterStep2Activity registerStep2Activity = (RegisterStep2Activity) this.target;
                int step2Flags = RegisterStep2Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep2Activity, "this$0");
                RegisterStep2ViewModel viewModel = registerStep2Activity.getViewModel();
                // Passes the activity's view model to Step2SaveContinuation.launch, which carries
                // out the work for this click.
                Step2SaveContinuation.launch(viewModel);
                return;
            case 9:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int step3Flags = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                // Builds six options in a fixed order, each pairing a localized label, a fixed
                // English key and a row string made by formatting the shared row template with
                // that key; e.g. options[1] gets the hospital label, key Hospital and the template
                // formatted with Hospital.
                SelectionDialog.SelectionOption[] options = new SelectionDialog.SelectionOption[6];
                String pharmacyLabel = registerStep3Activity.getString(R.string.businesstype_pharmacy);
                Intrinsics.checkNotNullExpressionValue(pharmacyLabel, "getString(R.string.businesstype_pharmacy)");
                String pharmacyFormat = registerStep3Activity.getString(R.string.register_step_3_business_nature_row);
                Intrinsics.checkNotNullExpressionValue(pharmacyFormat, "getString(R.string.regis…ep_3_business_nature_row)");
                // The English key, not the localized label, is substituted into the template, and
                // String.format uses the default locale.
                String pharmacyRow = String.format(pharmacyFormat, "Pharmacy");
                options[0] = new SelectionDialog.SelectionOption<>(pharmacyLabel, "Pharmacy", pharmacyRow);
                String hospitalLabel = registerStep3Activity.getString(R.string.businesstype_hospital);
                Intrinsics.checkNotNullExpressionValue(hospitalLabel, "getString(R.string.businesstype_hospital)");
                String hospitalFormat = registerStep3Activity.getString(R.string.register_step_3_business_nature_row);
                Intrinsics.checkNotNullExpressionValue(hospitalFormat, "getString(R.string.regis…ep_3_business_nature_row)");
                String hospitalRow = String.format(hospitalFormat, "Hospital");
                options[1] = new SelectionDialog.SelectionOption<>(hospitalLabel, "Hospital", hospitalRow);
                String clinicLabel = registerStep3Activity.getString(R.string.businesstype_clinic);
                Intrinsics.checkNotNullExpressionValue(clinicLabel, "getString(R.string.businesstype_clinic)");
                String clinicFormat = registerStep3Activity.getString(R.string.register_step_3_business_nature_row);
                Intrinsics.checkNotNullExpressionValue(clinicFormat, "getString(R.string.regis…ep_3_business_nature_row)");
                String clinicRow = String.format(clinicFormat, "Clinic");
                options[2] = new SelectionDialog.SelectionOption<>(clinicLabel, "Clinic", clinicRow);
                String manufacturerLabel = registerStep3Activity.getString(R.string.businesstype_manufacturer);
                Intrinsics.checkNotNullExpressionValue(manufacturerLabel, "getString(R.string.businesstype_manufacturer)");
                String manufacturerFormat = registerStep3Activity.getString(R.string.register_step_3_business_nature_row);
                Intrinsics.checkNotNullExpressionValue(manufacturerFormat, "getString(R.string.regis…ep_3_business_nature_row)");
                String manufacturerRow = String.format(manufacturerFormat, "Manufacturer");
                options[3] = new SelectionDialog.SelectionOption<>(manufacturerLabel, "Manufacturer", manufacturerRow);
                String distributorLabel = registerStep3Activity.getString(R.string.businesstype_distributor);
                Intrinsics.checkNotNullExpressionValue(distributorLabel, "getString(R.string.businesstype_distributor)");
                String distributorFormat = registerStep3Activity.getString(R.string.register_step_3_business_nature_row);
                Intrinsics.checkNotNullExpressionValue(distributorFormat, "getString(R.string.regis…ep_3_business_nature_row)");
                String distributorRow = String.format(distributorFormat, "Distributor");
                options[4] = new SelectionDialog.SelectionOption<>(distributorLabel, "Distributor", distributorRow);
                String otherLabel = registerStep3Activity.getString(R.string.text_other);
                Intrinsics.checkNotNullExpressionValue(otherLabel, "getString(R.string.text_other)");
                String otherFormat = registerStep3Activity.getString(R.string.register_step_3_business_nature_row);
                Intrinsics.checkNotNullExpressionValue(otherFormat, "getString(R.string.regis…ep_3_business_nature_row)");
                String otherRow = String.format(otherFormat, "Other");
                options[5] = new SelectionDialog.SelectionOption<>(otherLabel, "Other", otherRow);
                // listOf keeps the array order, so the dialog lists Pharmacy first and Other last.
                List optionList = kotlin.collections.CollectionsKt.listOf(options);
                String dialogTitle = registerStep3Activity.getString(R.string.titles_business_nature);
                Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(R.string.titles_business_nature)");
                // A new dialog is created on every click; the title comes from resources, and the
                // remaining null, false and 120 arguments are passed to SelectionDialog as they
                // stand.
                SelectionDialog selectionDialog = new SelectionDialog<>(registerStep3Activity, dialogTitle, optionList, null, false, 120);
                // The listener is attached before show, so no selection can be made while it is
                // unset; it holds the activity that opened the dialog.
                selectionDialog.listener = new BusinessNatureSelectionListener(registerStep3Activity);
                selectionDialog.show();
                return;
            default:
                InternalWebviewActivity internalWebviewActivity = (InternalWebviewActivity) this.target;
                int webviewValue = InternalWebviewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(internalWebviewActivity, "this$0");
                // Reached for every type outside 1 to 9, and acts as the web view's back control.
                internalWebviewActivity.onBackPressed();
                return;
        }
    }
}
