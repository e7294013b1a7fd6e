/*
 * Abstract binding for the delete account screen. The constructor stores each view and the
 * included toolbar binding as a public final field. The two static inflate methods create the
 * concrete binding from R.layout.activity_delete_account through ViewDataBinding.inflateInternal
 * with the default binding component. Callers use inflate rather than the constructor, and the
 * concrete subclass builds the view array and passes its entries in the order the parameters list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.normezo.R;

/**
 * Base for the delete-account screen (activity_delete_account), with an included toolbar and seven check boxes.
 */
public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;

   public final MaterialButton button;

   public final CheckBox checkBox1;

   public final CheckBox checkBox2;

   public final CheckBox checkBox3;

   public final CheckBox checkBox4;

   public final CheckBox checkBox5;

   public final CheckBox checkBox6;

   public final CheckBox checkBox7;

   /**
    * A ConstraintLayout Group, which changes the visibility of a set of referenced views together.
    */
   public final Group group;

   public final ImageView imageView1;

   public final ImageView imageView2;

   public final TextInputEditText editText;

   public final TextInputLayout inputLayout;

   /**
    * Included toolbar binding; it must be rebound whenever this layout is.
    */
   public final LoadingStateView toolbar;

   public final TextView textView1;

   public final TextView textView2;

   public final TextView textView3;

   public final View divider1;

   public final View divider2;

   /**
    * The parameter order is fixed and nothing is checked, so a subclass casting its view array
    * must pass each view in exactly this position or a field will hold the wrong view.
    */
   public ActivityDeleteAccountBinding(Object bindingComponent, View view, MaterialButton button, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, Group group, ImageView imageView1, ImageView imageView2, TextInputEditText editText,
      TextInputLayout inputLayout, LoadingStateView toolbar, TextView textView1, TextView textView2, TextView textView3, View divider1,
      View divider2) {
      // One observable slot is reserved, matching the other layouts that include a toolbar
      // binding.
      super(bindingComponent, view, 1);
      this.button = button;
      this.checkBox1 = checkBox1;
      this.checkBox2 = checkBox2;
      this.checkBox3 = checkBox3;
      this.checkBox4 = checkBox4;
      this.checkBox5 = checkBox5;
      this.checkBox6 = checkBox6;
      this.checkBox7 = checkBox7;
      this.group = group;
      this.imageView1 = imageView1;
      this.imageView2 = imageView2;
      this.editText = editText;
      this.inputLayout = inputLayout;
      this.toolbar = toolbar;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.divider1 = divider1;
      this.divider2 = divider2;
   }

    /**
     * Inflates the layout and returns its binding; when attachToRoot is true the inflated view is
     * added to root, and root also supplies the layout params.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses no parent and no attachment, so the returned root view has no layout params until it is
     * added to a parent.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_account, null, false, DataBindingUtil.getDefaultComponent());
    }
}
