/*
 * Handles clicks for several unrelated screens through one View.OnClickListener. The constructor
 * stores an action number and the object to act on, and onClick switches on that number, casts the
 * object to the type that branch expects and runs a short UI action on it. Numbers 0 to 6 each
 * pick one screen or widget, and every other number falls to the expandable-text toggle. The
 * caller must pair each number with a target of the matching type, because a mismatch fails with
 * ClassCastException at click time, not at construction.
 */
package app.listeners2;

import app.analytics.Analytics;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;
import com.normezo.v5.screens.contentnotfound.ContentNotFoundActivity;
import com.normezo.v5.screens.main.group.GroupActivityV2;
import com.normezo.v5.screens.main.jobs.JobFilterActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileEducationSectionItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.view.widget.ExpandableTextView;

import app.countries.CountrySelectDialog;

import app.databinding.GroupPageBinding;
import app.databinding.SearchBinding;

import kotlin.jvm.internal.Intrinsics;

import app.misc.AppState;

import app.logging.AppUtils;

import app.profile.edit.UserActionListener;

import app.register.RegisterStep3ViewModel;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int actionId;
    /**
     * The object the action works on, typed as Object so one class can serve every branch; each
     * branch casts it to its own expected type.
     */
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dispatches on actionId. For example, 2 with a JobFilterActivity target resets the job
        // filter, while 7, 42 or -1 all reach default and cast the target to ExpandableTextView.
        switch (this.actionId) {
            case 0:
                ContentNotFoundActivity contentNotFoundActivity = (ContentNotFoundActivity) this.target;
                int i = ContentNotFoundActivity.DEFAULT_INDEX;
                // Throws NullPointerException if the target is null, before any UI is touched.
                Intrinsics.checkNotNullParameter(contentNotFoundActivity, "this$0");
                // Finishing the activity returns the user to the screen below it in the task.
                contentNotFoundActivity.finish();
                break;
            case 1:
                GroupActivityV2 groupActivityV2 = (GroupActivityV2) this.target;
                int i2 = GroupActivityV2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(groupActivityV2, "this$0");
                GroupPageBinding groupPageBinding = groupActivityV2.binding;
                // binding is a late-initialized property, so a click before it is assigned throws
                // UninitializedPropertyAccessException; the throw null after that call is never
                // reached.
                if (groupPageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View newPostButton = groupPageBinding.newPostButton;
                Intrinsics.checkNotNullExpressionValue(newPostButton, "binding.btnNewPost");
                // GONE rather than INVISIBLE, so the button also gives up its layout space.
                newPostButton.setVisibility(View.GONE);
                break;
            case 2:
                JobFilterActivity jobFilterActivity = (JobFilterActivity) this.target;
                int i3 = JobFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(jobFilterActivity, "this$0");
                SearchBinding searchBinding = jobFilterActivity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Resets the title to the all-companies label, then empties the hidden and viewed
                // job sets in AppState; those sets are shared, so every screen that reads them
                // sees the reset, not only this one.
                searchBinding.titleText.setText(jobFilterActivity.getString(R.string.all_companyname));
                AppState.hiddenJobs.clear();
                AppState.viewedJobs.clear();
                SearchBinding searchBinding2 = jobFilterActivity.binding;
                if (searchBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the back icon only after the label and job sets have been reset.
                searchBinding2.backIcon.setVisibility(View.GONE);
                break;
            case 3:
                MoreFragment moreFragment = (MoreFragment) this.target;
                int i4 = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // Analytics.context is a static field that must be set before this click;
                // otherwise the branch throws UninitializedPropertyAccessException and neither the
                // event nor the dialog happens.
                Context context = Analytics.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Records the "messages" event through Segment with no properties, then writes the
                // same fact to the debug log.
                com.segment.analytics.Analytics.with(context).track("messages", null);
                AppUtils.debugLog("Analytics\n Tracked event: messages");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so the dialog is only built while it is attached.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(moreFragment.requireContext());
                String message = moreFragment.getString(R.string.text_feature_unavailable);
                builder.setMessage(message);
                // A null click listener means OK only dismisses the dialog, which just tells the
                // user the feature is unavailable.
                builder.setPositiveButton(moreFragment.getString(R.string.btn_ok), null);
                builder.show();
                break;
            case 4:
                EditProfileEducationSectionItem editProfileEducationSectionItem = (EditProfileEducationSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileEducationSectionItem, "this$0");
                // editor is nullable; when it is null the click is ignored instead of throwing.
                UserActionListener userActionListener = editProfileEducationSectionItem.editor;
                if (userActionListener != null) {
                    userActionListener.onFinished();
                }
                break;
            case 5:
                CountrySelectDialog countrySelectDialog = (CountrySelectDialog) this.target;
                int i5 = CountrySelectDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(countrySelectDialog, "this$0");
                // Reuses the cancel button's own click handling through performClick, so this
                // control and the cancel button run the same code.
                countrySelectDialog.binding.btnCancel.performClick();
                break;
            case 6:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int i6 = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                // Switching to the student form sets the user type first, then resets every
                // professional-only input so no professional data is carried over.
                registerStep3Activity.getRegisterStep3ViewModel().setUserType("student");
                // The five role checkboxes are each unchecked and re-enabled, so none stays
                // checked or disabled from an earlier choice.
                for (AppCompatCheckBox appCompatCheckBox : kotlin.collections.CollectionsKt.listOf(new AppCompatCheckBox[]{(AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacist), (AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_owner), (AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_manager), (AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_pharmacy_assistant), (AppCompatCheckBox) registerStep3Activity.findViewByIdCached(R.id.cb_currently_unemployed)})) {
                    appCompatCheckBox.setChecked(false);
                    appCompatCheckBox.setEnabled(true);
                }
                ((AutoCompleteTextView) registerStep3Activity.findViewByIdCached(R.id.actv_company_name)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_position)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_business_nature)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_professional_country)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_professional_province)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_professional_city)).setText("");
                // The view model's professional values are blanked as well as the views, so both
                // sides start empty; userTags is emptied too.
                RegisterStep3ViewModel registerStep3ViewModel = registerStep3Activity.getRegisterStep3ViewModel();
                registerStep3ViewModel.companyName.setValue("");
                registerStep3ViewModel.country.setValue("");
                registerStep3ViewModel.addressLine.setValue("");
                registerStep3ViewModel.selectedCountry.setValue("");
                registerStep3ViewModel.province.setValue("");
                registerStep3ViewModel.city.setValue("");
                registerStep3ViewModel.isStudent.setValue(Boolean.FALSE);
                registerStep3ViewModel.userTags.clear();
                // Error markers are cleared after the fields are emptied, and the student tab is
                // selected last.
                registerStep3Activity.clearInputErrors();
                registerStep3Activity.selectStudentTab();
                break;
            default:
                ExpandableTextView expandableTextView = (ExpandableTextView) this.target;
                String str = ExpandableTextView.viewMoreSuffix;
                Intrinsics.checkNotNullParameter(expandableTextView, "this$0");
                // Flips the flag, so a collapsed view (false) becomes expanded (true) and the next
                // click collapses it again; updateDisplayedText then rebuilds the text for the new
                // state.
                expandableTextView.expanded = !expandableTextView.expanded;
                expandableTextView.updateDisplayedText();
                // requestFocusFromTouch lets the view take focus even while the device is in touch
                // mode.
                expandableTextView.requestFocusFromTouch();
                break;
        }
    }
}
