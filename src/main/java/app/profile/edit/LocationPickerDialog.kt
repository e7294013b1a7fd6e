/*
 * Bottom-sheet picker that lists countries, provinces or cities from a LocationViewModel and hands
 * the chosen row back through listener. The constructor inflates the layout and subscribes to the
 * view model's country, province, city, area, error and loading streams. It then wires the search
 * box and, last of all, starts the load that matches type. Every list emission goes through
 * submitLocations, which builds the rows and marks the one equal to the current selection. Closing
 * the sheet pushes empty lists back into the view model's location streams.
 */
package app.profile.edit

import app.education.EducationPresenter
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.normezo.view.activity.BaseActivity
import app.databinding.SearchBarBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem.LocationType
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.textChanges
import app.utils.ErrorMessenger

class LocationPickerDialog(
    activity: BaseActivity,
    viewModel: LocationViewModel,
    type: LocationType,
    country: String,
    province: String,
    city: String,
    flag: Boolean
) : BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {

    lateinit var binding: SearchBarBindingBase
    /**
     * Recycler adapter that holds the LocationItem rows built by submitLocations.
     */
    val adapter = EducationPresenter()
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var listener: LocationPickerCallback? = null

    /**
     * Assigned in init before the subscriptions; rows are built with it, and a stream may emit
     * synchronously on subscribe.
     */
    val itemListener: LocationPickerListener

    init {
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_location_picker, null, false)
        setContentView(binding.root)
        // The header layout is hidden only for the country picker.
        if (type == LocationType.Country) {
            binding.headerLayout.visibility = View.GONE
        }
        // The close button's accessibility text names the level being picked; any other type
        // leaves it unchanged.
        when (type) {
            LocationType.Country -> {
                binding.searchButton.contentDescription = context.getString(R.string.register_step_3_country_modal_close)
            }
            LocationType.Province -> {
                binding.searchButton.contentDescription = context.getString(R.string.register_step_3_province_modal_close)
            }
            LocationType.City -> {
                binding.searchButton.contentDescription = context.getString(R.string.register_step_3_city_modal_close)
            }
            else -> {}// do nothing
        }
        binding.resultsList.adapter = adapter
        binding.resultsList.layoutManager = LinearLayoutManager(context)
        // Wraps the nullable listener so rows always get a non-null label. Selecting a row always
        // closes the sheet, which also fires the dismiss listener set below.
        itemListener = object : LocationPickerListener {
            override fun resolveLabel(location: Location, type: LocationType): String {
                val result = listener?.resolveLabel(location, type)
                return if (result != null) result else ""
            }

            override fun onLocationSelected(location: Location, type: LocationType) {
                listener?.onLocationSelected(location, type)
                dismiss()
            }
        }

        // Each stream re-renders the list with its own preselected name. All three are subscribed
        // whatever type is, so an emission on another level's stream also replaces the rows.
        disposables.add(viewModel.countryNames.subscribe({
            submitLocations(it, LocationType.Country, country)
        }, { it.printStackTrace() }))
        disposables.add(viewModel.provinces.subscribe({
            submitLocations(it, LocationType.Province, province)
        }, { it.printStackTrace() }))
        disposables.add(viewModel.cities.subscribe({
            submitLocations(it, LocationType.City, city)
        }, { it.printStackTrace() }))
        // Search fires only after typing pauses for 250 ms and only for two or more characters:
        // typing 'T' then 'To' quickly emits just 'To', and a lone 'T' is dropped.
        // skipInitialValue ignores the text already present at subscription, and
        // LocationSearchConsumer runs on the main thread.
        disposables.add(
            binding.searchInput.textChanges().skipInitialValue().map { it.toString() }.debounce(250, TimeUnit.MILLISECONDS)
                .filter { value -> value.isNotEmpty() && value.length > 1 }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    LocationSearchConsumer(type, viewModel, country, province, flag),
                    { it.printStackTrace() }
                )
        )
        // Area results use the picker's own type and an empty selection, so no row is marked.
        disposables.add(viewModel.areas.subscribe({ locations: List<Location> ->
            submitLocations(
                locations,
                type,
                ""
            )
        }, { it.printStackTrace() }))
        // Errors are shown against the owning activity.
        disposables.add(viewModel.error.subscribe({ ErrorMessenger.showError(activity, it) }, { it.printStackTrace() }))
        // contentLayout is visible while isLoading is true and gone otherwise.
        disposables.add(viewModel.isLoading.subscribe({ isLoading: Boolean ->
            binding.contentLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        }, { it.printStackTrace() }))
        // With cancelling disabled, a back press or an outside tap does nothing; this button and a
        // row selection close the sheet.
        binding.searchButton.setOnClickListener { dismiss() }
        setCancelable(false)
        // On close, each location stream receives an empty list, so the view model does not keep
        // this picker's last results.
        setOnDismissListener {
            viewModel.countryNames.onNext(listOf())
            viewModel.provinces.onNext(listOf())
            viewModel.cities.onNext(listOf())
            viewModel.areas.onNext(listOf())
        }

        // Loading starts only after every subscription exists, so the first emission reaches the
        // list. Province and city raise isLoading here before fetching; country does not set it
        // here.
        when (type) {
            LocationType.Country -> {
                binding.emptyLabel.setText(R.string.all_country)
                viewModel.loadCountries()
            }
            LocationType.Province -> {
                binding.emptyLabel.setText(R.string.all_province)
                viewModel.isLoading.onNext(true)
                // The province load runs as a coroutine on the main dispatcher in the view model's
                // scope, and its job is stored on the view model.
                viewModel.provincesJob = viewModel.viewModelScope.launch(Dispatchers.Main) {
                    LoadProvinceTask(viewModel, country, flag).load()
                }
            }
            LocationType.City -> {
                binding.emptyLabel.setText(R.string.all_city)
                viewModel.isLoading.onNext(true)
                viewModel.loadCities(country, province, flag)
            }
        }
    }

    /**
     * Replaces the adapter's rows with one LocationItem per location, labelled from the level's
     * row template. selected is compared only when it is non-empty, against the country name,
     * province or city. Example: selected 'Ontario' with provinces [Quebec, Ontario] marks the
     * second item, then calls updateItem(1, true).
     */
    fun submitLocations(locations: List<Location>, type: LocationType, selected: String) {
        adapter.setItems(*locations.map {
            var result = ""
            var isSelected = false
            when (type) {
                LocationType.Country -> {
                    result = String.format(
                        context.getString(R.string.register_step_3_country_row),
                        it.country?.name
                    )
                    if (selected.isNotEmpty()) {
                        isSelected = selected == (it.country?.name ?: "")
                    }
                }
                LocationType.Province -> {
                    result = String.format(
                        context.getString(R.string.register_step_3_province_row),
                        it.province
                    )
                    if (selected.isNotEmpty()) {
                        isSelected = selected == (it.province ?: "")
                    }
                }
                LocationType.City -> {
                    result = String.format(
                        context.getString(R.string.register_step_3_city_row),
                        it.city
                    )
                    if (selected.isNotEmpty()) {
                        isSelected = selected == (it.city ?: "")
                    }
                }
            }
            LocationItem(it, type, result, isSelected, itemListener)
        }.toTypedArray())

        // Finds the first index whose value equals selected and marks it through the adapter;
        // indexOf gives -1 when nothing matches, so then no row is updated.
        if (selected.isNotEmpty()) {
            val all = locations.map {
                when (type) {
                    LocationType.Country -> {
                        it.country?.name ?: ""
                    }
                    LocationType.Province -> {
                        it.province
                    }
                    LocationType.City -> {
                        it.city
                    }
                }
            }
            val i = all.indexOf(selected)
            if (i > -1) adapter.updateItem(i, true)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface LocationPickerCallback {
        fun resolveLabel(location: Location, type: LocationType): String?
        fun onLocationSelected(location: Location, type: LocationType)
    }
}
