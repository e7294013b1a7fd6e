/*
 * Joins a group with an access code and turns the result into view-model events. On success with a
 * payload, it may rewrite the cached group and then fires the dismiss event. When updateCache is
 * set, it also publishes the cached group as selected, and in every such success it logs a
 * group_join event with the id. On failure, known access-code errors become hint texts, server
 * errors are dropped and any other error goes to the error event. The loading flag is cleared at
 * the end of both paths.
 */
package app.groups3

import app.analytics.Analytics
import app.di.SingleUseValue
import app.validation.errors.ErrorCode
import kotlinx.coroutines.withContext
import app.model.AppResult
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import kotlinx.coroutines.Dispatchers

class JoinGroupContinuation (val viewModel: GroupListViewModel2, val groupId: Int?, val accessCode: String, val updateCache: Boolean) {
    suspend operator fun invoke() {
        val dispatcher = Dispatchers.Main
        // The request runs through withContext on the main dispatcher, and its result is
        // cast to AppResult, so any other return type fails here with a cast exception.
        val result = withContext(
            dispatcher,
            JoinGroupRequestContinuation(viewModel, groupId, accessCode),
        ) as AppResult
        val error = result.error
        if (error == null) {
            // A success without a payload sends no events; only the loading flag is reset.
            val groupResponse = result.successPayload as GroupResponse?
            if (groupResponse != null) {
                if (updateCache) {
                    // Stores a copy in which a null referral code or access field becomes an empty
                    // string, and a missing userAccess becomes one with all three fields empty.
                    viewModel.appCacheRepository.setGroup(
                        GroupResponse(
                            acronym = groupResponse.acronym,
                            displayPhoto = groupResponse.displayPhoto,
                            footer = groupResponse.footer,
                            id = groupResponse.id,
                            name = groupResponse.name,
                            referralCode = groupResponse.referralCode ?: "",
                            userAccess = groupResponse.userAccess?.let { userAccess ->
                                GroupResponse.UserAccess(
                                    accessCode = userAccess.accessCode ?: "",
                                    accessType = userAccess.accessType ?: "",
                                    referralCode = userAccess.referralCode ?: "",
                                )
                            } ?: GroupResponse.UserAccess(
                                accessCode = "",
                                accessType = "",
                                referralCode = "",
                            ),
                        ),
                    )
                }
                viewModel.mutableDismissEvent.value = SingleUseValue(Unit)
                if (updateCache) {
                    // Reads the group back from the cache, so the selected event carries what was
                    // stored.
                    viewModel.appCacheRepository.getGroup()
                        ?.let {
                            viewModel.mutableGroupSelected.value = SingleUseValue(
                                it,
                            )
                        }
                }
                Analytics.Events.trackEventWithParams(
                    name = "group_join",
                    params = mapOf(*arrayOf(
                            Pair("group_id", groupResponse.id),
                        ), ),
                )
            }
        } else {
            when (error.code) {
                ErrorCode.InvalidAccessCode -> {
                    viewModel.mutableAccessCodeHint.value = SingleUseValue(viewModel.context.getString(R.string.error_invalidaccesscode))
                }
                ErrorCode.AccessCodeAlreadyUsed -> {
                    viewModel.mutableAccessCodeHint.value = SingleUseValue(viewModel.context.getString(R.string.error_accesscode_alreadyused))
                }
                // Server errors produce neither a hint nor an error event.
                ErrorCode.SERVER_ERROR -> {}
                else -> {
                    viewModel.mutableErrorEvent.value = SingleUseValue(error)
                }
            }
        }
        viewModel.mutableAccessCodeLoading.value = false
    }

    /**
     * Passes the id, which may be null, and the code straight to the use case.
     */
    class JoinGroupRequestContinuation(private val viewModel: GroupListViewModel2, private val groupId: Int?, private val accessCode: String){
        suspend operator fun invoke() = viewModel.groupUseCase.joinGroup(
            groupId,
            accessCode,
        )
    }
}
