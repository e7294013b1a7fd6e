package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.normezo.R
import app.inapp.DispatchingClickListener

class BirthdayDialogFragment : DialogFragment() {

    companion object {
        /** Read by the shared click listener's branch for this dialog (DispatchingClickListener built with 3). */
        @JvmField
        val defaultFlags = 0
    }

    /**
     * Inflates with attachToRoot false, so the returned view is not yet attached to container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_notification_birthday, container, false)
        view.findViewById<ImageView>(R.id.ivBirthday).setImageResource(R.drawable.ic_birthday)
        // The cancel icon's handler is DispatchingClickListener built with 3 and this fragment.
        view.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(DispatchingClickListener(3, this))
        return view
    }
}
