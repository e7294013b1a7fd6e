/*
 * Holds a group's profile data and is Serializable. equals and toString cover ten fields in the
 * same order, and hashCode folds those same fields with a factor of 31, so objects equal by equals
 * also share a hash. acronym is left out of all three, so two groups differing only in acronym
 * compare equal. logo is a read-only alias that returns photo.
 */
package app.content

import org.joda.time.DateTime
import app.util.CertStatusMapper
import java.io.Serializable

class Group(
    val id: Int,
    val name: String?,
    val country: String?,
    val photo: String,
    val icon: String,
    val about: String,
    val memberCount: Int,

    val createdAt: DateTime,

    val canJoin: Boolean,
    val privacy: Int,
    /** The group's short name (the title of its description screen). */
    val acronym: String? = null
    ) : Serializable {
    override fun hashCode(): Int{
        // Starts from id times 31; each later field is added and the sum multiplied by 31 again,
        // except privacy, which is added last with no multiply.
        var result = id * 31
        result = (result + (name?.hashCode() ?: 0)) * 31
        result = (result + (country?.hashCode() ?: 0)) * 31
        result = (result + (photo?.hashCode() ?: 0)) * 31
        result = (result + (icon?.hashCode() ?: 0)) * 31
        result = (result + (about?.hashCode() ?: 0)) * 31
        result = (result + memberCount) * 31
        result = (result + createdAt.hashCode()) * 31
        val canJoinHash = if (canJoin) 1 else 0
        // canJoin contributes 1 when true and 0 when false.
        result = (result + (if (canJoinHash != 0) 1 else canJoinHash)) * 31
        val privacyValue = privacy
        // 0 stands for an unset privacy
        val privacyHash: Int = if (privacyValue == 0) {
            0
        } else {
            // Only nonzero privacy values reach CertStatusMapper.ordinal; privacy 0 adds nothing
            // to the hash.
            CertStatusMapper.ordinal(privacyValue)
        }
        return result + privacyHash
    }

    override fun toString(): String {
        return buildString {
            append("Group(id=")
            append(id)
            append(", name=")
            append(name)
            append(", country=")
            append(country)
            append(", photo=")
            append(photo)
            append(", icon=")
            append(icon)
            append(", about=")
            append(about)
            append(", memberCount=")
            append(memberCount)
            append(", createdAt=")
            append(createdAt)
            append(", canJoin=")
            append(canJoin)
            append(", privacy=")
            // Privacy is printed as its int value (its enum names are not in the tree).
            append(privacy)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean{
        if (this === other){
            return true
        }
        if (other !is Group){
            return false
        }
        if (id != other.id){
            return false
        }
        if (name != other.name){
            return false
        }
        if (country != other.country){
            return false
        }
        if (photo != other.photo){
            return false
        }
        if (icon != other.icon){
            return false
        }
        if (about != other.about){
            return false
        }
        if (memberCount != other.memberCount){
            return false
        }
        // DateTime equality in Joda-Time compares the chronology and time zone as well as the
        // instant, so the same moment in two zones makes the groups unequal.
        if (createdAt != other.createdAt){
            return false
        }
        if (canJoin != other.canJoin){
            return false
        }
        if (privacy != other.privacy){
            return false
        }
        return true
    }

    /**
     * Has no body, so the logo property below belongs to Group itself, not to the companion.
     */
    companion object

    /** The group's photo (the home screen's name for [photo]). */
    val logo: String
        get() = photo

}
