/*
 * Updates the search results screen's drawer header each time an Integer count is emitted. It
 * writes the count as the title, the search context label as the query and a singular or plural
 * subtitle. The owner and context fields are cast to SearchResultsV2Activity and String on every
 * call, so a wrong type passed to the constructor surfaces as a ClassCastException inside
 * onChanged rather than at construction. The binding is read again from the activity before each
 * setter and must be set before the first emission.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Observer;

import com.normezo.R;
import com.normezo.v5.screens.search.SearchResultsV2Activity;

import app.databinding.MainDrawerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class EventLoader implements Observer {
    /**
     * Held as Object and cast to SearchResultsV2Activity in onChanged.
     */
    public final Object owner;
    /**
     * Cast to String in onChanged and written as the query value.
     */
    public final Object context;

    public EventLoader(Object obj, Object obj2) {
        this.owner = obj;
        this.context = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchResultsV2Activity searchResultsV2Activity = (SearchResultsV2Activity) this.owner;
        String str = (String) this.context;
        // A null count is not rejected up front: String.valueOf writes "null" as the title and the
        // query is still set, and only the check before the subtitle throws.
        Integer num = (Integer) obj;
        int i = SearchResultsV2Activity.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultsV2Activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$searchContextLabel");
        MainDrawerBinding mainDrawerBinding = searchResultsV2Activity.binding;
        if (mainDrawerBinding != null) {
            mainDrawerBinding.setTitleValue(String.valueOf(num));
            mainDrawerBinding = searchResultsV2Activity.binding;
            if (mainDrawerBinding != null) {
                mainDrawerBinding.setQueryValue(str);
                MainDrawerBinding mainDrawerBinding2 = searchResultsV2Activity.binding;
                if (mainDrawerBinding2 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "it");
                    // Only counts above 1 take the plural string, so 3 picks
                    // search_results_results_in while 1, 0 or a negative count picks
                    // search_results_result_in.
                    mainDrawerBinding2.setSubtitleValue(num.intValue() > 1 ? searchResultsV2Activity.getString(R.string.search_results_results_in) : searchResultsV2Activity.getString(R.string.search_results_result_in));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
