/*
 * Shows a dialog listing provinces, with a search field that filters the list as the user types.
 * onCreateView reads the arguments, builds a ProvinceAdapter that is given the previously chosen
 * province, loads a copy of the constructor list, and wires a ProvinceSearchWatcher to the search
 * field. The watcher reads the fragment's list and adapter directly and swaps the adapter's items
 * on each edit. When the adapter reports a pick, the fragment forwards it to selectListener and
 * closes itself.
 */
package app.report

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.newsfeed4.ProvinceAdapter
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R

/**
 * The province list comes in through the constructor and defaults to empty; the search card is
 * only made visible when it has entries.
 */
class ProvinceFragment(private val provinces: ArrayList<String> = ArrayList()) : DialogFragment(), ProvinceAdapter.ProvinceSelectListener {

    private lateinit var searchCard: CardView
    private lateinit var searchEditText: EditText
    private lateinit var provinceRecycler: ShimmerRecyclerViewX
    /**
     * Read from the "prev_prov" argument and handed to the adapter at creation.
     */
    private lateinit var prevProvince: String
    private lateinit var provinceAdapter: ProvinceAdapter

    // Cleared when the view is destroyed.
    private val cache = mutableMapOf<Any, Any>()

    /**
     * Outside receiver of the chosen province; it may stay null, in which case a pick only closes
     * the dialog.
     */
    var selectListener: ProvinceSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_province, container, false)
        searchCard = view.findViewById(R.id.cvSearch)
        searchEditText = view.findViewById(R.id.etSearch)
        provinceRecycler = view.findViewById(R.id.rvProvince)
        // The !! means the fragment must be created with an arguments bundle, or this throws;
        // missing keys fall back to "" or false.
        val country = arguments!!.getString("country", "")
        prevProvince = arguments!!.getString("prev_prov", "")
        val isWork = arguments!!.getBoolean("is_work")
        provinceAdapter = ProvinceAdapter(requireActivity(), prevProvince)
        provinceAdapter.listener = this
        provinceRecycler.layoutManager = LinearLayoutManager(requireActivity())
        provinceRecycler.adapter = provinceAdapter
        // Hands the adapter a new ArrayList copy of the provinces rather than the fragment's own
        // list.
        provinceAdapter.addItems(ArrayList(provinces))
        if (provinces.isNotEmpty()) searchCard.visibility = View.VISIBLE
        // The watcher gets a fresh empty list, which it reuses to hold the matches for every
        // query.
        searchEditText.addTextChangedListener(ProvinceSearchWatcher(ArrayList(), this))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onProvinceSelected(province: String) {
        selectListener?.onProvinceSelected(province)
        // Closes the dialog only after the listener has been called.
        dismiss()
    }

    interface ProvinceSelectListener {
        fun onProvinceSelected(province: String)
    }

    class ProvinceSearchWatcher internal constructor(private val matches: ArrayList<String>, private val fragment: ProvinceFragment) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Cleared first so that matches from the previous keystroke do not pile up.
            matches.clear()
            if (s.toString().isEmpty()) {
                // An empty query puts the full list back.
                fragment.provinceAdapter.replaceItems(fragment.provinces)
            } else {
                var name: String
                for (r in fragment.provinces) {
                    name = r.toLowerCase()
                    // Matching ignores case and looks for a substring: "al" matches both "Alberta"
                    // and "Nepal".
                    if (name.contains(s.toString().toLowerCase(), false)) {
                        matches.add(r)
                    }
                }
                fragment.provinceAdapter.replaceItems(matches)
            }
        }
    }
}
