package app.content

import app.util.CertStatusMapper
import app.model.enums.MediaType

/**
 * Equality covers the item list, layoutType and type, so two media with the same items but a
 * different layout are not equal.
 */
class Media(
    val mediaItems: List<Item>,
    val layoutType: Int,
    val type: Int
) {
    /**
     * Neither code may be 0 (no constant), checked on construction, before toString or hashCode use them.
     */
    init {
        if (layoutType == 0) throw NullPointerException("layoutType")
        if (type == 0) throw NullPointerException("type")
    }

    override fun toString(): String = buildString {
        append("Media(mediaItems=")
        append(mediaItems)
        append(", layoutType=")
        // Codes are printed as their int values (the names of their constants are not in the
        // tree).
        append(layoutType)
        append(", type=")
        append(type)
        append(')')
    }

    override fun equals(other : Any?): Boolean{
        if(this === other){
            return true
        }
        if(other !is Media){
            return false
        }

        // The list is compared element by element using Item.equals, so item order matters.
        if(mediaItems != other.mediaItems){
            return false
        }
        if(layoutType != other.layoutType){
            return false
        }
        if(type != other.type){
            return false
        }
        return true
    }

    override fun hashCode() : Int{
        var result = mediaItems.hashCode() * 31
        // Layout and type enter the hash through CertStatusMapper.ordinal, matching the field
        // order of equals.
        result = (result + CertStatusMapper.ordinal(layoutType)) * 31
        return result + CertStatusMapper.ordinal(type)
    }

    /**
     * The type code may not be 0 (no constant), checked when each item is built.
     */
    class Item(
        val url: String,
        val height: Int,
        val width: Int,
        val thumbnailUrl: String,
        val type: Int
    ) {
        init {
            if (type == 0) throw NullPointerException("type")
        }

        override fun hashCode(): Int{
            var result = url.hashCode()
            // Height and width are added as raw integers, so swapping their order in this chain
            // changes the hash.
            result = (result * 31 + height) * 31
            result = (result + width) * 31
            result = (result + (thumbnailUrl?.hashCode() ?: 0)) * 31
            return result + CertStatusMapper.ordinal(type)
        }

        override fun toString(): String = buildString {
            append("Item(url=")
            append(url)
            append(", height=")
            append(height)
            append(", width=")
            append(width)
            append(", thumbnailUrl=")
            append(thumbnailUrl)
            append(", type=")
            append(type)
            append(')')
        }

        /**
         * Compares the same five fields that hashCode uses.
         */
        override fun equals(other : Any?): Boolean{
            if(this === other){
                return true
            }
            if(other !is Item){
                return false
            }

            if(url != other.url){
                return false
            }
            if(height != other.height){
                return false
            }
            if(width != other.width){
                return false
            }
            if(thumbnailUrl != other.thumbnailUrl){
                return false
            }

            if(type != other.type){
                return false
            }
            return true
        }

        /** The preview image's url (the home screen's name for [thumbnailUrl]). */
        val thumbnail: String
            get() = thumbnailUrl
    }

    /** The media items (the home screen's name for [mediaItems]). */
    val items: List<Item>
        get() = mediaItems

    /** The kind of the media as MediaType: the first code is video, the second photos (as FeedItemFactory reads it). */
    val mediaType: MediaType
        get() = if (CertStatusMapper.ordinal(type) == 0) MediaType.VIDEO else MediaType.IMAGE
}
