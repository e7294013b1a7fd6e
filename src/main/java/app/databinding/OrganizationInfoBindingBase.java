/*
 * Abstract binding that keeps the root ConstraintLayout and fifteen text views of one organization
 * entry. Seven are labels and eight are the value views beside them. The constructor forwards the
 * component and root with no observable fields and stores every view in a final field. The
 * organization variable sits in a protected field: subclasses write it through setOrganization,
 * and anyone reads it through getOrganization.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldalix.normezo.entity.v5.entities.organization.Organization;

/**
 * Base binding of item_edit_organization_section: the labels and values of one work or education
 * entry. The values of the organization variable reach the tagged views in the subclass.
 */
public abstract class OrganizationInfoBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView workNatureLabel;
    public final TextView workNameLabel;
    public final TextView educationCourseLabel;
    public final TextView descriptionLabel;
    public final TextView dateLabel;
    public final TextView locationLabel;
    public final TextView educationNameLabel;
    public final TextView workNatureView;
    public final TextView workNameView;
    public final TextView educationCourseView;
    public final TextView descriptionView;
    public final TextView dateView;
    public final TextView locationView;
    /**
     * The only value view without a matching label field.
     */
    public final TextView positionView;
    public final TextView educationNameView;

    /**
     * No setter here writes it, so a subclass's setOrganization is its only writer. It is null
     * until that runs.
     */
    protected Organization organization;

    public OrganizationInfoBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView workNatureLabel, TextView workNameLabel, TextView educationCourseLabel,
            TextView descriptionLabel, TextView dateLabel, TextView locationLabel,
            TextView educationNameLabel, TextView workNatureView, TextView workNameView,
            TextView educationCourseView, TextView descriptionView, TextView dateView,
            TextView locationView, TextView positionView, TextView educationNameView) {
        // The 0 is the local field count, so this binding registers no listeners on observable
        // fields of the entry.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.workNatureLabel = workNatureLabel;
        this.workNameLabel = workNameLabel;
        this.educationCourseLabel = educationCourseLabel;
        this.descriptionLabel = descriptionLabel;
        this.dateLabel = dateLabel;
        this.locationLabel = locationLabel;
        this.educationNameLabel = educationNameLabel;
        this.workNatureView = workNatureView;
        this.workNameView = workNameView;
        this.educationCourseView = educationCourseView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.locationView = locationView;
        this.positionView = positionView;
        this.educationNameView = educationNameView;
    }

    public abstract void setOrganization(Organization organization);

    /**
     * Returns the value a subclass last stored, or null before any setOrganization.
     */
    public Organization getOrganization() {
        return organization;
    }
}
