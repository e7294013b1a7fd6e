/*
 * Models the JSON body of the home screen response for Moshi: a links block under "_links" and a
 * list of modules under "data". Each module subclass passes its own Type to the Module
 * constructor, so the type comes from which subclass is built, not from a constructor parameter of
 * that subclass. DisplayPhoto and Tracking are shared by icons and carousel items. Every field is
 * nullable, so callers must handle missing values at each level.
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, an absent "data" key leaves modules as the empty list, while an
 * explicit "data": null gives null; for example {"_links": {}} yields an empty modules list.
 */
@JsonClass(generateAdapter = true)
data class GetHomeScreenResponse(
    @Json(name = "_links")
    val links: Links?,

    @Json(name = "data")
    val modules: List<Module>? = emptyList()
) {

    /**
     * The same absent-versus-null rule applies here: a missing "curries" key gives an empty list,
     * an explicit null gives null.
     */
    @JsonClass(generateAdapter = true)
    data class Links(
        @Json(name = "curries")
        val curries: List<Curries>? = emptyList()
    ) {

        @JsonClass(generateAdapter = true)
        data class Curries(
            @Json(name = "name")
            val name: String?,

            @Json(name = "href")
            val href: String?,

            @Json(name = "templated")
            val templated: Boolean?
        )
    }

    /**
     * The suppression is needed because the Type entries below are lowercase.
     */
    @Suppress("EnumEntryName")
    sealed class Module(
        @Json(name = "type")
        val type: Type
    ) {

        /**
         * Moshi's enum adapter reads and writes constants by name, so these lowercase names are
         * the literal strings, for example "carousel".
         */
        enum class Type {
            icons, posts, carousel
        }

        @JsonClass(generateAdapter = true)
        data class IconsModule(
            @Json(name = "icons")
            val icons: List<Icon>? = emptyList()
        ) : Module(Type.icons) {

            @JsonClass(generateAdapter = true)
            data class Icon(
                @Json(name = "displayPhoto")
                val displayPhoto: DisplayPhoto?,

                @Json(name = "title")
                val title: String?,

                @Json(name = "id")
                val id: String?,

                @Json(name = "deeplink")
                val deeplink: String?,

                @Json(name = "tracking")
                val tracking: Tracking?
            )
        }

        @JsonClass(generateAdapter = true)
        data class PostsModule(
            @Json(name = "posts")
            val posts: Posts?
        ) : Module(Type.posts) {

            @JsonClass(generateAdapter = true)
            data class Posts(

                @Json(name = "title")
                val title: String?,

                @Json(name = "_links")
                val links: Link?
            ) {

                /**
                 * The JSON key contains a colon, so it is mapped explicitly and the property name
                 * v3posts drops it.
                 */
                @JsonClass(generateAdapter = true)
                data class Link(
                    @Json(name = "v3:posts")
                    val v3posts: Data?
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Data(

                        @Json(name = "href")
                        val href: String?
                    )
                }
            }
        }

        data class CarouselModule(
            @Json(name = "carousel")
            val carousel: Carousel?
        ) : Module(Type.carousel) {

            @JsonClass(generateAdapter = true)
            data class Carousel(
                @Json(name = "title")
                val title: String?,

                @Json(name = "data")
                val items: List<Item>?,
            ) {

                /**
                 * Item carries a footer where Icon has a title, and its displayPhoto defaults to
                 * null when the key is absent.
                 */
                @JsonClass(generateAdapter = true)
                data class Item(
                    @Json(name = "displayPhoto")
                    val displayPhoto: DisplayPhoto? = null,

                    @Json(name = "id")
                    val id: String?,

                    @Json(name = "deeplink")
                    val deeplink: String?,

                    @Json(name = "footer")
                    val footer: String?,

                    @Json(name = "tracking")
                    val tracking: Tracking?
                )
            }
        }
    }

    /**
     * Width and height are kept as strings, so callers must parse them before using them as sizes.
     */
    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        @Json(name = "width")
        val width: String?,

        @Json(name = "height")
        val height: String?,

        @Json(name = "url")
        val url: String?
    )

    /**
     * Moshi decodes the payload object into a map with nested objects as maps, arrays as lists and
     * every number as Double, so {"pos": 3} gives 3.0.
     */
    @JsonClass(generateAdapter = true)
    data class Tracking(
        @Json(name = "name")
        val name: String?,

        @Json(name = "payload")
        val payload: Map<String, Any>?,

        @Json(name = "shouldTrackImpression")
        val shouldTrackImpression: Boolean?
    )
}
