/*
 * Drives EventsViewModel through its action objects over a signed-in repository. The init block
 * subscribes once per test instance and collects scans and errors into lists. Its error callbacks
 * rethrow, so a failure in a stream fails the test.
 */
package learning

import app.api.EventService
import app.events.EventsViewModel
import app.events.GetEventDetailsAction
import app.events.PostScannedQRCodeAction
import app.model.AppError
import app.repository.EventsRepository
import app.validation.errors.ErrorCode
import com.google.gson.Gson
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EventsTest {
    private val vm = EventsViewModel(EventsRepository(SignedIn().api(EventService::class.java)), Gson())
    private val scans = mutableListOf<PostScannedQRDataResponse>()
    private val errors = mutableListOf<AppError>()

    init {
        vm.scannedData.subscribe({ scans += it }, { throw it })
        vm.errors.subscribe({ errors += it }, { throw it })
    }

    @Test
    fun showsTheEventAndChecksInByItsQrCode() = runBlocking {
        GetEventDetailsAction(vm, 1)()
        assertEquals("Hospital Pharmacy Congress", vm.eventDetails.value!!.title)
        // The payload's event_id equals the id argument, so the scan is posted.
        PostScannedQRCodeAction(vm, """{"type":"attendance","successMessage":"Welcome","event_id":1}""", 1)()
        assertEquals(listOf<AppError>(), errors)
        assertEquals("Welcome", scans.single().info.successMessage)
        GetEventDetailsAction(vm, 1)()
        // Reloading shows the scan recorded on the server as the user's latest.
        assertEquals("Welcome", vm.eventDetails.value!!.me!!.scans.latest.info.successMessage)
    }

    @Test
    fun aCodeOfAnotherEventIsRefusedBeforeAnyCall() = runBlocking {
        PostScannedQRCodeAction(vm, """{"type":"attendance","successMessage":"Welcome","event_id":2}""", 1)()
        // The mismatch is caught locally, so only an error arrives and no scan is collected.
        assertEquals(ErrorCode.EVENT_NOT_MATCHED, errors.single().code)
        assertEquals(listOf<PostScannedQRDataResponse>(), scans)
    }
}
