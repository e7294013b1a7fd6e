/*
 * Handles two kinds of click, chosen by the index given at construction. Index 0 tells a
 * GroupSelectDialog's listener to run onDismiss2 and skips that when no listener is set. Any other
 * index opens a post sort dialog for a NewsfeedFragment.
 */
package app.groups3;

import android.view.View;

import app.model.enums.SearchSortOrder;
import app.newsfeed.PostSortDialog;
import app.newsfeed.actions.NewsfeedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SortClickListener implements View.OnClickListener {




    public SortClickListener(int caseIndex, Object target){
        this.caseIndex = caseIndex;
        this.target = target;
    }

    // Selects which owner type and action onClick handles.
    public final int caseIndex;

    /**
     * Must be a GroupSelectDialog for index 0 and a NewsfeedFragment otherwise, or onClick fails
     * with ClassCastException.
     */
    public final Object target;
    @Override
    public final void onClick(View v) {
        switch (caseIndex){
            case 0:{
                GroupSelectDialog dialog = (GroupSelectDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                GroupSelectDialog.GroupSelectListener groupSelectListener = dialog.listener;
                if (groupSelectListener == null) {
                    return;
                }
                groupSelectListener.onDismiss2();
                return;
            }
            default:{
                NewsfeedFragment fragment = (NewsfeedFragment) target;
                int i2 = NewsfeedFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchSortOrder sortOrder = fragment.getNewsfeedVM().getConfig().getSortOrder();
                // A missing sort order in the view model config falls back to NEWEST_FIRST, so the
                // dialog never receives null. The order picked in the dialog goes to the
                // fragment's sortListener.
                PostSortDialog dialog = new PostSortDialog(fragment.requireActivity(), sortOrder == null ? SearchSortOrder.NEWEST_FIRST : sortOrder);
                dialog.listener = fragment.sortListener;
                dialog.show();
                return;
            }
        }
    }
}
