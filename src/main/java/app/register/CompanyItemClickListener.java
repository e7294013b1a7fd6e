/*
 * Handles picking a company from the workplace suggestion list in registration step 3. It puts the
 * chosen name into the company field with the cursor at its end and stores the matching
 * Organization on the activity. It then copies that organization's name, country, province, city,
 * nature and id into the step 3 view model and marks the organization as matched. Each location
 * value falls back to an empty string, and the id to 0, when the organization or any link in its
 * location chain is missing.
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

public final class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    public final RegisterStep3Activity activity;

    public CompanyItemClickListener(RegisterStep3Activity registerStep3Activity) {
        this.activity = registerStep3Activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        RegisterStep3Activity registerStep3Activity = this.activity;
        int i2 = RegisterStep3Activity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(registerStep3Activity, "this$0");
        Object item = registerStep3Activity.getWorkSuggestionAdapter().getItem(i);
        // Only OrganizationName rows are handled; a tap on any other item type changes nothing.
        if (item instanceof OrganizationName) {
            ((AutoCompleteTextView) registerStep3Activity.findViewByIdCached(R.id.actv_company_name)).setText(((OrganizationName) item).getName());
            ((AutoCompleteTextView) registerStep3Activity.findViewByIdCached(R.id.actv_company_name)).setSelection(((OrganizationName) item).getName().length());
            List<Organization> suggestions = registerStep3Activity.getRegisterStep3ViewModel().workSuggestions.getValue();
            // The organization is taken from workSuggestions at the same position as the tapped
            // adapter row, so the two lists must stay in the same order. An out-of-range position
            // or an absent list gives null instead of throwing.
            registerStep3Activity.organization = kotlin.collections.CollectionsKt.getOrNull(suggestions == null ? EmptyList.INSTANCE : suggestions, i);
            registerStep3Activity.getRegisterStep3ViewModel().setCompanyName(((OrganizationName) item).getName());
            RegisterStep3ViewModel registerStep3ViewModel = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization = registerStep3Activity.organization;
            String str2 = "";
            Location location;
            Location.Country country;
            String str;
            // A null at any step of organization, location, country or country name gives an empty
            // country.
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
            Location location3;
            String city;
            if (organization3 == null || (location3 = organization3.getLocation()) == null || (city = location3.getCity()) == null) {
                city = "";
            }
            registerStep3ViewModel3.setCity(city);
            RegisterStep3ViewModel registerStep3ViewModel4 = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization4 = registerStep3Activity.organization;
            if (organization4 != null) {
                // The address line is filled from the organization's nature, or from an empty
                // string when there is none.
                String nature = organization4.getNature();
                if (nature != null) {
                    str2 = nature;
                }
            }
            registerStep3ViewModel4.setAddressLine(str2);
            RegisterStep3ViewModel registerStep3ViewModel5 = registerStep3Activity.getRegisterStep3ViewModel();
            Organization organization5 = registerStep3Activity.organization;
            // 0 stands for no organization found at the tapped position.
            registerStep3ViewModel5.organizationId = organization5 != null ? organization5.getOrganization().getId() : 0;
            // Set to true whenever the tapped item was an OrganizationName, even if no
            // organization was found at that position.
            registerStep3Activity.getRegisterStep3ViewModel().organizationMatched = true;
        }
    }
}
