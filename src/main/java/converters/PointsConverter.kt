/*
 * Turns stored JSON text back into a list of CpdEntity.Points through Gson, exposed as a static
 * method that Java can call.
 */
package converters

/**
 * The fragment view-model module: the app-wide component keeps it (its DisposableBag comes through
 * it) and the fragment view-model factories of app/di3 (FragmentGroupViewModelFactory,
 * FragmentTaskViewModelFactory, FragmentCacheViewModelFactory) take it.
 */
class PointsConverter {
    companion object {
        /** The Room converter of the cpd table's points column (CpdDaoImpl): its JSON text back to the list. */
        @JvmStatic
        fun toPointsList(value: String?): ArrayList<cpd.CpdEntity.Points?>? = value?.let {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // Points objects rather than maps; a null input yields null, and malformed JSON makes
            // Gson throw.
            com.google.gson.Gson().fromJson(it, object : com.google.gson.reflect.TypeToken<ArrayList<cpd.CpdEntity.Points?>>() {}.type)
        }
    }
}
