/*
 * Holder that keeps a data binding and uses its root view.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding

open class BindingViewHolder<B : ViewDataBinding>(@JvmField val binding: B) :
    BaseViewHolder(binding.root)
