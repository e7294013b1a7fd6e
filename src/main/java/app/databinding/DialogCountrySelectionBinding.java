/*
 * Holds direct references to the views of the country selection dialog, each looked up once by id
 * so callers can reach them as fields. inflate builds the view tree from the layout and then calls
 * bind. bind resolves every id against the root and hands the results to the private constructor,
 * which only stores them. getRoot returns the view that was passed to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.normezo.R;

/**
 * View binding of dialog_country_selection as CountrySelectDialog reads it: the country and
 * language spinners with the fields that show their choice, the loading indicators, the account
 * kind and the two buttons.
 */
public final class DialogCountrySelectionBinding implements ViewBinding {

    /**
     * Returned by getRoot; every other field is a view found inside this tree.
     */
    private final View rootView;

    public final Spinner countrySpinner;

    public final Spinner localeSpinner;

    public final TextView countryInput;

    public final TextView localeInput;

    public final TextInputLayout localeField;

    public final ProgressBar countryLoading;

    public final ProgressBar localeLoading;

    public final RadioButton radioButton;

    /**
     * Typed as a plain View, so the close control can be any widget type in the layout.
     */
    public final View btnCancel;

    public final Button btnContinue;

    private DialogCountrySelectionBinding(View rootView, Spinner countrySpinner, Spinner localeSpinner,
            TextView countryInput, TextView localeInput, TextInputLayout localeField, ProgressBar countryLoading,
            ProgressBar localeLoading, RadioButton radioButton, View btnCancel, Button btnContinue) {
        this.rootView = rootView;
        this.countrySpinner = countrySpinner;
        this.localeSpinner = localeSpinner;
        this.countryInput = countryInput;
        this.localeInput = localeInput;
        this.localeField = localeField;
        this.countryLoading = countryLoading;
        this.localeLoading = localeLoading;
        this.radioButton = radioButton;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogCountrySelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the layout's root is inflated without a parent's
        // layout params.
        return inflate(inflater, null, false);
    }

    public static DialogCountrySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added by hand afterwards, so the returned
        // root is always the layout's own top view. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_country_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCountrySelectionBinding bind(View rootView) {
        // Each lookup is cast to its field's type. An id absent from the layout leaves that field
        // null, and a view of another type throws ClassCastException here.
        return new DialogCountrySelectionBinding(rootView,
                (Spinner) rootView.findViewById(R.id.spinner_country),
                (Spinner) rootView.findViewById(R.id.spinner_languages),
                (TextView) rootView.findViewById(R.id.tiet_country),
                (TextView) rootView.findViewById(R.id.tiet_language),
                (TextInputLayout) rootView.findViewById(R.id.ti_language),
                (ProgressBar) rootView.findViewById(R.id.progressbar_country),
                (ProgressBar) rootView.findViewById(R.id.progressbar_language),
                (RadioButton) rootView.findViewById(R.id.radio_button),
                rootView.findViewById(R.id.btn_close),
                (Button) rootView.findViewById(R.id.btn_submit));
    }
}
