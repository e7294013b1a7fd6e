package app.repository

import app.api.HomeService
import app.content.Block
import app.model.AppResult
import app.util.StringUtils
import app.util.StringUtils2
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse
import http.result.safeApiCall

class HomeScreenRepository(
    private val api: HomeService,
    private val session: AppCache
) {

    suspend fun getHomeScreenSections(): AppResult<List<Block>> {
        val sessionToken = session.getSessionToken()
        val authToken = session.getAuthToken()
        val safeApiCall = safeApiCall {
            api.getHomeScreen(
                sessionToken = sessionToken,
                authToken = authToken,
            )
        }
        // A successful response goes to SectionsMapper and a failure code goes to ErrorMapper.
        return AppResult.fromResponse(safeApiCall, SectionsMapper, ErrorMapper)
    }

    object ErrorMapper : (Int) -> AppResult<List<Block>> {
        /**
         * Every failure code gives the same GetHomeScreenError, so the code value itself is never
         * used.
         */
        override fun invoke(code: Int): AppResult<List<Block>> =
            AppResult.errorResult(ErrorCode.GetHomeScreenError)
    }

    /**
     * A null response or a null module list gives an empty list. Module types not handled here map
     * to null and are removed by filterNotNull.
     */
    object SectionsMapper : (GetHomeScreenResponse?) -> AppResult<List<Block>> {
        override fun invoke(response: GetHomeScreenResponse?) =
            AppResult(response?.modules?.map { module ->
                when (module) {
                    is GetHomeScreenResponse.Module.CarouselModule -> {
                        val title = module.carousel?.title ?: ""
                        val items = module.carousel?.items?.map { item ->
                            Block.Carousel.CarouselItem(
                                id = item.id ?: "",
                                width = try {
                                    // Any exception from the conversion gives 0, the same as a
                                    // missing size, so one bad item never fails the whole
                                    // response.
                                    item.displayPhoto?.width?.toInt()
                                } catch (e: Exception) {
                                    0
                                } ?: 0,
                                height = try {
                                    item.displayPhoto?.height?.toInt()
                                } catch (e: Exception) {
                                    0
                                } ?: 0,
                                imageUrl = item.displayPhoto?.url ?: "",
                                deepLink = item.deeplink ?: "",
                                footer = item.footer ?: "",
                                tracking = Block.Tracking(
                                    provider = item.tracking?.name ?: "",
                                    data = item.tracking?.payload ?: HashMap(),
                                    itemViewed = item.tracking?.shouldTrackImpression ?: false,
                                )
                            )
                        } ?: emptyList()
                        // Built even when it is empty; the filter below decides whether it is
                        // kept.
                        Block.Carousel(
                            title = title,
                            items = items
                        )
                    }

                    is GetHomeScreenResponse.Module.IconsModule ->
                        Block.Icons(icons = module.icons?.map {
                            // Missing fields become empty strings, a 0 size and an empty tracking
                            // map, so one incomplete icon never drops the list.
                            Block.Icons.IconItem(
                                id = it.id ?: "",
                                imageUrl = it.displayPhoto?.url ?: "",
                                width = try {
                                    it.displayPhoto?.width?.toInt()
                                } catch (e: Exception) {
                                    0
                                } ?: 0,
                                height = try {
                                    it.displayPhoto?.height?.toInt()
                                } catch (e: Exception) {
                                    0
                                } ?: 0,
                                deepLink = it.deeplink ?: "",
                                title = it.title ?: "",
                                tracking = Block.Tracking(
                                    provider = it.tracking?.name ?: "",
                                    data = it.tracking?.payload ?: HashMap(),
                                    itemViewed = it.tracking?.shouldTrackImpression ?: false,
                                )
                            )
                        } ?: emptyList())

                    is GetHomeScreenResponse.Module.PostsModule ->
                        Block.Feed(
                            title = module.posts?.title ?: "",
                            rel = StringUtils.replace(
                                inputString = response.links?.curries?.firstOrNull { it.name == "v3" }?.href
                                    ?: "",
                                target = "{rel}",
                                replacement = module.posts?.links?.v3posts?.href?.let {
                                    // Puts a leading slash on the posts href before it replaces
                                    // "{rel}" in the "v3" curie href. If either href is missing,
                                    // an empty string is used instead.
                                    StringUtils2.prefix(
                                        prefix = "/",
                                        value = it
                                    )
                                } ?: ""
                            )
                        )

                    else -> null
                }
            }.orEmpty().filterNotNull().filter {
                // Carousels with neither items nor a title are dropped.
                when (it) {
                    is Block.Carousel -> !(it.items.isEmpty() && StringUtils.isBlank(it.title))
                    else -> {
                        // Only carousels are filtered. Icons and feeds are kept even when they are
                        // empty.
                        true
                    }
                }
            })

    }
}
