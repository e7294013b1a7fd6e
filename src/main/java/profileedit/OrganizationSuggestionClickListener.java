/*
 * Fills a work organization form when the user picks an entry from the organization suggestion
 * list. The picked adapter entry supplies the organization name. The suggestion response at the
 * same position in the view model's suggestion list supplies the id, location and business nature,
 * which go both into the row's input fields and into the item's stored fields. This relies on the
 * adapter and the view model list having the same order.
 */
package profileedit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse;
import com.peldalix.normezo.entity.v5.entities.OrganizationName;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrganizationSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final RecyclerView.ViewHolder $holder;
    public final EditWorkOrganizationItem this$0;

    public OrganizationSuggestionClickListener(EditWorkOrganizationItem editWorkOrganizationItem, RecyclerView.ViewHolder viewHolder) {
        this.this$0 = editWorkOrganizationItem;
        this.$holder = viewHolder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final EditWorkOrganizationItem editWorkOrganizationItem = this.this$0;
        final RecyclerView.ViewHolder viewHolder = this.$holder;
        Intrinsics.checkNotNullParameter(editWorkOrganizationItem, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // Entries that are not OrganizationName are ignored entirely, so nothing in the form or
        // the item changes.
        Object itemAtPosition = editWorkOrganizationItem.suggestionAdapter.getItem(position);
        if (itemAtPosition instanceof OrganizationName) {
            // The holder passed at construction must be the item's own ViewHolder type, otherwise
            // this cast throws ClassCastException.
            EditWorkOrganizationItem.ViewHolder viewHolder2 = (EditWorkOrganizationItem.ViewHolder) viewHolder;
            viewHolder2.binding.organizationInput.setText(((OrganizationName) itemAtPosition).getName());
            // Places the cursor after the last character of the inserted name.
            viewHolder2.binding.organizationInput.setSelection(((OrganizationName) itemAtPosition).getName().length());
            OrganizationSuggestionResponse organizationSuggestionResponse = null;
            List list = (List) editWorkOrganizationItem.viewModel.getSuggestions().getValue();
            if (list != null) {
                // getOrNull yields null when the list is shorter than position, so a mismatch
                // between the adapter and the list ends in empty fields rather than an exception.
                organizationSuggestionResponse = (OrganizationSuggestionResponse) CollectionsKt.getOrNull(list, position);
            }
            TextView textView = viewHolder2.binding.positionInput;
            String str = "";
            OrganizationSuggestionResponse.Location location;
            OrganizationSuggestionResponse.Location.Country country;
            String countryName;
            // A missing link anywhere in response, location, country or name falls back to an
            // empty string, so a field filled earlier is cleared rather than left stale. The
            // country name goes into positionInput.
            if (organizationSuggestionResponse == null || (location = organizationSuggestionResponse.getLocation()) == null
                    || (country = location.getCountry()) == null || (countryName = country.getName()) == null) {
                countryName = "";
            }
            textView.setText(countryName);
            TextView textView2 = viewHolder2.binding.cityInput;
            OrganizationSuggestionResponse.Location location2;
            String province;
            // The province is shown in cityInput, with the same empty fallback.
            if (organizationSuggestionResponse == null || (location2 = organizationSuggestionResponse.getLocation()) == null
                    || (province = location2.getProvince()) == null) {
                province = "";
            }
            textView2.setText(province);
            TextView textView3 = viewHolder2.binding.titleInput;
            OrganizationSuggestionResponse.Location location3;
            String city;
            // The city goes into titleInput, and the business nature goes into nameInput below.
            if (organizationSuggestionResponse == null || (location3 = organizationSuggestionResponse.getLocation()) == null
                    || (city = location3.getCity()) == null) {
                city = "";
            }
            textView3.setText(city);
            TextView textView4 = viewHolder2.binding.nameInput;
            String businessNature;
            if (organizationSuggestionResponse == null || (businessNature = organizationSuggestionResponse.getBusinessNature()) == null) {
                businessNature = "";
            }
            textView4.setText(businessNature);
            // organizationId becomes null when no response is found, while the name already set in
            // organizationInput stays.
            editWorkOrganizationItem.organizationId = organizationSuggestionResponse != null ? organizationSuggestionResponse.getId() : null;
            OrganizationSuggestionResponse.Location location4;
            OrganizationSuggestionResponse.Location.Country country2;
            String countryName2;
            if (organizationSuggestionResponse == null || (location4 = organizationSuggestionResponse.getLocation()) == null
                    || (country2 = location4.getCountry()) == null || (countryName2 = country2.getName()) == null) {
                countryName2 = "";
            }
            // The stored fields mirror the display: country comes from the country name, city from
            // the province and locationDetail from the city, each empty when absent.
            editWorkOrganizationItem.country = countryName2;
            OrganizationSuggestionResponse.Location location5;
            String province2;
            if (organizationSuggestionResponse == null || (location5 = organizationSuggestionResponse.getLocation()) == null
                    || (province2 = location5.getProvince()) == null) {
                province2 = "";
            }
            editWorkOrganizationItem.city = province2;
            if (organizationSuggestionResponse != null) {
                OrganizationSuggestionResponse.Location location6 = organizationSuggestionResponse.getLocation();
                if (location6 != null) {
                    String city2 = location6.getCity();
                    if (city2 != null) {
                        str = city2;
                    }
                }
            }
            editWorkOrganizationItem.locationDetail = str;
        }
    }
}
