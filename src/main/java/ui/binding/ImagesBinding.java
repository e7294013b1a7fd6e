/*
 * Binding base for a layout with a constraint-layout root and four image views, a primary and a
 * secondary image each with a small companion. A subclass finds the views and passes them in; the
 * constructor stores them in final fields and tells the base there are no observable fields.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagesBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ConstraintLayout root;

  public final AppCompatImageView primaryImage;

  public final AppCompatImageView primarySmallImage;

  public final AppCompatImageView secondaryImage;

  public final AppCompatImageView secondarySmallImage;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImagesBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, AppCompatImageView primaryImage, AppCompatImageView primarySmallImage,
      AppCompatImageView secondaryImage, AppCompatImageView secondarySmallImage) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.primaryImage = primaryImage;
    this.primarySmallImage = primarySmallImage;
    this.secondaryImage = secondaryImage;
    this.secondarySmallImage = secondarySmallImage;
  }
}
