/*
 * Tests the group list view model with a real repository and use case over the signed-in session
 * and the stub server. One test loads the list and joins the private group with its code, the
 * other gives a wrong code; both wait for a loading flag to turn false before reading the posted
 * events.
 */
package social

import app.api.GroupService
import app.groups3.GroupListViewModel
import app.repository.GroupRepository
import app.usecase.GroupUseCase
import app.validation.errors.ErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    // Ana is a member of the public group (2) only; the private one (1) takes the code HPS2024.
    private val session = SignedIn("ana@normezo.test", "ana12345")
    private val groups = GroupRepository(session.appCache, session.users, session.api(GroupService::class.java), session.reporter)
    private val vm = GroupListViewModel(RuntimeEnvironment.getApplication(), session.appCache, groups, GroupUseCase(groups, session.users))

    @After
    fun stop() = StubServer.stop()

    @Test
    fun listsTheGroupsAndJoinsThePrivateOneWithItsAccessCode() {
        vm.loadGroup(false)
        // loading turning false marks the end of the load, so the group list is read only after
        // it.
        waitFor { vm.loading.value == false }
        assertEquals(listOf("Hospital Pharmacists Society", "Community Pharmacy Forum", "Other Groups"),
            vm.groups.value!!.map { it.name })

        vm.joinWithAccessCode(1, "HPS2024", true)
        waitFor { vm.accessCodeLoading.value == false }
        // The joined group comes back as a groupClicked event, unwrapped with take().
        val joined = vm.groupClicked.value!!.take()!!
        assertEquals(1, joined.id)
        // The access code sent is echoed back in the group's userAccess.
        assertEquals("HPS2024", joined.userAccess!!.accessCode)
    }

    @Test
    fun aWrongAccessCodeIsRefusedAndNothingIsJoined() {
        vm.joinWithAccessCode(1, "WRONG", true)
        waitFor { vm.accessCodeLoading.value == false }
        // The refusal arrives as an error event carrying the invalid-access-code error code.
        assertEquals(ErrorCode.InvalidAccessCode, vm.errorEvent.value!!.take()!!.code)
        // When refused, no groupClicked event is posted at all.
        assertEquals(null, vm.groupClicked.value)
    }
}
