/*
 * Fills an education entry from an organization suggestion the user picks. The picked name goes
 * into the organization field. The suggestion response at the same position in the view model's
 * list supplies the country, province and city. These values go to on-screen fields and to the
 * item's organizationId, countryName, regionName and locationDetail. Each value falls back to an
 * empty string, and the id to null, when the response or any part of its location is missing. A
 * pick that is not an OrganizationName changes nothing.
 */
package profileedit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse;
import com.peldalix.normezo.entity.v5.entities.OrganizationName;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;

import java.util.List;

public final class OrganizationItemClickListener implements AdapterView.OnItemClickListener {
    public final RecyclerView.ViewHolder holder;
    public final EditEducationOrganizationItem owner;

    public OrganizationItemClickListener(EditEducationOrganizationItem owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.holder, "$holder");
        // The adapter item and the suggestions list are read at the same position. They must keep
        // the same order, or the details will not match the name.
        Object selected = this.owner.suggestionAdapter.getItem(position);
        if (selected instanceof OrganizationName) {
            TextView organizationEdit = ((EditEducationOrganizationItem.EducationViewHolder) this.holder).binding.organizationEdit;

            OrganizationName organizationName = (OrganizationName) selected;
            organizationEdit.setText(organizationName.getName());
            ((EditEducationOrganizationItem.EducationViewHolder) this.holder).binding.organizationEdit.setSelection(organizationName.getName().length());
            List suggestions = (List) this.owner.viewModel.suggestions.getValue();

            OrganizationSuggestionResponse response;
            if (suggestions != null) {
                // getOrNull returns null for an out-of-range position. A shorter list therefore
                // leaves every detail empty instead of throwing.
                response = (OrganizationSuggestionResponse) CollectionsKt.getOrNull(suggestions, position);
            } else {
                response = null;
            }

            TextView degreeEdit = ((EditEducationOrganizationItem.EducationViewHolder) this.holder).binding.degreeEdit;
            OrganizationSuggestionResponse.Location location;
            OrganizationSuggestionResponse.Location.Country country;
            String countryText;
            // The chained assignments stop at the first null and leave the text empty. For
            // example, a response with a location but no country puts an empty string in the field
            // bound as degreeEdit.
            if (response == null || (location = response.getLocation()) == null
                    || (country = location.getCountry()) == null || (countryText = country.getName()) == null) {
                countryText = "";
            }
            degreeEdit.setText(countryText);

            TextView descriptionEdit = ((EditEducationOrganizationItem.EducationViewHolder) this.holder).binding.descriptionEdit;
            OrganizationSuggestionResponse.Location provinceLocation;
            String provinceText;
            if (response == null || (provinceLocation = response.getLocation()) == null
                    || (provinceText = provinceLocation.getProvince()) == null) {
                provinceText = "";
            }
            descriptionEdit.setText(provinceText);

            TextView schoolEdit = ((EditEducationOrganizationItem.EducationViewHolder) this.holder).binding.schoolEdit;
            OrganizationSuggestionResponse.Location cityLocation;
            String cityText;
            if (response == null || (cityLocation = response.getLocation()) == null
                    || (cityText = cityLocation.getCity()) == null) {
                cityText = "";
            }
            schoolEdit.setText(cityText);

            // Null when there is no matching response, so any earlier organizationId is cleared,
            // not kept.
            this.owner.organizationId = response != null ? response.getId() : null;

            // The stored names mirror the text shown above: countryName matches degreeEdit,
            // regionName matches descriptionEdit, and locationDetail matches schoolEdit.
            OrganizationSuggestionResponse.Location countryNameLocation;
            OrganizationSuggestionResponse.Location.Country countryOfName;
            String countryName;
            if (response == null || (countryNameLocation = response.getLocation()) == null
                    || (countryOfName = countryNameLocation.getCountry()) == null
                    || (countryName = countryOfName.getName()) == null) {
                countryName = "";
            }
            this.owner.countryName = countryName;

            OrganizationSuggestionResponse.Location regionLocation;
            String regionName;
            if (response == null || (regionLocation = response.getLocation()) == null
                    || (regionName = regionLocation.getProvince()) == null) {
                regionName = "";
            }
            this.owner.regionName = regionName;

            String locationDetail = "";
            if (response != null) {
                OrganizationSuggestionResponse.Location detailLocation = response.getLocation();
                if (detailLocation != null) {
                    String city = detailLocation.getCity();
                    if (city != null) {
                        locationDetail = city;
                    }
                }
            }

            this.owner.locationDetail = locationDetail;
        }
    }
}
