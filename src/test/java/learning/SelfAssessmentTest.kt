/*
 * Loads the self-assessment questionnaires as the signed-in seed user against StubServer, then
 * loads the second one's detail. The test waits on the main looper after each call, because both
 * results reach the view model's LiveData from a background thread.
 */
package learning

import app.api.CpdModuleService
import app.api.CpdService
import app.repository.CpdModuleRepository
import app.selfassessment2.SelfAssessmentQuestionnaireViewModel
import app.selfassessment2.loadQuestionnaireDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelfAssessmentTest {
    @Test
    fun listsTheExamsAndOpensOne() {
        val s = SignedIn()
        val vm = SelfAssessmentQuestionnaireViewModel(s.appCache,
            CpdModuleRepository(s.cpd(CpdService::class.java), s.cpd(CpdModuleService::class.java), s.appCache))
        vm.loadQuestionnaires(true)
        // The detail call below needs an id from the loaded list, so the list must be in before
        // the test reads from it.
        waitFor { vm.loading.value == false }
        assertEquals(listOf("Pharmacology basics", "Dosage calculations"), vm.questionnaires.value!!.map { it.title })
        vm.loadQuestionnaireDetail(vm.questionnaires.value!![1].id)
        waitFor { vm.questionnaireDetail.value != null }
        assertEquals("Practice dose calculations.", vm.questionnaireDetail.value!!.description)
    }
}
