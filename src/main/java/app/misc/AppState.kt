package app.misc

import android.media.MediaPlayer
import com.google.firebase.database.FirebaseDatabase
import com.peldalix.normezo.BuildConfig
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import java.util.Locale

/**
 * This singleton class is used to declare and store state
 * information about of the app. Some values are also read
 * from build.gradle.
 */

object
AppState {

    // Compares the build type case-insensitively, so "Debug" and "DEBUG" both count as debug.
    val isDebug = BuildConfig.BUILD_TYPE.toLowerCase(Locale.ROOT).contentEquals("debug")// Debug Build

    var isLoaded = false
    var isFiltered = false
    // The older initial screen's name for the flag the splash screens keep while an update dialog is open.
    var isUpdateDialogShown: Boolean
        get() = isFiltered
        set(value) { isFiltered = value }
    // Where the sign-up page was opened from: 0 the landing (initial) screen, else the login screen.
    var registerSource = 0

    var isSyncing = false
    var isRefreshing = false

    var currentTab = ""
    var origin = ""
    var source = ""
    var searchQuery: String = ""

    var region = ""
    var sortOrder = 0
    var selectedIdancilla = arrayListOf<String>()
    var selectedIds = arrayListOf<Int>()

    // -1 means no item is selected.
    @JvmField var selectedIndex = -1

    /** [selectedIndex] under the name the filtered feed sets it (the row it opened a post from). */
    var selectedPosition: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    // Paging starts at page 1, not 0.
    var startPage: Int = 1
    var pageSize: Int = 1
    var retryCount: Int = 0

    // The job form's chosen locations (EditJobActivity keeps the job's own one here).
    var selectedLocations = arrayListOf<String>()
    // The user-type labels the job filter keeps (JobsFragment sends their codes to the search).
    var savedJobCategories = arrayListOf<String>()
    // The names of the companies the job filter keeps, at the positions of their ids in hiddenJobs.
    var sJobCompanyNameList = arrayListOf<String>()

    // MainActivity starts the PT page loader once per process.
    var ptPageLoadStarted = false

    var savedJobs = arrayListOf<String>()
    @JvmField
    var hiddenJobs = arrayListOf<String>()

    @JvmField
    var appliedJobs = arrayListOf<String>()

    @JvmField
    var viewedJobs = arrayListOf<String>()
    @JvmField
    var favoriteJobs = arrayListOf<String>()

    var drugList = ArrayList<DrugByIdResponse.Generic>()
    var lastToken = ""
    var lastTimestamp: Long = 0
    var newsFeedItem: NewsFeedItemResponse? = null

    // Runs once, the first time any member of this object is used, so that first access also
    // touches the database.
    init {// Opens the production node of the default database
        FirebaseDatabase.getInstance().getReference("").child("production")
    }

    fun showSettings() {
        currentTab = "settings"
    }

    var isPlaying = false
    // A single shared player is created when the object initialises, even if audio is never
    // played.
    var player = MediaPlayer()
    var audioUrl = ""

    /** The photo list position opened last (the Java callers' form of selectedIndex). */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
