/*
 * Shows a primary and a secondary profile picture, each with a large and a small image, inside a
 * frame layout. setSmallProfile chooses which size pair is visible, and the load functions then
 * send the URL only to images that are not GONE. Call setSmallProfile before loading, or the
 * images it later reveals will have no picture.
 */
package com.normezo.appui.custom.dualprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.normezo.R

import ui.binding.ImagesBinding as LayoutDualProfileBinding
import androidx.databinding.DataBindingUtil

import app.misc.ImageLoader

class DualProfileView(context: Context, attributeSet: AttributeSet)
    : FrameLayout(context, attributeSet) {

      /**
       * Assigned once in init; every other member and the companion loaders reach the images
       * through it.
       */
      var binding: LayoutDualProfileBinding

    init {

        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_dual_profile, this, true)

    }

    fun setSecondaryProfileVisibility(show: Boolean) {

        // Only the secondary image that is currently in use (large or small) is toggled.
        if (binding.secondaryImage.visibility != GONE) {
            binding.secondaryImage.visibility = if (show) VISIBLE else GONE
        }

        if (binding.secondarySmallImage.visibility != GONE) {

            binding.secondarySmallImage.visibility = if(show) VISIBLE else GONE
        }
    }

    /**
     * true shows the small pair and hides the large pair; false does the reverse.
     */
    fun setSmallProfile(show: Boolean) {

        binding.primaryImage.visibility = if (show) GONE else VISIBLE
        binding.secondaryImage.visibility = if (show) GONE else VISIBLE
        binding.primarySmallImage.visibility = if (show) VISIBLE else GONE
        binding.secondarySmallImage.visibility = if(show) VISIBLE else GONE


        }

    /** Shows [url] as the primary profile picture. */
    fun setPrimaryProfile(url: String?) = loadPrimaryProfile(this, url)

    /** Shows [url] as the secondary profile picture. */
    fun setSecondaryProfile(url: String) = loadSecondaryProfile(this, url)

    companion object {

                // Exposes the loader as a static method on DualProfileView for Java callers.
                @JvmStatic
        fun loadPrimaryProfile(view: DualProfileView, url: String?) {
            // For example, after setSmallProfile(true) only primarySmallImage receives the URL.
            if (view.binding.primaryImage.visibility != GONE) {

                // A null URL is passed on as an empty string.
                ImageLoader.loadPhotoDefault(view.context, url.orEmpty(), view.binding.primaryImage)
            }

            if (view.binding.primarySmallImage.visibility != GONE) {

                ImageLoader.loadPhotoDefault(view.context, url.orEmpty(), view.binding.primarySmallImage)
            }
        }

                @JvmStatic
        fun loadSecondaryProfile(view: DualProfileView, url: String) {

            if (view.binding.secondaryImage.visibility != GONE) {
                ImageLoader.loadPhotoDefault(view.context, url.orEmpty(), view.binding.secondaryImage)
            }

            if (view.binding.secondarySmallImage.visibility != GONE) {

                ImageLoader.loadPhotoDefault(view.context, url.orEmpty(), view.binding.secondarySmallImage)
            }
        }

    }


}
