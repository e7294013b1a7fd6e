/*
 * Runs AppHelper's user type conversions against the Robolectric application context, whose string
 * resources supply the labels.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserTypeLabelsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun profileUserTypesAreLocalizedFromTheirJsonCodes() {
        // As a profile's types arrive split from a JSON array: quotes and brackets are dropped.
        val shown = AppHelper.localizeUserTypes(context, arrayOf("[\"pharmacist\"", " \"pharmacy_owner\"]"))
        assertEquals("Pharmacist, Pharmacy Owner", shown)
    }

    @Test
    fun chosenLabelsMapBackToCodesAndCodesToEnglishLabels() {
        val codes = AppHelper.toUserTypeCodes(context, arrayListOf("Pharmacy Technician", "Pharmacist", "Nurse"))
        // Only labels with a known code are kept: Nurse is dropped, and Pharmacy Technician maps
        // to pharmacy_assistant. The reverse mapping on the next line therefore gives Pharmacy
        // Assistant, not the label the code came from.
        assertEquals(arrayListOf("pharmacy_assistant", "pharmacist"), codes)
        assertEquals("Pharmacy Assistant,Pharmacist", AppHelper.toUserTypeLabels(codes))
    }
}
