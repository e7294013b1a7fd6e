/*
 * Abstract binding base for a layout with a FrameLayout and a WebView. Its static factories
 * inflate R.layout.activity_selfassessment_webview through the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

public abstract class FrameWebBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final FrameLayout frameLayout;
   public final WebView webView;

   public FrameWebBindingBase(Object component, View view, FrameLayout frameLayout, WebView webView) {
      super(component, view, 0);
      this.frameLayout = frameLayout;
      this.webView = webView;
   }

    public static FrameWebBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_selfassessment_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view to a parent itself.
     */
    public static FrameWebBindingBase inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_selfassessment_webview, null, false, DataBindingUtil.getDefaultComponent());
    }
}
