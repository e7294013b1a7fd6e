/*
 * Holds a link preview's title, description, URL, thumbnail, context, YouTube id and button text
 * and color, with hand-written equals, hashCode and toString that all cover the same eight fields
 * in the same order.
 */
package app.content


class Link(
    val title: String,
    val description: String,
    val url: String,
    val thumbnailUrl: String,
    val context: String,
    val youtubeId: String,
    val buttonText: String,
    val buttonColor: String,
) {
    override fun hashCode(): Int{
        // Each field is added and the sum multiplied by 31, from title through buttonText;
        // buttonColor is added last with no multiply.
        var result = title.hashCode()*31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (result + (url?.hashCode() ?: 0)) * 31
        result = (result + (thumbnailUrl?.hashCode() ?: 0)) * 31
        result = (result + (context?.hashCode() ?: 0)) * 31
        result = (result + (youtubeId?.hashCode() ?: 0)) * 31
        result = (result + (buttonText?.hashCode() ?: 0)) * 31
        // E.g. if every string hashed to 1, title gives 31, each of the next six steps gives
        // (prev+1)*31, and buttonColor's 1 is then added to that result.
        return buttonColor.hashCode() + result
    }
    override fun toString(): String = buildString {
        append("Link(title=")
        append(title)
        append(", description=")
        append(description)
        append(", url=")
        append(url)
        append(", thumbnailUrl=")
        append(thumbnailUrl)
        append(", context=")
        append(context)
        append(", youtubeId=")
        append(youtubeId)
        append(", buttonText=")
        append(buttonText)
        append(", buttonColor=")
        append(buttonColor)
        append(')')
    }

    /**
     * Returns false at the first differing field; since hashCode reads the same fields, equal
     * links hash alike.
     */
    override fun equals(other : Any?): Boolean{
        if(this === other){
           return true
        }
        if(other !is Link){
            return false
        }

        if(title != other.title){
            return false
        }
        if(description != other.description){
            return false
        }
        if(url != other.url){
            return false
        }
        if(thumbnailUrl != other.thumbnailUrl){
            return false
        }
        if(context != other.context){
            return false
        }
        if(youtubeId != other.youtubeId){
            return false
        }
        if(buttonText != other.buttonText){
            return false
        }

        if(buttonColor != other.buttonColor){
            return false
        }
        return true
    }
}
