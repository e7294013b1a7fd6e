/*
 * Renders one selectable location (a country, province or city) as a title row in a RecyclerView
 * list and reports taps to an optional LocationPickerListener. The adapter gets the view type and
 * the factory, which inflates item_simple_1 into a LocationViewHolder. It then calls
 * bindViewHolder to fill that holder from the item's fields. onResult can change the selected
 * flag, which sets the title colour the next time the item is bound.
 */
package com.normezo.v5.screens.main.others.profile.edit.items

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.LocationPickerListener
import androidx.core.content.ContextCompat
import app.ui.binding.BaseViewHolder
import app.ui.binding.BindingViewHolder
import app.databinding.TitleBinding
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem

/**
 * selected is the only mutable state, while location and locationType are handed back unchanged to
 * the listener on tap.
 */
class LocationItem(
    val location: Location,
    val locationType: LocationType,
    private val contentDescription: String?,
    private var selected: Boolean,
    val listener: LocationPickerListener?
) : SimpleAdapterItem() {

    private val viewType = 1

    /**
     * The code string of each constant is not read in this file, because bindViewHolder switches
     * on the constant itself.
     */
    enum class LocationType(val code: String) {
        Country("country"),
        Province("province"),
        City("city");
    }

    override fun getType(): Int {
        return viewType
    }

    override fun getViewHolderFactory(): BaseViewHolder.ViewHolderFactory {
        return LocationItemFactory()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LocationViewHolder) {
            with(holder.binding) {
                // The heading uses the field that matches locationType and falls back to an empty
                // string. For example, a Province item whose location.province is null shows an
                // empty title instead of failing.
                setHeading(when (locationType) {
                    LocationType.Country -> {
                        location.country?.name ?: ""
                    }
                    LocationType.Province -> {
                        location.province ?: ""
                    }
                    LocationType.City -> {
                        location.city ?: ""
                    }
                })
                // Forces the pending heading binding to run now instead of on the next frame, so a
                // reused row does not briefly show the previous item's heading.
                executePendingBindings()
                // With a null listener the row still gets a click listener, but taps do nothing.
                container.setOnClickListener {
                    listener?.let { listener ->
                        listener.onLocationSelected(location, locationType)
                    }
                }
                // Selected items use color_primary and others use void_black. The colour is set on
                // every bind because holders are reused across items.
                val textColor = if (selected) {
                    ContextCompat.getColor(root.context, R.color.color_primary)
                } else {
                    ContextCompat.getColor(root.context, R.color.void_black)
                }
                titleText.setTextColor(textColor)
                // The row's accessibility text comes from the listener and is null when there is
                // no listener. The title keeps the contentDescription passed to the constructor.
                container.contentDescription = listener?.resolveLabel(location, locationType)
                titleText.contentDescription = contentDescription
            }
        }
    }

    // A Boolean payload sets whether this item is selected
    override fun onResult(payload: Any) {
        // A Boolean payload of false clears the selection.
        if (payload is Boolean) {
            // Only the field changes here, and the new colour appears when bindViewHolder next
            // runs for this item.
            selected = payload
        }
    }

    /**
     * VIEW HOLDER
     */

    class LocationViewHolder(binding: TitleBinding) : BindingViewHolder<TitleBinding>(binding)

    /**
     * Inflates item_simple_1 without attaching it to the parent, so that the RecyclerView adds the
     * view itself.
     */
    class LocationItemFactory: BaseViewHolder.ViewHolderFactory {
        override fun create(inflater: LayoutInflater, group: RecyclerView): BaseViewHolder {
            return LocationViewHolder(DataBindingUtil.inflate<TitleBinding>(
                inflater, R.layout.item_simple_1, group, false
            ))
        }
    }
}
