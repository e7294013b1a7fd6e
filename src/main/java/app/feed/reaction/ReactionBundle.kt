/*
 * Carries a reaction count change between Android components as a Parcelable with a hand-written
 * parcel format. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: metaCount, then the incrementing flag, then each nullable field as a 0/1 presence int
 * followed by its data.
 */
package app.feed.reaction

import android.os.Parcel
import android.os.Parcelable
import app.model.enums.ReactionType

data class ReactionBundle(
    val metaCount: Int,
    val isIncrementing: Boolean,
    val performedReaction: ReactionType?,
    val previousReactions: List<ReactionType>?,
    val reactionFallBack: ReactionType?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReactionBundle> {
            override fun createFromParcel(source: Parcel): ReactionBundle {
                return ReactionBundle(
                    source.readInt(),
                    source.readInt() != 0,
                    if (source.readInt() == 0) null else ReactionType.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<ReactionType>(size).apply {
                            for (i in 0 until size) {
                                add(ReactionType.valueOf(source.readString()!!))
                            }
                        }
                    },
                    if (source.readInt() == 0) null else ReactionType.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ReactionBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(metaCount)
            // compareTo(false) gives 1 for true and 0 for false, which matches the != 0 check on
            // read.
            writeInt(isIncrementing.compareTo(false))
            if (performedReaction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(performedReaction.name)
            }
            if (previousReactions == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // A two-element list writes 1, then 2, then both names. An empty list writes 1
                // then 0, so it reads back as empty, not null.
                out.writeInt(previousReactions.size)
                for (i in 0 until previousReactions.size) {
                    out.writeString(previousReactions[i].name)
                }
            }
            if (reactionFallBack == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(reactionFallBack.name)
            }
        }
    }
}
