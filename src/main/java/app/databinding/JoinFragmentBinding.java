/*
 * Exposes a join screen's close and join buttons, avatar, three texts and a divider. It also
 * provides inflate, which creates the matching binding from the fragment_non_group_join layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;

public abstract class JoinFragmentBinding extends ViewDataBinding {

    public final AppCompatImageButton closeButton;
    public final MaterialButton joinButton;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView statusText;
    public final View divider;

    public JoinFragmentBinding(Object _bindingComponent, View _root,
                                  AppCompatImageButton closeButton, MaterialButton joinButton,
                                  AppCompatImageView avatarImage, AppCompatTextView nameText,
                                  AppCompatTextView subtitleText, AppCompatTextView statusText, View divider) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);

        this.closeButton = closeButton;
        this.joinButton = joinButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.divider = divider;
    }

    /**
     * Inflates with attachToRoot false, so root only supplies layout parameters and the caller
     * must attach the returned view itself. A null bindingComponent is passed rather than the
     * default component.
     */
    public static JoinFragmentBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // inflateInternal returns whatever binding is registered for this layout, and the cast
        // requires that binding to extend JoinFragmentBinding.
        return (JoinFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_non_group_join, root, false, null);
    }
}
