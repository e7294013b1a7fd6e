package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;
import com.normezo.appui.custom.ToggleButton;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final ImageView icon;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final ToggleButton toggle;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView headerText;
    public final View divider;

    public static final int defaultId = 0;

    /**
     * Values stored for the subclass's setters; this class only declares them.
     */
    public String label;
    public String caption;
    public String title;
    public String subtitle;
    public String hint;
    public String value;

    public abstract void setLabel(String str);

    public abstract void setCaption(String str);

    public abstract void setTitle(String str);

    public abstract void setSubtitle(String str);

    public abstract void setHint(String str);

    public abstract void setValue(String str);


    /**
     * The seventeen view parameters are stored in order, but many under other names: iconLayout
     * becomes rowOne through toggleLayout as rowSeven, actionTextView becomes footerText and
     * infoTextView headerText.
     */
    public SettingsFormBinding(Object obj, View view,
                                  MaterialButton actionButton,
                                  ImageView icon,
                                  LinearLayout iconLayout,
                                  LinearLayout primaryLayout,
                                  LinearLayout secondaryLayout,
                                  LinearLayout tertiaryLayout,
                                  LinearLayout detailLayout,
                                  LinearLayout clickLayout,
                                  LinearLayout toggleLayout,
                                  ToggleButton toggleButton,
                                  TextView primaryTextView,
                                  TextView secondaryTextView,
                                  TextView tertiaryTextView,
                                  TextView detailTextView,
                                  TextView actionTextView,
                                  TextView infoTextView, View divider) {
        // No observable fields are tracked.
        super(obj, view, defaultId);
        this.actionButton = actionButton;
        this.icon = icon;
        this.rowOne = iconLayout;
        this.rowTwo = primaryLayout;
        this.rowThree = secondaryLayout;
        this.rowFour = tertiaryLayout;
        this.rowFive = detailLayout;
        this.rowSix = clickLayout;
        this.rowSeven = toggleLayout;
        // toggle is the custom ToggleButton, distinct from rowSeven, which holds the toggle
        // layout.
        this.toggle = toggleButton;
        this.primaryText = primaryTextView;
        this.secondaryText = secondaryTextView;
        this.tertiaryText = tertiaryTextView;
        this.detailText = detailTextView;
        this.footerText = actionTextView;
        this.headerText = infoTextView;
        // divider is a plain View, so any view type fits there.
        this.divider = divider;
    }

    public static SettingsFormBinding bind(View view) {
        // The cast assumes the view was inflated from the section header layout; the binding for
        // that layout id is created through the default component.
        return (SettingsFormBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_profile_section_header);
    }
}
