package events

import androidx.lifecycle.ViewModel

/**
 * The view model that the work editor holds for its screen's events; the screen reads nothing from
 * it yet.
 */
class EventBusViewModel : ViewModel()
