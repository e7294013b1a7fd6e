/*
 * Loads the home screen and turns its modules into display blocks. getHomeScreenSections reads two
 * values from the session cache and calls the service inside safeApiCall. It then hands the
 * outcome to resultFrom, with SectionsMapper for a response and ErrorMapper for an integer failure
 * code. SectionsMapper maps carousel, icon and post modules to Block values and fills every
 * missing field with an empty string, zero, false or an empty map. It drops other module types and
 * removes carousels that have neither items nor a title.
 */
package app.repository

import app.api.HomeService
import app.content.Block
import app.model.AppResult
import app.model.AppResult.Factory.resultFrom
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse
import http.result.safeApiCall

class HomeScreenRepository(
    private val api: HomeService,
    private val session: AppCache
) {

    suspend fun getHomeScreenSections(): AppResult<List<Block>> {
        // The session token is what gets sent as the country argument.
        val country = session.getSessionToken()
        val locale = session.getLocale()
        val safeApiCall = safeApiCall {
            api.getHomeScreenData(
                country = country,
                locale = locale,
            )
        }
        // The success mapper takes a nullable response, and a null response gives an empty block
        // list.
        return safeApiCall.resultFrom(SectionsMapper, ErrorMapper)
    }

    /**
     * The code is ignored, so every failure, whatever its number, becomes the same
     * GetHomeScreenError result.
     */
    object ErrorMapper : (Int) -> AppResult<List<Block>> {
        override fun invoke(code: Int): AppResult<List<Block>> =
            AppResult.errorResult(ErrorCode.GetHomeScreenError)
    }

    object SectionsMapper : (GetHomeScreenResponse?) -> AppResult<List<Block>> {
        /**
         * The Feed link takes the href of the first curie named v3 and replaces {rel} with a slash
         * plus the posts v3 href. For example, base{rel} and feed give base/feed. A missing curie
         * gives an empty link, and a missing posts href just removes {rel}.
         */
        override fun invoke(response: GetHomeScreenResponse?) =
            AppResult(response?.modules?.map { module ->
                when (module) {
                    is GetHomeScreenResponse.Module.CarouselModule -> {
                        // A module with no carousel object gets an empty title and no items, so
                        // the filter below removes it.
                        val title = module.carousel?.title ?: ""
                        val items = module.carousel?.items?.map { item ->
                            Block.Carousel.Item(
                                id = item.id ?: "",
                                width = try {
                                    // A missing width gives null and so 0, and a conversion that
                                    // throws also gives 0, so one bad size never fails the whole
                                    // screen.
                                    item.displayPhoto?.width?.toInt()
                                } catch (e: Exception) {
                                    0
                                } ?: 0,
                                height = try {
                                    item.displayPhoto?.height?.toInt()
                                } catch (e: Exception) {
                                    0
                                } ?: 0,
                                photoUrl = item.displayPhoto?.url ?: "",
                                deepLink = item.deeplink ?: "",
                                footer = item.footer ?: "",
                                tracking = Block.Tracking(
                                    name = item.tracking?.name ?: "",
                                    payload = item.tracking?.payload ?: HashMap(),
                                    trackImpression = item.tracking?.shouldTrackImpression ?: false,
                                )
                            )
                        } ?: emptyList()
                        // The carousel is built even when empty, and the filter after
                        // filterNotNull decides whether it stays.
                        Block.Carousel(
                            title = title,
                            items = items
                        )
                    }

                    is GetHomeScreenResponse.Module.IconsModule ->
                        Block.Icons(icons = module.icons?.map {
                            // Icon items take the item's title field as their name and use the
                            // same defaults as carousel items.
                            Block.Icons.Item(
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
                                deeplink = it.deeplink ?: "",
                                name = it.title ?: "",
                                tracking = Block.Tracking(
                                    name = it.tracking?.name ?: "",
                                    payload = it.tracking?.payload ?: HashMap(),
                                    trackImpression = it.tracking?.shouldTrackImpression ?: false,
                                )
                            )
                        } ?: emptyList())

                    is GetHomeScreenResponse.Module.PostsModule ->
                        Block.Feed(
                            title = module.posts?.title ?: "",
                            link = (response.links?.curries?.firstOrNull { it.name == "v3" }?.href
                                    ?: "").replace(
                                "{rel}",
                                module.posts?.links?.v3posts?.href?.let {
                                    "/" + it
                                } ?: ""
                            )
                        )

                    else -> null
                }
            }.orEmpty().filterNotNull().filter {
                // Carousels with neither items nor a title are dropped.
                when (it) {
                    is Block.Carousel -> !(it.items.isEmpty() && it.title.isBlank())
                    else -> {
                        // Icons and feeds are kept even when their content is empty.
                        true
                    }
                }
            })

    }
}
