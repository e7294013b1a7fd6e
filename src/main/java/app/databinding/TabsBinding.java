/*
 * Holds final references to a button, a layout, a tab strip and a view pager, assigned once by a
 * concrete binding's constructor. The 0 passed up means the base class tracks no observable
 * fields, so nothing here changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX = 0;
   public final ImageButton imageButton;
   public final ConstraintLayout layout;
   public final TabLayout tabLayout;
   public final ViewPager viewPager;

   public TabsBinding(Object bindingComponent, View view, ImageButton imageButton, ConstraintLayout layout, TabLayout tabLayout, ViewPager viewPager) {
      super(bindingComponent, view, 0);
      this.imageButton = imageButton;
      this.layout = layout;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }
}
