/*
 * Handles picking a school from the education suggestion list in registration step 3. It puts the
 * chosen name into the school field with the cursor at its end and stores the matching
 * Organization on the activity. It then copies the name, country, province, city and id into the
 * step 3 view model and marks the organization as matched. A missing organization or location link
 * gives an empty string for text values and 0 for the id.
 */
package app.register;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import kotlin.collections.EmptyList;

import com.peldalix.normezo.entity.v5.entities.OrganizationName;
import com.peldalix.normezo.entity.v5.entities.location.Location;
import com.peldalix.normezo.entity.v5.entities.organization.Organization;
import com.normezo.R;
import com.normezo.v5.screens.register.RegisterStep3Activity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    public final RegisterStep3Activity activity;

    public SchoolItemClickListener(RegisterStep3Activity registerStep3Activity) {
        this.activity = registerStep3Activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        RegisterStep3Activity registerStep3Activity = this.activity;
        int i2 = RegisterStep3Activity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        Object item = registerStep3Activity.getSchoolSuggestionAdapter().getItem(i);
        // Only OrganizationName rows are handled; any other item type leaves everything unchanged.
        if (item instanceof OrganizationName) {
            ((AutoCompleteTextView) registerStep3Activity.findViewByIdCached(R.id.actv_school)).setText(((OrganizationName) item).getName());
            ((AutoCompleteTextView) registerStep3Activity.findViewByIdCached(R.id.actv_school)).setSelection(((OrganizationName) item).getName().length());
            List<Organization> suggestions = registerStep3Activity.getRegisterStep3ViewModel().educationSuggestions.getValue();
            // The organization is taken from educationSuggestions at the tapped adapter position,
            // so both lists must keep the same order. An out-of-range position or an absent list
            // yields null.
            registerStep3Activity.organization = kotlin.collections.CollectionsKt.getOrNull(suggestions == null ? EmptyList.INSTANCE : suggestions, i);
            // Unlike the company selection, this stores the name through setPharmacyName and sets
            // no address line.
            registerStep3Activity.getRegisterStep3ViewModel().setPharmacyName(((OrganizationName) item).getName());
            RegisterStep3ViewModel registerStep3ViewModel = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization = registerStep3Activity.organization;
            String str2 = "";
            Location location;
            Location.Country country;
            String str;
            // A null organization, location, country or country name gives an empty country
            // string.
            if (organization == null || (location = organization.getLocation()) == null || (country = location.getCountry()) == null || (str = country.getName()) == null) {
                str = "";
            }
            registerStep3ViewModel.setSelectedCountry(str);
            RegisterStep3ViewModel registerStep3ViewModel2 = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization2 = registerStep3Activity.organization;
            Location location2;
            String province;
            if (organization2 == null || (location2 = organization2.getLocation()) == null || (province = location2.getProvince()) == null) {
                province = "";
            }
            registerStep3ViewModel2.setProvince(province);
            RegisterStep3ViewModel registerStep3ViewModel3 = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization3 = registerStep3Activity.organization;
            // The city stays an empty string unless the organization, its location and its city
            // are all present.
            if (organization3 != null) {
                Location location3 = organization3.getLocation();
                if (location3 != null) {
                    String city = location3.getCity();
                    if (city != null) {
                        str2 = city;
                    }
                }
            }
            registerStep3ViewModel3.setCity(str2);
            RegisterStep3ViewModel registerStep3ViewModel4 = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization4 = registerStep3Activity.organization;
            registerStep3ViewModel4.organizationId = organization4 != null ? organization4.getOrganization().getId() : 0;
            // Marked as matched even when no organization exists at the tapped position.
            registerStep3Activity.getRegisterStep3ViewModel().organizationMatched = true;
        }
    }
}
