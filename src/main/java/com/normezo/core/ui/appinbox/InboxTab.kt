/*
 * Shows three text tabs and keeps selectedOption set to one of three fixed options, starting with
 * the first. A tap assigns the matching option. The setter then repaints the tabs through
 * updateSelectionState and, when onTabAction is set, passes the option to the inbox activity's
 * view model. The starting value is assigned without the setter, so the constructor paints it
 * directly and the view model is not told of it.
 */
package com.normezo.core.ui.appinbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.normezo.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.normezo.v5.screens.main.notification.CtAppInboxActivity
import app.databinding.InboxTabBinding
import inbox.FirstTabOption
import inbox.InboxTabOption
import inbox.OnInboxTabAction
import inbox.SecondTabOption
import inbox.ThirdTabOption
import tabs.TabActionHandler

class InboxTab : FrameLayout {
    private val binding: InboxTabBinding

    /**
     * The order ties each option to a tab: index 0 to the first tab, 1 to the second and 2 to the
     * third.
     */
    val options: Array<InboxTabOption> = arrayOf(
        FirstTabOption,
        SecondTabOption,
        ThirdTabOption
    )

    var onTabAction: OnInboxTabAction? = null

    /**
     * A null value clears every tab's selection and is not passed on to the view model.
     */
    var selectedOption: InboxTabOption? = options[0]
        set(value) {
            // Tapping the tab that is already selected does nothing.
            if (field != value) {
                field = value
                updateSelectionState()

                if(onTabAction != null){
                    // onTabAction must be a TabActionHandler whose activity is a
                    // CtAppInboxActivity, or these casts throw ClassCastException.
                    val handler = onTabAction as TabActionHandler
                    if (value != null) {
                        (handler.activity as CtAppInboxActivity).inboxViewModel().selectTab(value)
                    }
                }
            }
        }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs,0) {


        // A missing tab id fails at construction, with its resource name in the message.
        val view = LayoutInflater.from(context).inflate(R.layout.item_inbox_tab_layout, this, false)
        addView(view)
        val firstTabText = ViewBindings.findChildViewById<TextView>(view, R.id.btn_one)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_one))
        val thirdTabText = ViewBindings.findChildViewById<TextView>(view, R.id.btn_three)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_three))
        val secondTabText = ViewBindings.findChildViewById<TextView>(view, R.id.btn_two)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_two))
        binding = InboxTabBinding(view as ConstraintLayout, firstTabText, thirdTabText, secondTabText)

        updateSelectionState()

        binding.firstTabText.setOnClickListener {
            selectedOption = options[0]
        }
        binding.secondTabText.setOnClickListener {
            selectedOption = options[1]
        }
        binding.thirdTabText.setOnClickListener {
            selectedOption = options[2]
        }

    }

    /**
     * Marks the tab whose option type matches selectedOption as selected and colours it white, the
     * others blue; the colours read isSelected, so they must be set after it.
     */
    fun updateSelectionState() {

        // Update selection state
        binding.firstTabText.isSelected = selectedOption is FirstTabOption
        binding.secondTabText.isSelected = selectedOption is SecondTabOption
        binding.thirdTabText.isSelected = selectedOption is ThirdTabOption

        // Text color follows the selection state
        binding.firstTabText.setTextColor(
            if (binding.firstTabText.isSelected) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.blue)
            }
        )

        binding.secondTabText.setTextColor(
            if (binding.secondTabText.isSelected) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.blue)
            }
        )

        binding.thirdTabText.setTextColor(
            if (binding.thirdTabText.isSelected) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.blue)
            }
        )
    }


}
