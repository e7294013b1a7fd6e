/*
 * Loads the provinces for the cached country and opens them in a ProvinceFragment dialog, handing
 * it the country name and the location currently shown; choosing a province writes it back into
 * the location text view.
 */
package app.editjob

import android.os.Bundle
import android.widget.TextView
import app.report.ProvinceFragment
import com.peldalix.normezo.entity.http.response.country.Country
import com.normezo.R
import com.normezo.v5.screens.main.jobs.EditJobActivity

class ShowLocationDialogCoroutine(private val activity: EditJobActivity) {
    suspend fun run() {
        // Throws if the cache has no country.
        val country: Country = activity.appCache.getCountry(true)!!
        val locations: List<String> = activity.profileRepository.getProvinces(country.info.name)
        val bundle = Bundle()
        bundle.putString("country", country.info.name)
        bundle.putString(
            "prev_prov",
            activity.findViewById<TextView>(R.id.tvLocation).text.toString()
        )
        // The list is copied into a new ArrayList before being handed to the fragment.
        val provinceFragment = ProvinceFragment(ArrayList<String>(locations))
        provinceFragment.arguments = bundle
        provinceFragment.selectListener = object : ProvinceFragment.ProvinceSelectListener {
            override fun onProvinceSelected(location: String) {
                activity.findViewById<TextView>(R.id.tvLocation).text = location
            }
        }
        provinceFragment.show(activity.supportFragmentManager, "dialog")
    }
}
