/*
 * Abstract binding base for a post-edit layout with a header, a social autocomplete comment input,
 * left and right frames, a footer, two divider views and an included toolbar binding. The
 * superclass reserves one observable local field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView;

public abstract class SocialPostEditBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final SocialAutoCompleteTextView commentInput;
   public final View divider1;
   public final View divider2;
   public final LinearLayout footer;
   public final RelativeLayout headerLayout;
   public final FrameLayout leftFrame;
   public final FrameLayout rightFrame;
   public final ToolbarBinding toolbar;

   /**
    * Arguments are taken by position: the two FrameLayouts come first, left then right, and the
    * two divider Views come last, so same-typed pairs must not be swapped.
    */
   public SocialPostEditBindingBase(Object component, View view, FrameLayout leftFrame, FrameLayout rightFrame, ToolbarBinding toolbar, LinearLayout footer, RelativeLayout headerLayout, SocialAutoCompleteTextView commentInput, View divider1, View divider2) {
      super(component, view, 1);
      this.leftFrame = leftFrame;
      this.rightFrame = rightFrame;
      this.toolbar = toolbar;
      this.footer = footer;
      this.headerLayout = headerLayout;
      this.commentInput = commentInput;
      this.divider1 = divider1;
      this.divider2 = divider2;
   }
}
