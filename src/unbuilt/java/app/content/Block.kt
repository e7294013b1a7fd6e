package app.content

/**
 * A section of the home screen as HomeScreenRepository maps it from the server's home screen
 * modules: a carousel of pictures, a row of icons, or a feed of posts.
 */
sealed class Block {

    /**
     * How a home item reports itself to analytics: the event [provider] names, its parameters
     * [data], and whether its impression ([itemViewed]) is tracked when it shows.
     */
    data class Tracking(
        val provider: String,
        val data: Map<String, Any?>,
        val itemViewed: Boolean,
    )

    data class Carousel(val title: String, val items: List<CarouselItem>) : Block() {

        /** One picture of a carousel, opening [deepLink] when tapped. */
        data class CarouselItem(
            val id: String,
            val width: Int,
            val height: Int,
            val imageUrl: String,
            val deepLink: String,
            val footer: String,
            val tracking: Tracking,
        )
    }

    data class Icons(val icons: List<IconItem>) : Block() {

        /** One icon of the icon row, opening [deepLink] when tapped. */
        data class IconItem(
            val id: String,
            val imageUrl: String,
            val width: Int,
            val height: Int,
            val deepLink: String,
            val title: String,
            val tracking: Tracking,
        )
    }

    /** The posts section; [rel] is the link of its posts. */
    data class Feed(val title: String, val rel: String) : Block()
}
