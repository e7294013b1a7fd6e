/*
 * Loads CPD modules and earned points through CpdsViewModel over a signed-in CpdModuleRepository.
 * The two loads finish independently, so the test waits until both live data values are set.
 */
package learning

import app.api.CpdModuleService
import app.api.CpdService
import app.repository.CpdModuleRepository
import com.normezo.v5.screens.main.cpd.CpdsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CpdListTest {
    @Test
    fun listsTheCountrysModulesAndThePointsEarned() {
        val s = SignedIn()
        val vm = CpdsViewModel(CpdModuleRepository(s.cpd(CpdService::class.java), s.cpd(CpdModuleService::class.java), s.appCache))
        vm.load(0)
        // The points request runs on the IO dispatcher passed here, so its result arrives later
        // through live data.
        vm.fetchPointsEarned(kotlinx.coroutines.Dispatchers.IO)
        waitFor { vm.cpdsData.value != null && vm.pointsEarnedData.value != null }
        assertEquals(setOf("Antimicrobial stewardship", "Counselling on hypertension medicines"), vm.cpdsData.value!!.map { it.title }.toSet())
        assertEquals(false, vm.emptyState.value)
        // module 1 (2.0 units) is the only one the seed account passed
        assertEquals(2.0, vm.pointsEarnedData.value!!, 0.0)
    }
}
