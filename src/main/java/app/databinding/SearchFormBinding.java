/*
 * Abstract binding that keeps a close button, a submit button, two progress bars, two spinners,
 * two text inputs and a RelativeLayout container. It offers no inflate or bind method, so
 * instances come only from a subclass constructor, which must pass the views in the declared
 * order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchFormBinding extends ViewDataBinding {

    public final android.widget.ImageButton closeButton;

    public final android.widget.Button submitButton;

    /**
     * loadingBar and progressBar share a type, as do the two spinners and the two text inputs, so
     * either member of a pair can be swapped for the other in the constructor without a compile
     * error.
     */
    public final android.widget.ProgressBar loadingBar;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.RelativeLayout formContainer;

    public final androidx.appcompat.widget.AppCompatSpinner categorySpinner;

    public final androidx.appcompat.widget.AppCompatSpinner sortSpinner;

    public final com.google.android.material.textfield.TextInputEditText nameInput;

    public final com.google.android.material.textfield.TextInputEditText descriptionInput;


    public SearchFormBinding(Object _bindingComponent, View _root, android.widget.ImageButton closeButton, android.widget.Button submitButton, android.widget.ProgressBar loadingBar, android.widget.ProgressBar progressBar, android.widget.RelativeLayout formContainer, androidx.appcompat.widget.AppCompatSpinner categorySpinner, androidx.appcompat.widget.AppCompatSpinner sortSpinner, com.google.android.material.textfield.TextInputEditText nameInput, com.google.android.material.textfield.TextInputEditText descriptionInput) {
        // A local field count of zero means no data object is observed.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.formContainer = formContainer;
        this.categorySpinner = categorySpinner;
        this.sortSpinner = sortSpinner;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
    }

}
