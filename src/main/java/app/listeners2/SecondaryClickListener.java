/*
 * Routes clicks for a third set of screens through one View.OnClickListener: a stored action
 * number picks a branch in onClick, which casts the stored target to the type that branch expects
 * and acts on it. Numbers 0 to 8 open feedback, close a QR-scan dialog, start a CPD search for the
 * cached group, open a new group post, save the job search query, go back from a photo, reload the
 * More screen, edit general profile details and dismiss the country dialog. Every other number
 * switches registration to the professional form. A target of the wrong type fails with
 * ClassCastException at click time.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.activity.ComponentActivity;

import kotlin.collections.EmptyList;

import com.google.android.material.textfield.TextInputEditText;
import com.peldalix.normezo.entity.v5.entities.GroupResponse;
import com.normezo.R;
import com.normezo.v5.screens.contentnotfound.ContentNotFoundActivity;
import com.normezo.v5.screens.main.cpd.CpdListActivity;
import com.normezo.v5.screens.main.group.GroupActivityV2;
import com.normezo.v5.screens.main.jobs.JobFilterActivity;
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.feedback.FeedbackActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileGeneralSectionItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.search.SearchLandingActivity;

import app.countries.CountrySelectDialog;

import app.databinding.SearchBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.utils.ErrorMessenger;

import app.model.AppError;

import app.validation.errors.ErrorCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.misc.AppState;

import app.ui.util.NetworkUtils;

import app.profile.edit.UserActionListener;

import app.event.scan.ScanQRSuccessDialog;

import app.register.RegisterStep3ViewModel;

import app.repository.AppCache;

import app.search.SearchTask;

public final class SecondaryClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; fixed at construction.
     */
    public final int actionId;
    /**
     * The object acted on, cast in each branch to its expected type.
     */
    public final Object target;

    public SecondaryClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Declared before the switch for the CPD branch; it stays null unless a cached group with
        // an id is found.
        Integer groupId = null;
        // Any actionId above 8, or below 0, reaches default and expects a RegisterStep3Activity.
        switch (this.actionId) {
            case 0:
                ContentNotFoundActivity contentNotFoundActivity = (ContentNotFoundActivity) this.target;
                int i = ContentNotFoundActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(contentNotFoundActivity, "this$0");
                // Opens feedback above this screen without finishing it, so back returns here.
                contentNotFoundActivity.startActivity(new Intent(contentNotFoundActivity, FeedbackActivity.class));
                break;
            case 1:
                ScanQRSuccessDialog scanQRSuccessDialog = (ScanQRSuccessDialog) this.target;
                int i2 = ScanQRSuccessDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(scanQRSuccessDialog, "this$0");
                // The dialog passes itself to onClose so the listener receives the dialog it must
                // handle; with no listener set, the click does nothing.
                ScanQRSuccessDialog.ScanQRSuccessListener listener = scanQRSuccessDialog.listener;
                if (listener != null) {
                    listener.onClose(scanQRSuccessDialog);
                }
                break;
            case 2:
                CpdListActivity cpdListActivity = (CpdListActivity) this.target;
                int i3 = CpdListActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cpdListActivity, "this$0");
                AppCache appCacheRepository = cpdListActivity.appCacheRepository;
                // appCacheRepository is late-initialized and throws
                // UninitializedPropertyAccessException if used before it is assigned.
                if (appCacheRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appCacheRepository");
                    throw null;
                }
                // getGroup may return null, and then groupId stays null.
                GroupResponse response = appCacheRepository.getGroup();
                if (response != null) {
                    groupId = response.id;
                }
                // No cached group, or a group whose id is null, gives an empty list; a group with
                // id 7 gives the one-element list [7].
                List groupIds = groupId == null ? EmptyList.INSTANCE : kotlin.collections.CollectionsKt.listOf(groupId);
                int i4 = SearchLandingActivity.defaultValue;
                SearchTask.SearchType searchType = SearchTask.SearchType.CPD;
                String string = cpdListActivity.getString(R.string.all_skp);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.all_skp)");
                // The same all_skp string is both the search title and the argument of the hint
                // format.
                String string2 = cpdListActivity.getString(R.string.hint_search, cpdListActivity.getString(R.string.all_skp));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.hint_…String(R.string.all_skp))");
                // The filter label is the empty string and no extras bundle is passed, unlike the
                // group feed search.
                cpdListActivity.startActivity(SearchLandingActivity.SearchIntentBuilder.createIntent(cpdListActivity, searchType, string, "CPD", string2, "", groupIds, null));
                break;
            case 3:
                GroupActivityV2 groupActivityV2 = (GroupActivityV2) this.target;
                int i5 = GroupActivityV2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(groupActivityV2, "this$0");
                Intent intent = new Intent(groupActivityV2, NewPostActivity.class);
                // Passes the group id under ExtrasGroupId so NewPostActivity receives the group it
                // was opened from.
                intent.putExtra("ExtrasGroupId", groupActivityV2.groupId);
                groupActivityV2.startActivity(intent);
                break;
            case 4:
                JobFilterActivity jobFilterActivity = (JobFilterActivity) this.target;
                int i6 = JobFilterActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(jobFilterActivity, "this$0");
                boolean filtersEnabled = AppState.INSTANCE.isFiltered();
                SearchBinding searchBinding = jobFilterActivity.binding;
                if (searchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The typed text is copied into AppState's search query before finish, so it
                // remains available after this activity closes; toString never yields null, so the
                // not-null check on keyword always passes.
                String keyword = searchBinding.searchInput.getText().toString();
                Intrinsics.checkNotNullParameter(keyword, "<set-?>");
                AppState.INSTANCE.setSearchQuery(keyword);
                jobFilterActivity.finish();
                break;
            case 5:
                ComponentActivity componentActivity = (ViewPhotoActivity) this.target;
                int i7 = ViewPhotoActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                // Uses onBackPressed so this close follows the same path as the system back
                // action.
                componentActivity.onBackPressed();
                break;
            case 6:
                MoreFragment moreFragment = (MoreFragment) this.target;
                int i8 = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // Checks connectivity first: when online the view model reloads, and when offline
                // a NetworkError AppError is shown in the host activity and no reload is tried.
                // requireContext and requireActivity throw if the fragment is detached.
                if (NetworkUtils.isConnected(moreFragment.requireContext())) {
                    moreFragment.getViewModel().reload();
                } else {
                    ErrorMessenger.showError(moreFragment.requireActivity(), new AppError(ErrorCode.NetworkError, null, null, 6));
                }
                break;
            case 7:
                EditProfileGeneralSectionItem editProfileGeneralSectionItem = (EditProfileGeneralSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileGeneralSectionItem, "this$0");
                // editor is nullable; when it is null the click is ignored.
                UserActionListener userActionListener = editProfileGeneralSectionItem.editor;
                if (userActionListener != null) {
                    userActionListener.onEditGeneral();
                }
                break;
            case 8:
                BottomSheetDialog baseDialog = (CountrySelectDialog) this.target;
                int i9 = CountrySelectDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseDialog, "this$0");
                // Dismisses the bottom sheet directly, unlike the branches that forward clicks to
                // its buttons.
                baseDialog.dismiss();
                break;
            default:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int i10 = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                // Switching to the professional form mirrors the student switch: the user type is
                // set first, then every student-only input is reset.
                registerStep3Activity.getRegisterStep3ViewModel().setUserType("professional");
                ((AutoCompleteTextView) registerStep3Activity.findViewByIdCached(R.id.actv_school)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_educational_attainment)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_student_country)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_student_province)).setText("");
                ((TextInputEditText) registerStep3Activity.findViewByIdCached(R.id.tiet_student_city)).setText("");
                // The student values are blanked in the view model too, and selectedCountry,
                // province, city and userTags are cleared as on the student side, so location and
                // tags do not carry over between forms.
                RegisterStep3ViewModel registerStep3ViewModel = registerStep3Activity.getRegisterStep3ViewModel();
                registerStep3ViewModel.school.setValue("");
                registerStep3ViewModel.educationalAttainment.setValue("");
                registerStep3ViewModel.selectedCountry.setValue("");
                registerStep3ViewModel.province.setValue("");
                registerStep3ViewModel.city.setValue("");
                registerStep3ViewModel.userTags.clear();
                // Errors are cleared after the fields are emptied, and the professional tab is
                // selected last.
                registerStep3Activity.clearInputErrors();
                registerStep3Activity.selectProfessionalTab();
                break;
        }
    }
}
