/*
 * Declares the binding surface for a layout with an included comment-input header binding, an
 * included toolbar binding, four relative layouts and a recycler list, each stored as a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileGroupsBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CommentInputBinding headerBinding;
    public final LoadingStateView toolbarBinding;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final RelativeLayout fourthLayout;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProfileGroupsBaseBinding(Object bindingComponent, View view, CommentInputBinding headerBinding, LoadingStateView toolbarBinding, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, RelativeLayout fourthLayout, RecyclerView recyclerView) {
        // Reserves two observable local field slots in ViewDataBinding.
        super(bindingComponent, view, 2);
        this.headerBinding = headerBinding;
        this.toolbarBinding = toolbarBinding;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.recyclerView = recyclerView;
    }
}
