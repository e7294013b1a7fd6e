/*
 * Searches drugs by a partial brand name, takes the first result whose type is drug, and opens its
 * detail by id. The whole test runs in runBlocking, so each call completes before the next line
 * runs.
 */
package learning

import app.api.DrugService
import app.repository.DrugRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DrugInformationTest {
    @Test
    fun findsABrandAndOpensItsDetail() = runBlocking {
        val drugs = DrugRepository(SignedIn().api(DrugService::class.java))
        val found = drugs.getListDrugBySearch(0, 50, "amox", "Philippines").successPayload!!.items!!.first { it.type == "drug" }
        assertEquals("Amoxil", found.drug!!.brandName)
        val detail = drugs.getDrugById(found.drug!!.id!!, true).successPayload!!
        assertEquals("Manila Central Hospital", detail.manufacturer!!.name)
        // class is a Kotlin keyword, so the property is written in backticks.
        assertEquals("Penicillins", detail.`class`!!.name)
    }
}
