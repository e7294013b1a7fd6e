/*
 * Carries one reaction update as a Parcelable value: the count, whether it rises, the chosen
 * reaction, earlier reactions and a fallback reaction.
 */
package com.normezo.v5.screens.main.reaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.enums.ReactionType

@Parcelize
data class ReactionBundle(val metaCount: Int,
                          val isIncrementing: Boolean,
                          val performedReaction: ReactionType?,
                          val previousReactions: ArrayList<ReactionType>?,
                          val reactionFallBack: ReactionType?): Parcelable
