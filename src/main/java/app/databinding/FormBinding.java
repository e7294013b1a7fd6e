/*
 * Describes a long edit form for concrete bindings: a submit button, text inputs with their
 * layouts for title, body, tag, link, price, date, time and location, two images, an included
 * loading view, and helper, counter and error texts. The constructor stores every view in a final
 * field. The two mutable fields, viewModel and query, come with abstract setters that subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.profile.edit.EditBasicProfileViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    /**
     * Stays null until something assigns it. The field is public, so writing it directly bypasses
     * whatever the subclass setter does.
     */
    public EditBasicProfileViewModel viewModel;
    /**
     * Nullable text, null by default. Like viewModel, it pairs with an abstract setter.
     */
    public String query;
    public final MaterialButton submitButton;
    public final TextInputEditText titleInput;
    public final TextInputEditText bodyInput;
    public final TextInputEditText tagInput;
    public final TextInputEditText linkInput;
    public final ImageView coverImage;
    public final ImageView avatarImage;
    public final LoadingStateView toolbarInclude;
    public final RelativeLayout containerLayout;
    public final RelativeLayout footerLayout;
    public final TextView helperText;
    public final TextInputLayout titleLayout;
    public final TextInputLayout bodyLayout;
    public final TextInputLayout tagLayout;
    public final TextInputLayout linkLayout;
    public final TextInputLayout priceLayout;
    public final TextInputLayout dateLayout;
    public final TextInputLayout timeLayout;
    public final TextInputLayout locationLayout;
    public final TextInputEditText priceInput;
    public final TextInputEditText dateInput;
    public final TextInputEditText timeInput;
    public final TextInputEditText locationInput;
    public final TextView counterText;
    public final TextView errorText;

    public FormBinding(Object _bindingComponent, View _root,
                          MaterialButton submitButton, TextInputEditText titleInput,
                          TextInputEditText bodyInput, TextInputEditText tagInput, TextInputEditText linkInput,
                          ImageView coverImage, ImageView avatarImage, LoadingStateView toolbarInclude,
                          RelativeLayout containerLayout, RelativeLayout footerLayout, TextView helperText,
                          TextInputLayout titleLayout, TextInputLayout bodyLayout, TextInputLayout tagLayout,
                          TextInputLayout linkLayout, TextInputLayout priceLayout, TextInputLayout dateLayout,
                          TextInputLayout timeLayout, TextInputLayout locationLayout, TextInputEditText priceInput,
                          TextInputEditText dateInput, TextInputEditText timeInput, TextInputEditText locationInput,
                          TextView counterText, TextView errorText) {
        // Passing 1 reserves one observable local field slot in ViewDataBinding, into which a
        // subclass can register an observable.
        super(_bindingComponent, _root, 1);

        // The constructor does no null checks, so any view passed as null leaves its field null
        // and later use of it fails.
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.bodyInput = bodyInput;
        this.tagInput = tagInput;
        this.linkInput = linkInput;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.toolbarInclude = toolbarInclude;
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.helperText = helperText;
        this.titleLayout = titleLayout;
        this.bodyLayout = bodyLayout;
        this.tagLayout = tagLayout;
        this.linkLayout = linkLayout;
        this.priceLayout = priceLayout;
        this.dateLayout = dateLayout;
        this.timeLayout = timeLayout;
        this.locationLayout = locationLayout;
        this.priceInput = priceInput;
        this.dateInput = dateInput;
        this.timeInput = timeInput;
        this.locationInput = locationInput;
        this.counterText = counterText;
        this.errorText = errorText;
    }

    /**
     * The parameter is nullable, so implementations must handle clearing the view model as well as
     * setting it.
     */
    public abstract void setViewModel(@Nullable EditBasicProfileViewModel viewModel);

    /**
     * Also nullable; a subclass must treat a null query as a valid value.
     */
    public abstract void setQuery(@Nullable String query);
}
