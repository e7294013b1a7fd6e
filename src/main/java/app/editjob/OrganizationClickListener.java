/*
 * Applies a tapped organization suggestion to the job editor. Its id and name are stored on the
 * activity, the name is written into the company field, and the caret is placed at the end of that
 * text.
 */
package app.editjob;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse;
import com.normezo.R;
import com.normezo.v5.screens.main.jobs.EditJobActivity;

import java.util.List;

public final class OrganizationClickListener implements AdapterView.OnItemClickListener {
    public final List organizations;
    public final EditJobActivity activity;

    public OrganizationClickListener(List result, EditJobActivity host) {
        organizations = result;
        activity = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the list captured at construction, so that list must be in the same
        // order as the dropdown rows.
        OrganizationSuggestionResponse organization = (OrganizationSuggestionResponse) organizations.get(position);
        Integer organizationId = organization.getId();
        // A missing id is stored as 0, and a missing name is stored as an empty string.
        activity.selectionCount = organizationId != null ? organizationId.intValue() : 0;
        String name = organization.getName();
        activity.searchText = name != null ? name : "";
        ((AutoCompleteTextView)activity.findCachedViewById(R.id.actvCompany)).setText(organization.getName());
        ((AutoCompleteTextView)activity.findCachedViewById(R.id.actvCompany)).setSelection(((AutoCompleteTextView)activity.findCachedViewById(R.id.actvCompany)).getText().toString().length());
    }
}
