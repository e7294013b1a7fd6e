/*
 * Opens the item screen for a tapped header row on the bookmarked pages screen. The listener keeps
 * the activity, the row's holder and the header it was built with, and uses them when the row is
 * clicked.
 */
package com.normezo.v5.screens.main.cpd;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkedHeaderClickListener implements View.OnClickListener {
    public final CpdBookmarkedPagesActivity activity;
    public final RecyclerView.ViewHolder holder;
    public final CpdBookmarkedPagesActivity.BookmarkedPagesHeader header;

    public BookmarkedHeaderClickListener(CpdBookmarkedPagesActivity cpdBookmarkedPagesActivity, RecyclerView.ViewHolder viewHolder, CpdBookmarkedPagesActivity.BookmarkedPagesHeader bookmarkedPagesHeader) {
        this.activity = cpdBookmarkedPagesActivity;
        this.holder = viewHolder;
        this.header = bookmarkedPagesHeader;
    }

    @Override
    public final void onClick(View view) {
        CpdBookmarkedPagesActivity cpdBookmarkedPagesActivity = this.activity;
        RecyclerView.ViewHolder viewHolder = this.holder;
        CpdBookmarkedPagesActivity.BookmarkedPagesHeader bookmarkedPagesHeader = this.header;
        // These Kotlin null checks throw at once if any captured value is null, so nothing below
        // runs with a missing reference.
        Intrinsics.checkNotNullParameter(cpdBookmarkedPagesActivity, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(bookmarkedPagesHeader, "this$1");
        // The holder must be a BookmarkedPagesViewHolder, or this cast throws; the intent is built
        // from its root view's context.
        Context context = ((CpdBookmarkedPagesActivity.BookmarkedPagesHeader.BookmarkedPagesViewHolder) viewHolder).binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.binding.root.context");
        // The header's id picks which item CpdItemActivity shows, and the activity itself starts
        // it.
        cpdBookmarkedPagesActivity.startActivity(CpdItemActivity.IntentFactory.newIntent(bookmarkedPagesHeader.getId(), context));
    }
}
