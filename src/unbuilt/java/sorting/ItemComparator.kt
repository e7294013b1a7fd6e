/*
 * Orders SortableItem values by their records' sortKey, leaving the comparison itself to
 * ComparisonUtils.compareValues.
 */
package sorting

import app.content.SortableItem
import comparison.ComparisonUtils
import java.util.Comparator

class ItemComparator<T> : Comparator<SortableItem> {
    override fun compare(o1: SortableItem, o2: SortableItem): Int {
        val o1Sql = o1.record
        val o2Sql = o2.record
        return ComparisonUtils.compareValues(o1Sql.sortKey, o2Sql.sortKey)
    }
}
