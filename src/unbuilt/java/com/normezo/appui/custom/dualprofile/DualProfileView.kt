package com.normezo.appui.custom.dualprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.normezo.R

import databinding.LayoutDualProfileBinding

import extensions.loadImage

/**
 * Shows a primary and a secondary profile image, each in a large and a small variant; only one
 * size pair is meant to be visible at a time.
 */
class DualProfileView(context: Context, attributeSet: AttributeSet)
    : FrameLayout(context, attributeSet) {

      var binding: LayoutDualProfileBinding

    init {

        val inflater = LayoutInflater.from(context)
        binding = LayoutDualProfileBinding.inflate(inflater, this, true)

    }

    /**
     * An image hidden here becomes GONE and is then skipped, so passing true afterwards will not
     * bring it back; only setSmallProfile restores it.
     */
    fun setSecondaryProfileVisibility(show: Boolean) {

        // Only the secondary image that is currently in use (large or small) is toggled.
        if (binding.imgSecondary.visibility != GONE) {
            binding.imgSecondary.visibility = if (show) VISIBLE else GONE
        }

        if (binding.imgSecondarySmall.visibility != GONE) {

            binding.imgSecondarySmall.visibility = if(show) VISIBLE else GONE
        }
    }

    /**
     * Switches between the large and small pairs; call this before the visibility toggle or image
     * loads, since both skip any image already GONE.
     */
    fun setSmallProfile(show: Boolean) {

        binding.imgPrimary.visibility = if (show) GONE else VISIBLE
        binding.imgSecondary.visibility = if (show) GONE else VISIBLE
        binding.imgPrimarySmall.visibility = if (show) VISIBLE else GONE
        binding.imgSecondarySmall.visibility = if(show) VISIBLE else GONE


        }

    companion object {

                @JvmStatic
        fun loadPrimaryProfile(view: DualProfileView, url: String?) {
            if (view.binding.imgPrimary.visibility != GONE) {

                view.binding.imgPrimary.loadImage(url, R.drawable.ic_default_profile)
            }

            if (view.binding.imgPrimarySmall.visibility != GONE) {

                view.binding.imgPrimarySmall.loadImage(url, R.drawable.ic_default_profile)
            }
        }

                @JvmStatic
        fun loadSecondaryProfile(view: DualProfileView, url: String) {

            if (view.binding.imgSecondary.visibility != GONE) {
                view.binding.imgSecondary.loadImage(url, R.drawable.ic_default_profile)
            }

            if (view.binding.imgSecondarySmall.visibility != GONE) {

                view.binding.imgSecondarySmall.loadImage(url, R.drawable.ic_default_profile)
            }
        }

    }


}
