package profileedit;

import android.view.View;

import com.normezo.appui.rv.adapter.item.SimpleAdapterItem;
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.ShareItem;

import app.profile.edit.OrganizationListener;

import app.feed.FeedItem;

import app.feed.listeners.FeedActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by two item types. The class id selects which cast and action run.
 */
public final class EditItemClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final SimpleAdapterItem f$0;
    public final int f$1;

    public EditItemClickListener(SimpleAdapterItem simpleAdapterItem, int i, int classId) {
        this.$r8$classId = classId;
        this.f$0 = simpleAdapterItem;
        this.f$1 = i;
    }

    @Override
    public final void onClick(View v) {
        // 0 handles a work organization item, any other value a share item
        switch (this.$r8$classId) {
            case 0:
                // f$0 must be an EditWorkOrganizationItem here; any other type causes a
                // ClassCastException.
                EditWorkOrganizationItem editWorkOrganizationItem = (EditWorkOrganizationItem) this.f$0;
                int i = this.f$1;
                Intrinsics.checkNotNullParameter(editWorkOrganizationItem, "this$0");
                OrganizationListener listener = editWorkOrganizationItem.listener;
                if (listener != null) {
                    // The organization is built only when a listener is set, and it is reported
                    // together with the stored index.
                    listener.onOrganizationSelected(i, editWorkOrganizationItem.buildOrganization());
                }
                return;
            default:
                // Any class id other than 0 treats f$0 as a ShareItem.
                ShareItem shareItem = (ShareItem) this.f$0;
                Intrinsics.checkNotNullParameter(shareItem, "this$0");
                // The feed item is read through get() and may be absent. In that case nothing is
                // reported.
                FeedItem feedItem = shareItem.feedItem;
                if (feedItem != null) {
                    FeedActionListener feedActionListener = shareItem.actionListener;
                    if (feedActionListener != null) {
                        feedActionListener.onDeleteClicked(feedItem);
                    }
                }
                return;
        }
    }
}
