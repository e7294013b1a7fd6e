/*
 * Checks bookmarked pages through CpdBookmarkedPagesViewModel and attempts through
 * CpdAttemptsViewModel, both paged and loaded whole, over one repository per test instance.
 * View-model calls deliver their results later through live data and are followed by waitFor.
 * Direct repository calls run under runBlocking.
 */
package learning

import app.api.CpdModuleService
import app.api.CpdService
import app.di.DispatcherProvider
import app.draderia.CpdAttemptsViewModel
import app.repository.CpdModuleRepository
import validator.UrlValidator
import com.normezo.v5.screens.main.cpd.CpdBookmarkedPagesViewModel
import com.peldalix.normezo.entity.http.request.cpd.CpdCertificateBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CpdProgressTest {
    private val s = SignedIn()
    private val repository = CpdModuleRepository(s.cpd(CpdService::class.java), s.cpd(CpdModuleService::class.java), s.appCache)

    @Test
    fun bookmarkedPagesAreListedAndRemoved() {
        val vm = CpdBookmarkedPagesViewModel(repository, UrlValidator())
        vm.load(1, true)
        waitFor { vm.loading.value == false }
        val page = vm.bookmarkList.value!!.single()
        assertEquals("Stewardship principles", page.title)
        vm.deleteBookmark(page.id)
        waitFor { vm.bookmarkList.value!!.isEmpty() }
        // After the delete, the second value of the repository's pair is 0, so the removal reached
        // the server and not only the view model's list.
        assertEquals(0, runBlocking { repository.getBookmarkedPages(0, 1) }.successPayload!!.second)
    }

    @Test
    fun attemptsLoadedPageByPageStayNewestFirstAndAFirstPageReplacesThem() {
        val vm = CpdAttemptsViewModel(DispatcherProvider(), repository)
        // A page size of one makes each loadAttempts call bring a single attempt, so two calls are
        // needed to see both.
        vm.pageSize = 1
        vm.loadAttempts(0)
        waitFor { vm.attempts.value?.size == 1 }
        vm.loadAttempts(1) // the list scrolled to its end
        waitFor { vm.attempts.value?.size == 2 }
        // the older page goes below: the passed attempt (3), then the failed one (2)
        assertEquals(listOf(3, 2), vm.attempts.value!!.map { it.status })
        vm.loadAttempts(0) // the screen made again (a rotation) asks for the first page
        waitFor { vm.isLoading.value == false }
        // Page 0 replaces the list instead of appending to it, leaving only the newest attempt.
        assertEquals(listOf(3), vm.attempts.value!!.map { it.status })
    }

    @Test
    fun attemptsAreListedAndTheCertificateIsSentAgain() {
        val vm = CpdAttemptsViewModel(DispatcherProvider(), repository)
        vm.loadAttempts(0)
        waitFor { vm.isLoading.value == false }
        // newest first: the passed attempt (3), then the failed one (2)
        assertEquals(listOf(3, 2), vm.attempts.value!!.map { it.status })
        // single() requires exactly one progress entry. Its item id and segment id address the
        // certificate request.
        val progress = runBlocking { repository.getUserCpdProgress(app.model.enums.CreatedAtSortOrder.Newest) }.successPayload!!.single()
        val sent = runBlocking { repository.postCpdCertificate(progress.itemId, CpdCertificateBody("me@example.test", progress.cpdSegmentId)) }
        assertEquals(null, sent.error)
        // The server's outbox shows where the certificate mail was sent.
        assertEquals("me@example.test", StubServer.outbox().last()["to"])
    }
}
