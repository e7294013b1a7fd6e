/*
 * Abstract binding base for a screen with a LinearLayout container, an included toolbar binding
 * and a WebView. It reserves one observable local field, and EnvironmentBinding is one concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebContentBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final LinearLayout container;
   public final ToolbarBinding toolbar;
   public final WebView webView;

   public WebContentBindingBase(Object component, View view, ToolbarBinding toolbar, LinearLayout container, WebView webView) {
      super(component, view, 1);
      this.toolbar = toolbar;
      this.container = container;
      this.webView = webView;
   }
}
