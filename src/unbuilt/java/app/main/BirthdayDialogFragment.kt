package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.normezo.R
import f4.v_2

class BirthdayDialogFragment : DialogFragment() {
    /**
     * Inflates with attachToRoot false, so the returned view is not yet attached to container.
     */
    override fun b0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_notification_birthday, container, false)
        view.findViewById<ImageView>(R.id.ivBirthday).setImageResource(R.drawable.ic_birthday)
        // The cancel icon's handler is v_2 built with 3 and this fragment.
        view.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(v_2(3, this))
        return view
    }
}
