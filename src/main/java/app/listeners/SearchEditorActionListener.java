/*
 * Turns the keyboard's search action in a SearchBar's text field into a call to the bar's listener
 * with the current keyword.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.normezo.appui.custom.SearchBar;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBar searchBar;

    public SearchEditorActionListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchBar searchBar = this.searchBar;
        int defaultValue = SearchBar.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(searchBar, "this$0");
        boolean handled = false;
        // Other actions return false so the text view keeps its default handling; the search
        // action returns true even when no listener is set.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchBar.SearchListener searchListener = searchBar.listener;
            if (searchListener != null) {
                searchListener.onSearchTextChanged(searchBar.getSearchKeyword());
            }
            handled = true;
        }
        return handled;
    }
}
