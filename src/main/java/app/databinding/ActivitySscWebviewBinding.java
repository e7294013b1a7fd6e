/*
 * Builds a view binding for activity_ssc_webview by finding the custom-view frame and the WebView
 * under the root, and fails on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normezo.R;

/**
 * View binding of activity_ssc_webview: the web view and the frame that holds full-screen custom
 * views from the chrome client.
 */
public final class ActivitySscWebviewBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout flCustom;

    public final WebView webView;

    private ActivitySscWebviewBinding(FrameLayout rootView, FrameLayout flCustom, WebView webView) {
        this.rootView = rootView;
        this.flCustom = flCustom;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySscWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySscWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach set to false keeps the returned view the layout's root. The parent is added to
        // only afterwards and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ssc_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    public static ActivitySscWebviewBinding bind(View rootView) {
        // id is updated before each lookup, so the exception reports the view that was not found,
        // with fl_custom checked first.
        int id = R.id.fl_custom;
        FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
        if (flCustom != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The root view must itself be a FrameLayout, or this cast fails.
                return new ActivitySscWebviewBinding((FrameLayout) rootView, flCustom, webView);
            }
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
