package app.content

import androidx.lifecycle.e1_2
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.p_2
import layout.LayoutTypeNames
import app.util.CertStatusMapper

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
     * Both codes pass through p_2.d on construction, before toString or hashCode use them.
     */
    init {
        p_2.d(layoutType, "layoutType")
        p_2.d(type, "type")
    }

    override fun toString(): String = buildString {
        append("Media(mediaItems=")
        append(mediaItems)
        append(", layoutType=")
        // Codes are printed as names, through LayoutTypeNames and e1_2.f, rather than as raw
        // integers.
        append(LayoutTypeNames.nameOf(layoutType))
        append(", type=")
        append(e1_2.f(type))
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
     * The type code is checked by p_2.d when each item is built.
     */
    class Item(
        val url: String,
        val height: Int,
        val width: Int,
        val thumbnailUrl: String,
        val type: Int
    ) {
        init {
            p_2.d(type, "type")
        }

        override fun hashCode(): Int{
            var result = url.hashCode()
            // Height and width are added as raw integers, so swapping their order in this chain
            // changes the hash.
            result = (result * 31 + height) * 31
            result = (result + width) * 31
            result = m_2.c(thumbnailUrl, result, 31)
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
            append(e1_2.f(type))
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
    }
}
