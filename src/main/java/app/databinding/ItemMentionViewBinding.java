/*
 * Abstract data-binding base for a mention row. The constructor hands the root view up to
 * ViewDataBinding and keeps the name and image views in final fields. bind() attaches a binding to
 * an already inflated view through the default binding component. A subclass's setUser writes the
 * user field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.content.User;
import com.normezo.R;

/**
 * Abstract binding for a mention row (item_mention_view) that holds a display name view and a profile image
 * view. Concrete subclasses supply setUser.
 */
public abstract class ItemMentionViewBinding extends ViewDataBinding {

    public static final int INDEX_ROOT = 0;

    public final TextView displayNameView;

    public final AppCompatImageView profileImageView;

    /**
     * This field is plain and not observable. In the implementation, setUser writes it without
     * raising any dirty flag.
     */
    public User user;

    public ItemMentionViewBinding(Object bindingComponent, View root, TextView displayNameView, AppCompatImageView profileImageView) {
        // Passes INDEX_ROOT (0) to the superclass as its first argument, together with the root
        // view and the component.
        super(bindingComponent, root, INDEX_ROOT);
        this.displayNameView = displayNameView;
        this.profileImageView = profileImageView;
    }

    /**
     * Subclasses decide how a new user reaches the views. The user field is public and can also be
     * read directly.
     */
    public abstract void setUser(User user);
    

    public static ItemMentionViewBinding bind(View view) {
        // The cast expects the view to come from item_mention_view, so that the binding found for
        // it is a subclass of this type.
        return (ItemMentionViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mention_view);
    }
}
