/*
 * Abstract binding base for a layout with one subtitle TextView. A subclass implements
 * setSubtitle, and the static bind method attaches an existing view using
 * R.layout.item_topic_banner.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class SubtitleTextBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   /**
    * Starts null; setSubtitle is the declared way to change it.
    */
   public String subtitle;
   public final TextView subtitleText;

   public SubtitleTextBindingBase(Object component, View view, TextView subtitleText) {
      super(component, view, 0);
      this.subtitleText = subtitleText;
   }

   public abstract void setSubtitle(String subtitle);

    public static SubtitleTextBindingBase bind(View view) {
        return (SubtitleTextBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_topic_banner);
    }
}
