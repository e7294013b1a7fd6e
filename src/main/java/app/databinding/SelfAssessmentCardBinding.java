/*
 * Abstract binding for the item_self_assessment card, holding final references to the card, its
 * image and its text view, with no bindable variables (0 observed fields). bind wraps an already
 * inflated view: it asks the library's default component for the binding of that layout and casts
 * the result.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class SelfAssessmentCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivSelfAssessment;

  @NonNull
  public final AppCompatTextView tvSelfAssessment;

  public SelfAssessmentCardBinding(Object _bindingComponent, View _root,
      CardView cardView, AppCompatImageView ivSelfAssessment, AppCompatTextView tvSelfAssessment) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.ivSelfAssessment = ivSelfAssessment;
    this.tvSelfAssessment = tvSelfAssessment;
  }

    public static SelfAssessmentCardBinding bind(View view) {
        return (SelfAssessmentCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_self_assessment);
    }
}
