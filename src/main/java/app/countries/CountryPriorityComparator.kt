/*
 * Sorts country locale responses by their priority value, smallest first, using Kotlin's
 * compareValues.
 */
package app.countries

import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse

class CountryPriorityComparator: Comparator<CountryLocalesResponse> {
    override fun compare(o1: CountryLocalesResponse, o2: CountryLocalesResponse): Int {
        return compareValues(o1.priority, o2.priority)
    }

}
