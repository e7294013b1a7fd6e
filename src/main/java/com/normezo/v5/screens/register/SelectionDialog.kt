/*
 * Shows a bottom-sheet list of options and reports which one the user taps. The init block
 * inflates the layout and wraps each SelectionOption in a SelectionItem, marked selected when its
 * value equals the preselection, then fills the adapter. A row click goes through
 * itemClickListener to the outside listener's onSelect, together with the dialog itself, so the
 * listener decides whether to dismiss. Showing sets the shared shown flag, and any dismissal
 * clears it and calls onDismiss. The listener is read only when an event fires, so it may be
 * assigned after construction.
 */
package com.normezo.v5.screens.register

import app.education.EducationPresenter
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import app.databinding.SearchBarBinding
import app.databinding.TitleBinding
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder

class SelectionDialog<T> @JvmOverloads constructor(
  context: Context,
  title: String = "",
  selections: List<SelectionOption<T>> = listOf<SelectionOption<T>>(),
  selection: T? = null,
  allCaps: Boolean = false,
  hasBackButton: Boolean = true,
  height: Int = 0,
) :
  com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

  companion object {
    /**
     * One flag shared by every instance: show sets it and any dismiss clears it, so it records the
     * latest event, not how many dialogs are open.
     */
    @JvmField final var shown = false
  }

  @JvmField
  var listener: OnSelectListener<T>? = null

  /** The listener's Java setter form (profileedit's EducationPickerClickListener calls it). */
  fun setListener(listener: OnSelectListener<T>?) {
    this.listener = listener
  }

  /**
   * The Java pickers' form (registration step 3's business nature and educational attainment):
   * title, options, preselection, caps, then the height; the back button is shown.
   */
  constructor(context: Context, title: String, selections: List<SelectionOption<T>>, selection: T?, allCaps: Boolean, height: Int) :
    this(context, title, selections, selection, allCaps, true, height)

  /**
   * Handed to every SelectionItem; the row position is ignored, and the dialog stays open unless
   * the listener dismisses it.
   */
  val itemClickListener = object : SelectionItem.OnItemClickListener<T> {

    override fun onItemClick(item: SelectionOption<T>, position: Int) {
      listener?.let { listener ->
        listener.onSelect(item, this@SelectionDialog)
      }
    }
  }

  init {
    val feedAdapter = EducationPresenter()
    val binding: SearchBarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_selection, null, false)
    setContentView(binding.root)

    binding.query = title

    // Only the first option's contentDescription is checked; a null one fails both tests, and if
    // it contains both substrings the second assignment wins.
    if (selections.firstOrNull()?.contentDescription?.contains("business_nature") == true) {
      binding.searchButton.contentDescription =
        context.getString(R.string.register_step_3_business_nature_modal_close)
    }
    if (selections.firstOrNull()?.contentDescription?.contains("education_attainment") == true) {
      binding.searchButton.contentDescription =
        context.getString(R.string.register_step_3_educational_attainment_modal_close)
    }

    // Zero or negative, such as the default 0, keeps the list height given by the layout.
    if (height > 0) {
      binding.resultsList.layoutParams.height = height
      binding.resultsList.requestLayout()
    }
    binding.resultsList.adapter = feedAdapter
    binding.resultsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    // Matching uses equals, so several options with the same value are all marked; for example
    // values 1, 2, 3 with selection 2 mark only the second row.
    val selectionItems: Array<SelectionItem<T>> = selections
      .map { option: SelectionOption<T> ->
        val item = SelectionItem<T>(option, itemClickListener, allCaps)
        item.selected = option.value == selection
        return@map item
      }
      .toTypedArray()
    feedAdapter.setItems(*selectionItems)

    // Hiding the button keeps its click listener, and the dialog can still be dismissed in other
    // ways.
    binding.searchButton.visibility = when (hasBackButton) {
      false -> View.GONE
      true -> View.VISIBLE
    }
    binding.searchButton.setOnClickListener { dismiss() }

    // The only place shown is reset; calling setOnDismissListener again elsewhere would replace
    // this and leave shown true.
    setOnDismissListener {
      shown = false
      listener?.onDismiss()
    }

  }

  override fun show() {
    super.show()
    // Set after super.show(), so the flag turns true only once the dialog has been shown.
    shown = true
  }

  interface OnSelectListener<T> {
    fun onSelect(option: SelectionOption<T>, dialog: SelectionDialog<*>)
    fun onDismiss()
  }

  /**
   * A single selection option.
   *
   * @property label The label for this option that will be displayed to the user.
   * @property value A user-defined value held by this option.
   */
  data class SelectionOption<T> @JvmOverloads constructor(
    val label: String,
    val value: T,
    val contentDescription: String? = ""
  ) {

    override fun toString(): String {
      return "Item(label=$label, value=$value, contentDescription=$contentDescription)"
    }
  }

  /**
   * One row of the dialog, with a fixed view type of 6 and its own view holder factory.
   */
  class SelectionItem<T>(
    val option: SelectionOption<T>,
    var clickListener: OnItemClickListener<T>,
    val allCaps: Boolean
  ) : SimpleAdapterItem() {

    val viewType = 6
    var selected = false

    override fun getType(): Int {
      return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
      return SelectionItemFactory()
    }

    /**
     * Holders of any other type are skipped silently.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder !is SelectionViewHolder) {
        return
      }

      holder.binding.apply {
        val context = holder.itemView.context
        heading = this@SelectionItem.option.label
        container.contentDescription = this@SelectionItem.option.contentDescription
        // Pushes the heading and description into the views now, before the style below is
        // applied.
        executePendingBindings()

        if (selected) {
          // The single-argument setTextAppearance exists from API 23; older releases need the
          // Context form.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            titleText.setTextAppearance(R.style.TextAppearance_NormeZo_Body_Bold)
          else
            titleText.setTextAppearance(context, R.style.TextAppearance_NormeZo_Body_Bold)
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            titleText.setTextAppearance(R.style.TextAppearance_NormeZo_Body)
          else
            titleText.setTextAppearance(context, R.style.TextAppearance_NormeZo_Body)
        }

        // Must come after setTextAppearance, because applying a style also sets the text colour
        // and would override this one.
        titleText.setTextColor(
          if (selected) ContextCompat.getColor(root.context, R.color.color_primary)
          else ContextCompat.getColor(root.context, R.color.void_black)
        )
        titleText.isAllCaps = allCaps
      }
      // The listener is set again on every bind and captures the position at bind time.
      holder.binding.container.setOnClickListener { clickListener.onItemClick(option, position) }
    }

    class SelectionViewHolder(binding: TitleBinding) : BindingViewHolder<TitleBinding>(binding)

    /**
     * This listener is triggered when the user selects an option from the dialog.
     */
    interface OnItemClickListener<T> {

      /**
       * @param option The selected option.
       */
      fun onItemClick(option: SelectionOption<T>, position: Int)
    }
  }

}
