/*
 * Binds the SSC details layout by id. inflate builds the view tree and hands its root to bind,
 * which looks up each required child in turn. bind passes the content include to
 * ContentSscDetailsBinding.bind and wraps the toolbar include in
 * LayoutToolbarCenteredTitleBindingImpl. The first missing child stops the chain.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.LoadingStateView;
import app.databinding.LayoutToolbarCenteredTitleBindingImpl;

import com.normezo.R;

/**
 * View binding of activity_ssc_details: the centered-title toolbar include (a data binding), the
 * entry's content include (content_ssc_details) and the button back to the list.
 */
public final class ActivitySscDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnList;

    @NonNull
    public final ContentSscDetailsBinding content;

    @NonNull
    public final LoadingStateView toolbarLayout;

    private ActivitySscDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnList,
            @NonNull ContentSscDetailsBinding content, @NonNull LoadingStateView toolbarLayout) {
        this.rootView = rootView;
        this.btnList = btnList;
        this.content = content;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySscDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySscDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, so the layout params come from parent, and
        // then added by hand; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_ssc_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required view that the layout lacks.
     */
    @NonNull
    public static ActivitySscDetailsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it still holds the id that was not
        // found; for example, if content is missing, id is R.id.content when the chain falls
        // through.
        int id = R.id.btn_list;
        Button btnList = ViewBindings.findChildViewById(rootView, id);
        if (btnList != null) {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                // The include is bound at once, so a view missing inside content_ssc_details
                // throws from that bind before toolbar_layout is looked up.
                ContentSscDetailsBinding binding_content = ContentSscDetailsBinding.bind(content);
                id = R.id.toolbar_layout;
                View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout != null) {
                    // The toolbar include is a data-binding layout, so it gets the default
                    // DataBindingComponent; its binding is held here as a LoadingStateView.
                    LoadingStateView toolbarBinding = new LayoutToolbarCenteredTitleBindingImpl(DataBindingUtil.getDefaultComponent(), toolbarLayout);
                    return new ActivitySscDetailsBinding((LinearLayout) rootView, btnList, binding_content, toolbarBinding);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
