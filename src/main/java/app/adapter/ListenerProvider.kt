/*
 * Declares one method that hands out a BaseViewHolder.ViewHolderFactory to any caller.
 */
package app.adapter

import app.ui.binding.BaseViewHolder

interface ListenerProvider
{
    fun getListener(): BaseViewHolder.ViewHolderFactory
}
