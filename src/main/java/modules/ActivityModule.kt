package modules

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity module: it holds the activity that an activity component scopes its view models
 * to. The view-model factories of app/di3 take it with no activity (their activity comes from the
 * component's activity provider).
 */
class ActivityModule(@JvmField val activity: AppCompatActivity? = null)
