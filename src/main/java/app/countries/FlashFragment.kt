/*
 * Shows one getting-started page. It reads a title, a message and an image string from the
 * fragment arguments and puts the two texts into the header and message views. It then passes the
 * image string, the image view and the progress bar to ImageLoader.
 */
package app.countries

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.misc.ImageLoader
import com.normezo.R

class FlashFragment : Fragment(R.layout.fragment_flash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        // If the argument bundle or a key is missing, that value becomes an empty string.
        val title: String = bundle?.getString("ExtrasGettingStartedTitle") ?: ""
        val message: String = bundle?.getString("ExtrasGettingStartedMessage") ?: ""
        val image: String = bundle?.getString("ExtrasGettingStartedImage") ?: ""

        // Any of these lookups throws if the layout has no view with that id.
        requireView().findViewById<TextView>(R.id.textview_header)!!.setText(title)
        requireView().findViewById<TextView>(R.id.textview_message)!!.setText(message)

        ImageLoader.loadImageHideProgress(
            requireActivity(),
            image,
            requireView().findViewById<ImageView>(R.id.imageview_flash),
            requireView().findViewById<ProgressBar>(R.id.pb_flash)
        )
    }
}
