/*
 * Describes the content blocks a screen can hold as a closed set of data classes: a feed entry, a
 * titled carousel of photo items, and an icon row, whose items each carry a Tracking record.
 */
package app.content

sealed interface Block {
    data class Feed(val title: String, val link: String) : Block
    data class Carousel(val title: String, val items: List<Item>) : Block {
        data class Item(
            val photoUrl: String,
            val id: String,
            val width: Int,
            val height: Int,
            val deepLink: String,
            val footer: String,
            val tracking: Tracking
        )
    }
    data class Icons(val icons: List<Item>) : Block {
        data class Item(
            val imageUrl: String,
            val width: Int,
            val height: Int,
            val name: String,
            val deeplink: String,
            val id: String,
            val tracking: Tracking
        )
    }
    data class Tracking(
        val name: String,
        val payload: Map<String, Any>,
        val trackImpression: Boolean
    ) {
        /**
         * No-argument form: empty name, a new empty HashMap payload, and impressions not tracked.
         */
        constructor() : this(name = "", payload = hashMapOf(), trackImpression = false)
    }
}
