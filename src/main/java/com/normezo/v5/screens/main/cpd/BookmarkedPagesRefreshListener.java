/*
 * Reloads the bookmarked pages when the user pulls to refresh.
 */
package com.normezo.v5.screens.main.cpd;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkedPagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CpdBookmarkedPagesActivity activity;
    /**
     * The page number is fixed when the listener is built, so every refresh reloads that same
     * page.
     */
    public final int page;

    public BookmarkedPagesRefreshListener(CpdBookmarkedPagesActivity cpdBookmarkedPagesActivity, int page) {
        this.activity = cpdBookmarkedPagesActivity;
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        CpdBookmarkedPagesActivity cpdBookmarkedPagesActivity = this.activity;
        int page = this.page;
        Intrinsics.checkNotNullParameter(cpdBookmarkedPagesActivity, "this$0");
        // The second argument is always true on this path.
        cpdBookmarkedPagesActivity.getCpdBookmarkedPagesViewModel().load(page, true);
    }
}
