/*
 * Turns a possibly null groups response into a successful AppResult of group models. A null
 * response, or a null mapping result, becomes an empty list rather than an error.
 */
package app.repository

import app.content.Group as GroupModel
import app.mapper.mapGroupRes as mapToGroupModel
import app.model.AppResult
import com.peldalix.normezo.entity.http.response.groups.GetGroupsResponse

internal object GroupsMapper : (GetGroupsResponse?) -> AppResult<List<GroupModel>> {
    override fun invoke(response: GetGroupsResponse?): AppResult<List<GroupModel>> {
        return response?.mapToGroupModel().orEmpty().run {
            AppResult(
                successPayload = this
            )
        }
    }
}
