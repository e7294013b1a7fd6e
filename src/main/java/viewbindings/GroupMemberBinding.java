/*
 * Holds already-found views of the group member screen as public fields for typed access; nothing
 * here inflates or looks up views. toolbar is typed Object, so a caller must cast it before use.
 * kind is kept as given for callers that tell layouts apart by it. getRoot returns the root view
 * given to the constructor, as ViewBinding needs.
 */
package viewbindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_group_member (GroupMemberActivity binds the views itself and builds it).
 * The shrinker merged view bindings of this shape into one class, told apart by kind (this
 * screen's is 10); the fields are the views the screen uses: the add-member button, the empty
 * state (layout_content), the toolbar include's binding, the progress bar and the members list.
 */
public final class GroupMemberBinding implements ViewBinding {

    private final View rootView;

    public final View addGroupMember;

    public final View contentLayout;

    public final Object toolbar;

    public final View progressBar;

    public final View list;

    public final int kind;

    public GroupMemberBinding(View rootView, View addGroupMember, View contentLayout, Object toolbar,
            View progressBar, View list, int kind) {
        this.rootView = rootView;
        this.addGroupMember = addGroupMember;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
