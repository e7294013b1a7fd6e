/*
 * Wraps the list built from a non-null progress response in an AppResult; a null response gives an
 * empty list.
 */
package app.repository

import app.model.AppResult
import com.peldalix.normezo.entity.http.response.cpd.CpdProgressV2Response

private fun CpdProgressToResult(response: CpdProgressV2Response?): AppResult<List<ProgressPointData>> {
    val items = response?.let { androidx.appcompat.widget.l_2.o(it) } ?: emptyList()
    return AppResult(data = items)
}
