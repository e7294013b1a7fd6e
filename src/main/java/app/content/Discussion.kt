/*
 * Holds a discussion post's title, photo attachment, description and anonymity flag, with
 * hand-written equality, hashing and text form over those four fields.
 */
package app.content


class Discussion(
    val title: String,
    val photoAttachment: String,
    val description: String,
    val isAnonymous: Boolean
){
    override fun hashCode(): Int{
        // Fields are folded in the order title, photoAttachment, isAnonymous, description; equals
        // checks the same four, so equal objects hash alike.
        var result = title.hashCode() * 31
        result = (result + (photoAttachment?.hashCode() ?: 0)) * 31
        val anonymousHash = if (isAnonymous) 1 else 0
        // The flag adds 1 or 0; e.g. an anonymous post with title hash t, photo hash p and
        // description hash d gives ((t*31+p)*31+1)*31+d.
        return (result + (if (anonymousHash != 0) 1 else anonymousHash)) * 31 + description.hashCode()
     }

    override fun toString(): String = buildString {
        append("Discussion(title=")
        append(title)
        append(", photoAttachment=")
        append(photoAttachment)
        append(", isAnonymous=")
        append(isAnonymous)
        append(", description=")
        append(description)
        append(')')
    }

    override fun equals(other: Any?): Boolean{
        if (this === other){
            return true
        }
        if (other !is Discussion){
            return false
        }
        if (title != other.title){
            return false
        }
        if (photoAttachment != other.photoAttachment){
            return false
        }
        if (isAnonymous != other.isAnonymous){
            return false
        }
        if (description != other.description){
            return false
        }
        return true
    }
}
