package common

import androidx.lifecycle.ViewModel

/**
 * The search screen's keyword suggestions. The CPD search screen only hands it to its
 * SearchViewFactory; nothing there reads a member of it yet.
 */
class SuggestionsViewModel : ViewModel()
