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
 * One click listener shared by two item types. The kind selects which cast and action run.
 */
public final class EditItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SimpleAdapterItem item;
    public final int position;

    public EditItemClickListener(SimpleAdapterItem simpleAdapterItem, int i, int kind) {
        this.kind = kind;
        this.item = simpleAdapterItem;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // 0 handles a work organization item, any other value a share item
        switch (this.kind) {
            case 0:
                // item must be an EditWorkOrganizationItem here; any other type causes a
                // ClassCastException.
                EditWorkOrganizationItem editWorkOrganizationItem = (EditWorkOrganizationItem) this.item;
                int i = this.position;
                Intrinsics.checkNotNullParameter(editWorkOrganizationItem, "this$0");
                OrganizationListener listener = editWorkOrganizationItem.listener;
                if (listener != null) {
                    // The organization is built only when a listener is set, and it is reported
                    // together with the stored index.
                    listener.onOrganizationSelected(i, editWorkOrganizationItem.buildOrganization());
                }
                return;
            default:
                // Any kind other than 0 treats item as a ShareItem.
                ShareItem shareItem = (ShareItem) this.item;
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
