/*
 * Toolbar-backed binding base that keeps the app bar, toolbar and title view in final fields set
 * by the constructor, and leaves title binding to subclasses through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class LoadingStateView extends ToolbarBinding {

    public final AppBarLayout appBarLayout;

    public final Toolbar toolbar;

    public final TextView titleView;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public String title;

    public LoadingStateView(View root, TextView titleView, Toolbar toolbar, AppBarLayout appBarLayout, Object component) {
        super(root, titleView, toolbar, appBarLayout, component);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);

}
