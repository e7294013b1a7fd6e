/*
 * Exposes the views of the account deletion dialog and creates them. Both inflate methods inflate
 * the same dialog layout through ViewDataBinding with the default binding component. The resulting
 * binding carries the delete and close buttons, the confirmation text field and the cancel text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.normezo.R;

public abstract class DeleteAccountBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final MaterialButton deleteAccountButton;

  public final ImageButton closeButton;

  public final TextInputEditText deletionEdit;

  public final TextView cancelView;

  static {
    DEFAULT_VALUE = 0;
  }

  public DeleteAccountBinding(
      Object _bindingComponent,
      View _root,
      MaterialButton deleteAccountButton,
      ImageButton closeButton,
      TextInputEditText deletionEdit,
      TextView cancelView) {
    // Zero observable local fields; nothing in this layout is watched for changes.
    super(_bindingComponent, _root, 0);
    this.deleteAccountButton = deleteAccountButton;
    this.closeButton = closeButton;
    this.deletionEdit = deletionEdit;
    this.cancelView = cancelView;
  }

    /**
     * When attachToRoot is true the inflated view is added to root; when it is false, root still
     * supplies the layout parameters.
     */
    public static DeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_account_deletion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    public static DeleteAccountBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_account_deletion, null, false, DataBindingUtil.getDefaultComponent());
    }
}
