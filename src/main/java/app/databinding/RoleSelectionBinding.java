/*
 * Holds the close button and five role checkboxes of a role selection view, set once by a subclass
 * with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class RoleSelectionBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ImageButton closeButton;

  public final CheckBox pharmacistCheck;

  public final CheckBox assistantCheck;

  public final CheckBox managerCheck;

  public final CheckBox ownerCheck;

  public final CheckBox studentCheck;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Checkbox parameters come in the order pharmacist, assistant, manager, owner, student, and
   * implementations must follow that order when passing views.
   */
  public RoleSelectionBinding(
      Object _bindingComponent,
      View _root,
      ImageButton closeButton,
      CheckBox pharmacistCheck,
      CheckBox assistantCheck,
      CheckBox managerCheck,
      CheckBox ownerCheck,
      CheckBox studentCheck) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.pharmacistCheck = pharmacistCheck;
    this.assistantCheck = assistantCheck;
    this.managerCheck = managerCheck;
    this.ownerCheck = ownerCheck;
    this.studentCheck = studentCheck;
  }
}
