/*
 * Turns a spinner into a multi-select control. A click opens a dialog of check boxes backed by a
 * BooleanArray that runs parallel to items. Each check updates that array and notifies the
 * listener. When the dialog is cancelled, or setSelected is called, the spinner's single row is
 * rebuilt as a summary. setOptions must be called first, because items and selected start out
 * empty.
 */
package com.normezo.view.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import app.web.OkClickListener

public class MultiSpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs), DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {
	private var items: List<String> = emptyList()

	/**
	 * After setOptions, this array is the same length as items. Arrays passed to setSelected must
	 * be at least that long, or the loops and onClick would index past their end.
	 */
	private var selected: BooleanArray = BooleanArray(0)

	/** The checked state of each option, in the order of the options. */
	val selectedItems: BooleanArray
		get() = selected

	private var defaultText = ""

	private var listener: ItemCheckListener? = null

	public override fun onCancel(dialog: DialogInterface) {
		val spinnerBuffer: StringBuffer = StringBuffer()
		var someUnselected: Boolean = false
		// For example, items [A, B, C] with selections [true, false, true] build "A, C, ", which
		// is trimmed to "A, C". If nothing is selected, the result is an empty string.
		for (i in 0..items.size - 1) {
			if (selected[i]) {
				spinnerBuffer.append(items[i])
				spinnerBuffer.append(", ")
			} else {
				someUnselected = true
			}
		}
		// The default text is shown when every item is selected
		var spinnerText: String? = null
		if (someUnselected) {
			spinnerText = spinnerBuffer.toString()
			if (spinnerText.length > 2) spinnerText = spinnerText.substring(0, spinnerText.length - 2)
		} else {
			spinnerText = defaultText
		}
		// The adapter holds only the summary, so the spinner shows one row.
		val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(context, android.R.layout.simple_spinner_item, arrayOf<String?>(spinnerText))
		setAdapter(adapter)
	}

	public override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
		// The dialog's which is the item's position, so it indexes both selected and items
		// directly.
		selected[which] = isChecked
		listener?.onItemChecked(which, items[which], isChecked)
	}

	public override fun performClick(): Boolean {
		AlertDialog.Builder(getContext()).apply {
			// The dialog is given the live array, so it opens showing the current checks.
			setMultiChoiceItems(items.toTypedArray<CharSequence>(), selected, this@MultiSpinner)
			setPositiveButton(android.R.string.ok, OkClickListener())
			setOnCancelListener(this@MultiSpinner)
			show()
		}

		// Returning true without calling super stops the spinner from opening its own dropdown.
		return true
	}

	public fun setOptions(
		items: List<String>,
		defaultText: String,
		listener: ItemCheckListener,
		spinnerText: String,
		vararg selectedIndices: Int
	) {
		this.listener = listener
		this.items = items
		this.defaultText = defaultText
		// This fresh all-false array throws away any earlier selection.
		selected = BooleanArray(items.size)
		for (index in selectedIndices) selected[index] = false

		// The first text shown is the caller's spinnerText, not a summary built from the
		// selections.
		val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(context, android.R.layout.simple_spinner_item, arrayOf<String?>(spinnerText))
		setAdapter(adapter)
	}

	public fun setSelected(selected: BooleanArray) {
		this.selected = selected
		val spinnerBuffer: StringBuffer = StringBuffer()
		var someUnselected: Boolean = false
		for (i in 0..items.size - 1) {
			if (selected[i]) {
				spinnerBuffer.append(items[i])
				spinnerBuffer.append(", ")
			} else {
				someUnselected = true
			}
		}
		// The default text is shown when every item is selected
		var spinnerText: String? = null
		if (someUnselected) {
			spinnerText = spinnerBuffer.toString()
			if (spinnerText.length > 2) spinnerText = spinnerText.substring(0, spinnerText.length - 2)
		} else {
			spinnerText = defaultText
		}
		val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(context, android.R.layout.simple_spinner_item, arrayOf<String?>(spinnerText))
		setAdapter(adapter)
	}

	public interface ItemCheckListener {
		public fun onItemChecked(position: Int, item: String, isChecked: Boolean)
	}

	public companion object {
		public const val defaultCode: Int = 0
	}
}
