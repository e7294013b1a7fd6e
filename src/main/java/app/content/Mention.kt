/*
 * Pairs a user with a fromIndex and a toIndex, and defines equality, hashing and text form over
 * those three values.
 */
package app.content

import java.io.Serializable

/**
 * Serializable, so serializing a Mention also writes its user; no order between fromIndex and
 * toIndex is checked.
 */
class Mention(val user: User, val fromIndex: Int, val toIndex: Int) : Serializable {

    override fun toString(): String = buildString {
        append("Mention(user")
        append("=")
        append(user)
        append(", fromIndex")
        append("=")
        append(fromIndex)
        append(", toIndex")
        append("=")
        append(toIndex)
        append(')')
    }

    override fun hashCode(): Int{
        var result = user.hashCode() * 31
        result = (result + fromIndex) * 31
        // E.g. user hash u with indices 2 and 5 gives (u*31+2)*31+5.
        return result + toIndex
    }

    override fun equals(other: Any?): Boolean{
        if(this === other){
            return true
        }
        if(other !is Mention){
            return false
        }

        if(user != other.user){
            return false
        }
        if (fromIndex != other.fromIndex){
            return false
        }
        if(toIndex != other.toIndex){
            return false
        }
        return true
    }
}
