/*
 * Routes a view click to one of nine actions, chosen by the caseId fixed at construction and
 * applied to the target object passed with it. Each branch casts target to the type it needs and
 * checks that it is not null. It then does one of these: clears a search bar, opens a drug class
 * fragment, reports to a dialog or item listener, closes a screen or dialog, or starts another
 * activity. Nothing is kept between clicks and the clicked view is never read, so one instance can
 * serve repeated clicks on the same target.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.misc.CoroutineLauncher;
import app.misc.JvmTypeUtils;

import com.normezo.appui.custom.SearchBar;
import com.normezo.v5.screens.peltemex.DrugInformationBrandFragment;
import com.normezo.v5.screens.peltemex.DrugInformationClassFragment;
import com.normezo.v5.screens.home.MainActivityV2;
import com.normezo.v5.screens.main.cpd.CpdBookmarkActivity;
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;
import com.normezo.v5.screens.register.RegistrationCompleteActivity;

import app.model.AppError;
import app.profile.edit.SaveOrDiscardDialog;
import app.profile.edit.UserActionListener;
import app.newsfeed.PostFilterDialog;
import app.repository.AppCache;
import app.utils.ErrorMessenger;
import app.validation.errors.ErrorCode;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickRouter implements View.OnClickListener {
    /**
     * Values 0 to 7 select their own case; any other value, negative ones included, runs the
     * default branch.
     */
    public final int caseId;
    /**
     * Must be an instance of the type the selected case casts to; a mismatch surfaces as a
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    public MainClickRouter(int caseId, Object obj) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                SearchBar searchBar = (SearchBar) this.target;
                int searchBarValue = SearchBar.DEFAULT_VALUE;
                // Throws if target was null, before anything on it is touched.
                Intrinsics.checkNotNullParameter(searchBar, "this$0");
                // The input is emptied and the context view hidden before the listener runs, so
                // onSearchTriggered sees an already-cleared bar.
                searchBar.setSearchInput("");
                searchBar.updateContextVisibility(false);
                SearchBar.SearchListener searchListener = searchBar.listener;
                // With no listener set, the click only clears the bar.
                if (searchListener != null) {
                    searchListener.onSearchTriggered();
                    return;
                }
                return;
            case 1:
                DrugInformationBrandFragment drugInformationBrandFragment = (DrugInformationBrandFragment) this.target;
                int brandFragmentValue = DrugInformationBrandFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(drugInformationBrandFragment, "this$0");
                // A formIndex of 0 makes the click do nothing.
                if (drugInformationBrandFragment.formIndex != 0) {
                    Fragment classFragment = new DrugInformationClassFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", drugInformationBrandFragment.formIndex);
                    Bundle arguments = drugInformationBrandFragment.getArguments();
                    // drugId comes from this fragment's own id argument, or 0 when it has no
                    // arguments; for example formIndex 3 in a fragment opened with id 12 yields id
                    // 3 and drugId 12.
                    bundle.putInt("drugId", arguments != null ? arguments.getInt("id") : 0);
                    classFragment.setArguments(bundle);
                    CoroutineLauncher.showFragment(drugInformationBrandFragment.requireActivity(), classFragment);
                    return;
                }
                return;
            case 2:
                PostFilterDialog postFilterDialog = (PostFilterDialog) this.target;
                int postFilterFlags = PostFilterDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(postFilterDialog, "this$0");
                // Highlighting happens before the listener call, and the dialog is dismissed
                // afterwards whether or not a listener is set.
                postFilterDialog.highlightMyPosts();
                PostFilterDialog.PostFilterListener postFilterListener = postFilterDialog.listener;
                if (postFilterListener != null) {
                    postFilterListener.onAllSelected();
                }
                postFilterDialog.dismiss();
                return;
            case 3:
                ViewVideoActivity viewVideoActivity = (ViewVideoActivity) this.target;
                int windowIndex = ViewVideoActivity.DEFAULT_WINDOW_INDEX;
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                // Closing goes through the activity's back handling rather than finish, so any
                // onBackPressed override in that activity still runs.
                viewVideoActivity.onBackPressed();
                return;
            case 4:
                MoreFragment moreFragment = (MoreFragment) this.target;
                int moreIndex = MoreFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this click has to arrive while the fragment is attached.
                Context context = moreFragment.requireContext();
                int bookmarkId = CpdBookmarkActivity.DEFAULT_ID;
                Context intentContext = moreFragment.requireContext();
                context.startActivity(new Intent(intentContext, (Class<?>) CpdBookmarkActivity.class));
                return;
            case 5:
                // Only dismisses; nothing is saved or discarded in this branch.
                BottomSheetDialog dialog = (SaveOrDiscardDialog) this.target;
                int dialogCode = SaveOrDiscardDialog.defaultCode;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            case 6:
                EditProfileHeaderSectionItem editProfileHeaderSectionItem = (EditProfileHeaderSectionItem) this.target;
                Intrinsics.checkNotNullParameter(editProfileHeaderSectionItem, "this$0");
                // A missing listener makes the click a no-op.
                UserActionListener userActionListener = editProfileHeaderSectionItem.listener;
                if (userActionListener != null) {
                    userActionListener.onStart();
                    return;
                }
                return;
            case 7:
                RegisterStep3Activity registerStep3Activity = (RegisterStep3Activity) this.target;
                int registerFlags = RegisterStep3Activity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
                // Without a network the picker is not opened and a NetworkError message is shown
                // instead.
                if (JvmTypeUtils.isNetworkAvailable(registerStep3Activity)) {
                    // Opens the picker at the province level; TertiaryClickRouter's default branch
                    // opens the city level.
                    registerStep3Activity.openLocationPicker(LocationItem.LocationType.Province);
                    return;
                } else {
                    ErrorMessenger.showError(registerStep3Activity, new AppError(ErrorCode.NetworkError, null, null, 6));
                    return;
                }
            default:
                RegistrationCompleteActivity registrationCompleteActivity = (RegistrationCompleteActivity) this.target;
                int completeFlags = RegistrationCompleteActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(registrationCompleteActivity, "this$0");
                // The main screen is started before the cache is cleared; if appCache was never
                // set, the throw below comes after that start, and neither the three registration
                // keys are removed nor the activity finished.
                registrationCompleteActivity.startActivity(new Intent(registrationCompleteActivity, (Class<?>) MainActivityV2.class));
                AppCache appCache = registrationCompleteActivity.appCache;
                if (appCache != null) {
                    appCache.removeKeys("ExtrasRegisterDetail", "ExtrasIsUserVerifying", "ExtrasGroup");
                    registrationCompleteActivity.finish();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appCache");
                    throw null;
                }
        }
    }
}
