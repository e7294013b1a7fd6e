/*
 * Drives the self-assessment questionnaire view model under Robolectric against StubServer. A
 * signed-in session supplies the app cache and the API services, and the view model is built over
 * a CpdModuleRepository. Each test calls the view model's load methods, then polls its LiveData
 * with waitFor before asserting. The server is stopped after every test, so the exams one test
 * inserts do not carry over to the next.
 */
package learning

import app.api.CpdModuleService
import app.api.CpdService
import app.repository.CpdModuleRepository
import app.selfassessment2.SelfAssessmentQuestionnaireViewModel
import app.selfassessment2.loadQuestionnaireDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelfAssessmentTest {
    @After fun stop() = StubServer.stop()

    @Test
    fun listsTheExamsAndOpensOne() {
        val s = SignedIn()
        val vm = SelfAssessmentQuestionnaireViewModel(s.appCache,
            CpdModuleRepository(s.cpd(CpdService::class.java), s.cpd(CpdModuleService::class.java), s.appCache))
        vm.loadQuestionnaires(true)
        // loading turns false only when the request has finished, so this wait keeps the assertion
        // after the list has arrived.
        waitFor { vm.loading.value == false }
        assertEquals(listOf("Pharmacology basics", "Dosage calculations"), vm.questionnaires.value!!.map { it.title })
        // Index 1 is the second title asserted above, so the detail that loads belongs to that
        // exam.
        vm.loadQuestionnaireDetail(vm.questionnaires.value!![1].id)
        waitFor { vm.questionnaireDetail.value != null }
        assertEquals("Practice dose calculations.", vm.questionnaireDetail.value!!.description)
    }

    @Test
    fun aRefreshedListPagesOnAfterItsFirstPage() {
        val s = SignedIn()
        repeat(30) { StubServer.insert("exams", mapOf("type" to "self_assessment", "title" to "Practice set ${it + 1}", "country" to "Philippines")) }
        val vm = SelfAssessmentQuestionnaireViewModel(s.appCache,
            CpdModuleRepository(s.cpd(CpdService::class.java), s.cpd(CpdModuleService::class.java), s.appCache))
        repeat(2) { vm.loadQuestionnaires(true); waitFor { vm.loading.value == false } } // the first load, then a pull to refresh
        vm.loadQuestionnaires(false) // the end of the list reached: the second page follows the first
        // The refreshed first page holds 30 rows, so any other size shows that the next page has
        // been added to it.
        waitFor { vm.questionnaires.value!!.size != 30 }
        assertEquals(listOf("Pharmacology basics", "Practice set 30"), vm.questionnaires.value!!.let { listOf(it.first().title, it.last().title) })
        // The 2 exams from the first test plus the 30 inserted ones, each listed once across the
        // two pages.
        assertEquals(32, vm.questionnaires.value!!.size)
    }
}
