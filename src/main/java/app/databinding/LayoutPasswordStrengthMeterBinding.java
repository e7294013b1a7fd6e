/*
 * Binds the password strength meter. inflate creates the layout, optionally attaches it, and then
 * bind looks up the four bars, the icon and the text under the LinearLayout root. Each lookup must
 * succeed before the next one runs. The id variable always holds the id last tried, so a failure
 * reports that view's resource name. All fields are final, so a binding never changes which views
 * it points to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normezo.R;

/**
 * View binding of layout_password_strength_meter: four strength bars, an icon and a text.
 */
public final class LayoutPasswordStrengthMeterBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final View strengthBar1;

    public final View strengthBar2;

    public final View strengthBar3;

    public final View strengthBar4;

    public final ImageView strengthIcon;

    public final TextView strengthText;

    private LayoutPasswordStrengthMeterBinding(LinearLayout rootView, View strengthBar1, View strengthBar2,
            View strengthBar3, View strengthBar4, ImageView strengthIcon, TextView strengthText) {
        this.rootView = rootView;
        this.strengthBar1 = strengthBar1;
        this.strengthBar2 = strengthBar2;
        this.strengthBar3 = strengthBar3;
        this.strengthBar4 = strengthBar4;
        this.strengthIcon = strengthIcon;
        this.strengthText = strengthText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPasswordStrengthMeterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view itself. This way bind always
        // receives the layout's own root, never the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_password_strength_meter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    public static LayoutPasswordStrengthMeterBinding bind(View rootView) {
        // id is updated before each lookup, so when the nest falls through it names the view that
        // was missing. For example, if strength_bar_3 is absent, bars 1 and 2 are found, id
        // becomes R.id.strength_bar_3, and the message names that resource.
        int id = R.id.strength_bar_1;
        View strengthBar1 = ViewBindings.findChildViewById(rootView, id);
        if (strengthBar1 != null) {
            id = R.id.strength_bar_2;
            View strengthBar2 = ViewBindings.findChildViewById(rootView, id);
            if (strengthBar2 != null) {
                id = R.id.strength_bar_3;
                View strengthBar3 = ViewBindings.findChildViewById(rootView, id);
                if (strengthBar3 != null) {
                    id = R.id.strength_bar_4;
                    View strengthBar4 = ViewBindings.findChildViewById(rootView, id);
                    if (strengthBar4 != null) {
                        id = R.id.strength_icon;
                        ImageView strengthIcon = ViewBindings.findChildViewById(rootView, id);
                        if (strengthIcon != null) {
                            id = R.id.strength_text;
                            TextView strengthText = ViewBindings.findChildViewById(rootView, id);
                            if (strengthText != null) {
                                // The root is cast only after every child is found. A root that is
                                // not a LinearLayout throws ClassCastException here.
                                return new LayoutPasswordStrengthMeterBinding((LinearLayout) rootView, strengthBar1,
                                        strengthBar2, strengthBar3, strengthBar4, strengthIcon, strengthText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
