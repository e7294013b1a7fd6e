/*
 * Holds the inbox screen's views as given to the constructor. The root is typed as
 * CoordinatorLayout, so getRoot returns that type. The other views are plain View, so callers cast
 * them to their real types, and kind is stored unchanged.
 */
package viewbindings;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_ct_app_inbox (the app inbox): the back button, the tab bar, the message
 * list and the title. CtAppInboxActivity looks the views up itself and hands them in; kind is the
 * number R8 gave this layout among the bindings it merged into one class (23).
 */
public final class InboxBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    public final View back;

    public final View tabOptions;

    public final View list;

    public final View title;

    public final int kind;

    public InboxBinding(CoordinatorLayout rootView, View back, View tabOptions, View list, View title, int kind) {
        this.rootView = rootView;
        this.back = back;
        this.tabOptions = tabOptions;
        this.list = list;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
