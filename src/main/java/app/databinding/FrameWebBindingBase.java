package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout of a frame holding a web view; it declares no variables.
 */
public abstract class FrameWebBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final FrameLayout frameLayout;
   public final WebView webView;

   public FrameWebBindingBase(Object component, View view, FrameLayout frameLayout, WebView webView) {
      super(component, view, 0);
      this.frameLayout = frameLayout;
      this.webView = webView;
   }
}
