/*
 * Routes a view click to one of seven handlers chosen by an integer kind, each acting on a target
 * object given at construction. The constructor stores both values and onClick later reads kind,
 * casts target to the type that branch expects and calls into it, so kind and target must be
 * paired correctly or the cast fails. Kinds 0 to 5 forward to listeners, start a screen or apply a
 * country choice, and every other kind validates and saves the registration step three form.
 */
package app.event.scan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.analytics.Analytics;
import app.countries.CountrySelectDialog;
import app.logging.AppUtils;
import app.model.AppError;
import app.profile.edit.UserActionListener;
import app.register.RegisterStep3ViewModel;
import app.validation.errors.ErrorCode;

import com.peldalix.normezo.entity.http.response.country.Country;
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse;
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.normezo.R;
import com.normezo.v5.screens.home.IconsWidgetSectionItem;
import com.normezo.v5.screens.main.newsfeed.post.mediaimage.ViewPhotoActivity;
import com.normezo.v5.screens.main.others.MoreFragment;
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity;
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileHeaderSectionItem;
import com.normezo.v5.screens.register.RegisterStep3Activity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener instance holds one kind and target pair; the same class serves several unrelated
 * screens through that pairing.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Read on every click: values 0 to 5 have their own cases, and any other value, including
     * negatives, falls to the registration handler.
     */
    public final int kind;
    /**
     * The runtime type must match kind, otherwise onClick throws ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatch only shows up when the view is clicked.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view is never read; every branch works only from target.
     */
    @Override
    public final void onClick(View view) {
        // kind selects which screen's click handler runs on target
        switch (kind) {
            // Passes the dialog itself to its listener's onPost; with no listener set the click
            // does nothing.
            case 0: {
                ScanQRSuccessDialog dialog = (ScanQRSuccessDialog) target;
                // Throws if target is null, before any field is touched; every branch starts with
                // the same check.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ScanQRSuccessDialog.ScanQRSuccessListener scanQRSuccessListener = dialog.listener;
                if (scanQRSuccessListener != null) {
                    scanQRSuccessListener.onPost(dialog);
                }
                break;
            }
            // Hands the icon's item, not the icon, to the click listener when one is set.
            case 1: {
                IconsWidgetSectionItem.Icon icon = (IconsWidgetSectionItem.Icon) target;
                Intrinsics.checkNotNullParameter(icon, "this$0");
                IconsWidgetSectionItem.IconClickListener listener = icon.getListener();
                if (listener != null) {
                    listener.onIconClicked(icon.getItem());
                }
                break;
            }
            case 2: {
                ViewPhotoActivity activity = (ViewPhotoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The permission check and save both happen inside the activity.
                activity.checkPermissionsAndSave();
                break;
            }
            // Tracks the liked_posts event and writes a debug log before opening
            // LikedPostsActivity.
            case 3: {
                MoreFragment fragment = (MoreFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = Analytics.context;
                // If the shared analytics context was never assigned, this throws, so neither the
                // event nor the navigation happens.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                app.analytics.Analytics.INSTANCE.with(context).track("liked_posts", null);
                AppUtils.debugLog("Analytics\n Tracked event: liked_posts");
                // requireContext throws if the fragment is not attached, which also stops the
                // navigation.
                Intent intent = new Intent(fragment.requireContext(), LikedPostsActivity.class);
                fragment.requireContext().startActivity(intent);
                break;
            }
            case 4: {
                EditProfileHeaderSectionItem item = (EditProfileHeaderSectionItem) target;
                Intrinsics.checkNotNullParameter(item, "this$0");
                // Forwards the item's user to onUserLoaded only when a listener is set.
                UserActionListener userActionListener = item.listener;
                if (userActionListener != null) {
                    userActionListener.onUserLoaded(item.user);
                }
                break;
            }
            // Saves the country and locale chosen in the dialog, reports them to its listener and
            // closes the dialog.
            case 5: {
                CountrySelectDialog dialog = (CountrySelectDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Country country = dialog.selectedCountry;
                if (country != null) {
                    // Each part is saved on its own, so a country with no locale still updates the
                    // repository.
                    dialog.repository.setCountry(country);
                }
                CountryLocalesResponse countryLocalesResponse = dialog.selectedLocale;
                if (countryLocalesResponse != null) {
                    dialog.repository.setCountryLocales(countryLocalesResponse);
                    String android2 = countryLocalesResponse.getAndroid();
                    // A null or empty Android locale string is not written, which leaves any
                    // earlier ExtrasLanguage value in place.
                    if (!(android2 == null || android2.length() == 0)) {
                        PreferencesManager.putString("ExtrasLanguage", android2);
                    }
                }
                Country country2 = dialog.selectedCountry;
                String str = "";
                CountryInfoResponse info;
                String name;
                // Every null link in these chains falls back to an empty string, so onSubmit
                // always gets three non-null strings. For example, a country with no info and a
                // locale whose getAndroid() is "en" gives onSubmit("", the locale name or "",
                // "en").
                if (country2 == null || (info = country2.getInfo()) == null || (name = info.getName()) == null) {
                    name = "";
                }
                CountryLocalesResponse locales = dialog.selectedLocale;
                String name2;
                if (locales == null || (name2 = locales.getName()) == null) {
                    name2 = "";
                }
                CountryLocalesResponse locales2 = dialog.selectedLocale;
                if (locales2 != null) {
                    String android3 = locales2.getAndroid();
                    if (android3 != null) {
                        str = android3;
                    }
                }
                CountrySelectDialog.SelectionListener mListener = dialog.listener;
                if (mListener != null) {
                    mListener.onSubmit(name, name2, str);
                }
                // Runs whether or not a listener exists, so the dialog always closes on submit.
                dialog.dismiss();
                break;
            }
            default: {
                // Copies the form state from the activity into the view model, validates it, then
                // either saves or reports failure.
                RegisterStep3Activity activity = (RegisterStep3Activity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RegisterStep3ViewModel registerStep3ViewModel = activity.getRegisterStep3ViewModel();
                ArrayList<String> selectedRoles = activity.getSelectedRoles();
                // Clearing first replaces the tags instead of appending, so repeated clicks do not
                // build up duplicate roles.
                registerStep3ViewModel.userTags.clear();
                registerStep3ViewModel.userTags.addAll(selectedRoles);
                RegisterStep3ViewModel registerStep3ViewModel2 = activity.getRegisterStep3ViewModel();
                AppCompatCheckBox checkBox = (AppCompatCheckBox) activity.findViewByIdCached(R.id.cb_currently_unemployed);
                // This must be copied before validation because the checks below read
                // isCurrentlyUnemployed.
                registerStep3ViewModel2.currentlyUnemployed.setValue(checkBox.isChecked());
                RegisterStep3ViewModel registerStep3ViewModel3 = activity.getRegisterStep3ViewModel();
                ArrayList<AppError> errors = new ArrayList<>();
                int valid;
                // valid starts at 1 only when tags exist. Each failed check sets it to 0 but does
                // not stop the later checks, so errors gathers every problem found in one pass.
                if (registerStep3ViewModel3.userTags.isEmpty()) {
                    errors.add(new AppError(ErrorCode.UserTypeNotProvided, "", null));
                    valid = 0;
                } else {
                    valid = 1;
                }
                String type = registerStep3ViewModel3.userType.getValue();
                if (type != null) {
                    // The hash comparison only gates the equals checks. A type that is neither
                    // "professional" nor "student" adds no type-specific errors.
                    int hashCode = type.hashCode();
                    if (hashCode != -1879145925) {
                        // The professional checks are skipped entirely when the user is marked
                        // currently unemployed.
                        if (hashCode == 875077159 && type.equals("professional") && !registerStep3ViewModel3.isCurrentlyUnemployed()) {
                            if (registerStep3ViewModel3.getCountry().length() == 0) {
                                errors.add(new AppError(ErrorCode.PositionNotProvided, "", null));
                                valid = 0;
                            }
                            if (registerStep3ViewModel3.getCompanyName().length() == 0) {
                                errors.add(new AppError(ErrorCode.CompanyNameNotProvided, "", null));
                                valid = 0;
                            }
                            if (registerStep3ViewModel3.getAddressLine().length() == 0) {
                                errors.add(new AppError(ErrorCode.BusinessNatureNotProvided, "", null));
                                valid = 0;
                            }
                        }
                    } else if (type.equals("student")) {
                        // The student checks ignore the unemployed flag and apply whenever the
                        // type is "student".
                        if (registerStep3ViewModel3.getPharmacyName().length() == 0) {
                            errors.add(new AppError(ErrorCode.SchoolNameNotProvided, "", null));
                            valid = 0;
                        }
                        if (registerStep3ViewModel3.getWorkplaceName().length() == 0) {
                            errors.add(new AppError(ErrorCode.EducationalAttainmentNotProvided, "", null));
                            valid = 0;
                        }
                    }
                }
                // All three location checks are skipped when unemployed. For example, an
                // unemployed student with tags and both student fields filled passes with no
                // errors.
                if (!registerStep3ViewModel3.isCurrentlyUnemployed() && registerStep3ViewModel3.getSelectedCountry().length() == 0) {
                    errors.add(new AppError(ErrorCode.NoCountrySelected, "", null));
                    valid = 0;
                }
                if (!registerStep3ViewModel3.isCurrentlyUnemployed() && registerStep3ViewModel3.getProvince().length() == 0) {
                    errors.add(new AppError(ErrorCode.NoProvinceSelected, "", null));
                    valid = 0;
                }
                if (!registerStep3ViewModel3.isCurrentlyUnemployed() && registerStep3ViewModel3.getCity().length() == 0) {
                    errors.add(new AppError(ErrorCode.NoCitySelected, "", null));
                    valid = 0;
                }
                // The error list is published on every click and is empty when all checks pass.
                registerStep3ViewModel3.organizationSuggestionsState.onNext(errors);
                // On failure, false is emitted and nothing is saved. On success, save() runs first
                // and true is emitted after it.
                if (valid == 0) {
                    registerStep3ViewModel3.loadingError.onNext(Boolean.FALSE);
                    break;
                } else {
                    registerStep3ViewModel3.save();
                    registerStep3ViewModel3.loadingError.onNext(Boolean.TRUE);
                    break;
                }
            }
        }
    }
}
