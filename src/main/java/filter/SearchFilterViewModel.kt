package filter

import androidx.lifecycle.ViewModel

/**
 * The search screen's filter choices. The CPD search screen only hands it to its
 * SearchViewFactory (the CPD controller, CpdFilterState, keeps its sort and filter itself).
 */
class SearchFilterViewModel : ViewModel()
