/*
 * Sends the app's analytics to the Segment client, which it reaches through the shared context
 * held by the Analytics object. The aliases on the outer object all forward to Events. Events
 * turns arguments into Segment Properties or Traits and makes one screen, track, identify or reset
 * call on com.segment.analytics.Analytics.with(context). The context must be set before any of
 * these calls, because every Events method reads it when it runs. identifyUser builds the user's
 * traits from AppCache, and reset clears what the client stored for the user.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import app.logging.AppUtils
import app.model.enums.UserRole
import app.repository.AppCache
import app.util.AppHelper
import com.google.gson.Gson
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import cpd.model.CpdProgressItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object Analytics {

    /**
     * Shared by every call in both objects; as a lateinit property, reading it before assignment
     * throws UninitializedPropertyAccessException, so it has to be set before the first screen,
     * track or identify call.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    // The screens reach the calls of Events below under these names too (some of them as
    // AnalyticsTracker or AnalyticsManager); each ends in the same Segment call.

    /** Segment's client for this app, for the screens that call it directly. */
    fun with(context: Context): com.segment.analytics.Analytics = com.segment.analytics.Analytics.with(context)

    fun trackScreen(screenName: String) = Events.trackScreen(screenName)

    /** The view models' analytics reach this object as analytics.tracker (GroupMemberViewModel). */
    val tracker: Analytics get() = this

    fun logScreen(screenName: String) = Events.trackScreen(screenName)

    fun trackEvent(name: String) = Events.trackEvent(name)

    /**
     * Overloads that take params go through trackEventWithParams, so blank names are dropped
     * there; the one-argument trackEvent and logEvent calls reach Segment without that check.
     */
    fun trackEvent(name: String, params: Map<String, Any?>) = Events.trackEventWithParams(name, params)

    fun trackEventWithParams(name: String, params: Map<String, Any?>) = Events.trackEventWithParams(name, params)

    fun logEvent(name: String) = Events.trackEvent(name)

    fun logEvent(name: String, params: Map<String, Any?>) = Events.trackEventWithParams(name, params)

    /**
     * With the defaults, sort and filter arrive at Segment as null values and selected_topics as
     * an empty list.
     */
    fun trackSearchExecute(
        objectType: String,
        term: String,
        sort: String? = null,
        filter: String? = null,
        topicsId: List<Any?> = emptyList()
    ) = Events.trackSearchExecute(objectType, term, sort, filter, topicsId)

    /**
     * Sends only the object type and term; the other search properties take their defaults.
     */
    fun logSearch(objectType: String, term: String) = Events.trackSearchExecute(objectType, term)

    fun trackSearchResultChosen(
        objectType: String,
        term: String,
        page: Int,
        objectId: String,
        sort: String? = null,
        filter: String? = null,
        topicsId: List<Any?> = emptyList(),
    ) = Events.trackSearchResultChosen(objectType, term, page, objectId, sort, filter, topicsId)

    fun trackSearchResults(
        objectType: String,
        term: String,
        resultCount: Int,
        page: Int,
        sort: String? = null,
        filter: String? = null,
        topicsId: List<Any?> = emptyList()
    ) = Events.trackSearchResults(objectType, term, resultCount, page, sort, filter, topicsId)

    object Events {

        // Read on each access, so Events keeps no context of its own and sees any later
        // reassignment of Analytics.context.
        val context: Context
            get() = Analytics.context

        /** [trackScreen] and [trackEventWithParams] under the names the registration's suggestions use. */
        @JvmStatic fun screen(screenName: String) = trackScreen(screenName)

        @JvmStatic fun event(name: String, params: Map<String, Any?>) = trackEventWithParams(name, params)

        @JvmStatic fun trackScreen(screenName: String) {
            // The cast gives the null the type Properties?, so the call binds to the screen
            // overload whose second parameter is Properties.
            com.segment.analytics.Analytics.with(context).screen(screenName, null as Properties?)
            AppUtils.debugLog("Analytics\n Tracked screen: $screenName")
        }

        @JvmStatic fun trackScreenWithProperties(screenName: String, properties: HashMap<String, Any?>) {
            val property = Properties()
            // Null values are dropped before sending; for example {"a" to 1, "b" to null} sends
            // only "a". This method writes no debug log.
            val filteredProperties = properties.filterValues { it != null }
            property.putAll(filteredProperties)
            com.segment.analytics.Analytics.with(context).screen(screenName, property)
        }

        @JvmStatic fun trackEvent(name: String) {
            // No blank-name check here, unlike trackEventWithParams, and no properties are
            // attached.
            com.segment.analytics.Analytics.with(context).track(name, null)
            AppUtils.debugLog("Analytics\n Tracked event: $name")
        }

        @JvmStatic fun trackProgressEvent(name: String, id: Int, item: CpdProgressItem) {
            val progressId = item.itemId
            val segmentId = item.cpdSegmentId
            val moduleId = item.cpdId
            // Typed as Any so that the String url can be added below next to the Int ids.
            val props = hashMapOf<String, Any>(
                "user_id" to id,
                "segment_id" to segmentId,
                "progress_id" to progressId,
                "module_id" to moduleId,
            )
            val url = item.certificateUrl
            // The url key is left out when certificateUrl is empty, rather than sent as an empty
            // string.
            if (url.isNotEmpty()) {
                props["url"] = url
            }
            trackEventWithParams(name, props)
        }

        @JvmStatic fun track(name: String, params: Map<String, Any?>) = trackEventWithParams(name, params)

        @JvmStatic fun trackEventWithParams(name: String, params: Map<String, Any?>) {
            // Names that are empty or only whitespace return before any Segment call or log line.
            if (name.isBlank()) {
                return
            }

            val property = Properties()
            // Values are copied as given, so null entries reach Segment, unlike
            // trackScreenWithProperties.
            property.putAll(params)
            com.segment.analytics.Analytics.with(context).track(name, property)

            val logProps = HashMap<String, String>()
            params.forEach { (key, value) ->
                logProps[key] = "$value"
            }
            // The log line serializes the caller's params map with Gson.
            AppUtils.debugLog("Analytics\n Tracked event: $name with parameters: ${Gson().toJson(params)}")
        }

        @JvmStatic fun trackSearchExecute(
            objectType: String,
            term: String,
            sort: String? = null,
            filter: String? = null,
            topicsId: List<Any?> = emptyList()
        ) {
            // hashMapOf accepts the nullable sort and filter, so unset values are sent as null
            // properties rather than left out.
            com.segment.analytics.Analytics.with(context).track(
                "search_execute", Properties().apply {
                    putAll(
                        hashMapOf(
                            "object" to objectType,
                            "term" to term,
                            "sort" to sort,
                            "filter" to filter,
                            "selected_topics" to topicsId
                        )
                    )
                })
        }

        @JvmStatic fun trackSearchResultChosen(
            objectType: String,
            term: String,
            page: Int,
            objectId: String,
            sort: String? = null,
            filter: String? = null,
            topicsId: List<Any?> = emptyList(),
        ) {
            // Same property set as search_execute, plus object_id and the page the result was
            // chosen from.
            com.segment.analytics.Analytics.with(context).track(
                "search_result_chosen", Properties().apply {
                    putAll(
                        hashMapOf(
                            "object" to objectType,
                            "object_id" to objectId,
                            "term" to term,
                            "page" to page,
                            "sort" to sort,
                            "filter" to filter,
                            "selected_topics" to topicsId
                        )
                    )
                })
        }

        @JvmStatic fun trackSearchResults(
            objectType: String,
            term: String,
            resultCount: Int,
            page: Int,
            sort: String? = null,
            filter: String? = null,
            topicsId: List<Any?> = emptyList()
        ) {
            // Same property set as search_execute, plus result_count and page.
            com.segment.analytics.Analytics.with(context).track(
                "search_results", Properties().apply {
                    putAll(
                        hashMapOf(
                            "object" to objectType,
                            "term" to term,
                            "result_count" to resultCount,
                            "page" to page,
                            "sort" to sort,
                            "filter" to filter,
                            "selected_topics" to topicsId
                        )
                    )
                })
        }

        // Nothing is sent when getUser(true) returns null. Any exception while the traits are
        // built or sent is caught and passed to AppUtils.logException, and then no identify call
        // is made.
        @JvmStatic fun identifyUser(cache: AppCache, isRooted: Boolean) {
            val group = cache.getGroup()

            // Starts from the cached id list and becomes a one-element list with the group's id
            // when getGroup returns a group.
            var groups: List<Any?> = cache.getBlockedUserIds()

            // a selected group replaces the cached group list
            if (group != null) {
                groups = listOf(group.id)
            }

            val user = cache.getUser(true)
            if (user != null) {
                val language = cache.getAuthToken()
                try {
                    val traits = Traits().apply {
                        putValue("First Name", user.firstName)
                        putValue("Last Name", user.lastName)
                        putValue("Phone", user.mobile)
                        putValue("Gender", user.gender)
                        putValue("City", user.city ?: "")
                        putValue("Province", user.province ?: "")
                        putValue("Country", user.country ?: "")
                        putValue("Language", language)
                        // A null types list becomes an empty ArrayList before labelling.
                        putValue("User Type", AppHelper.toUserTypeLabels(ArrayList(user.types ?: emptyList())))
                        putValue("Logged In", "true")
                        // Missing userStats gives zero counts: followers and following as Long,
                        // the other counts as Int.
                        putValue("Follower Count", user.userStats?.followers ?: 0L)
                        putValue("Following Count", user.userStats?.following ?: 0L)
                        putValue("Connection Count", user.userStats?.connections ?: 0)
                        putValue("Vote Count", user.userStats?.votes ?: 0)
                        putValue("Comment Count", user.userStats?.comments ?: 0)
                        putValue("Post Count", user.userStats?.posts ?: 0)
                        putValue("Email Verified", user.isEmailVerified)
                        putValue("Status", user.status)
                        putValue("Registration Method", user.registrationMethod)
                        putValue("Tester", user.isTester)
                        putValue("Rooted Device", isRooted)
                        // Put here even when null; the check further down writes the same value
                        // again only when the role is non-empty.
                        putValue("User Role", user.role)

                        // user interests
                        val interests = user.interests?.map { it.id }

                        putValue("User Interests", interests)
                        // True only when roles contains the PT description; a null roles list
                        // gives false.
                        putValue("PT User", user.roles?.contains(UserRole.PT.description) == true)
                        putValue("Groups", groups)
                    }

                    // Email goes into the traits only when it is non-null and not blank.
                    user.email?.let {
                        if (!it.isBlank()) {
                            traits.putValue("Email", user.email)
                        }
                    }

                    user.birthdate?.let {
                        // Skips blank values and "invalid date" in any letter case. Only the first
                        // ten characters, the yyyy-MM-dd part of a full timestamp, are parsed. A
                        // ParseException stores a null Birthday. A value shorter than ten
                        // characters makes substring throw, and the outer catch then skips
                        // identify.
                        if (it.lowercase(Locale.getDefault()) != "invalid date" && !it.isBlank()) {
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val date = try {
                                sdf.parse(it.substring(0, 10))
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                null
                            }
                            traits.putValue("Birthday", date)
                        }
                    }

                    user.createdAt?.let {
                        val d = try {
                            // A createdAt that Joda cannot parse leaves Registration Date out. A
                            // parsed value is printed as a date in the device's default zone, so
                            // an instant just after midnight UTC prints as the previous day in a
                            // zone behind UTC.
                            DateTime.parse(it)
                        } catch (e: Exception) {
                            null
                        }
                        d?.let { date ->
                            val format = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault())
                            traits.putValue("Registration Date", format.print(date))
                        }
                    }

                    // Avatar is set only when the photo url is present and non-empty.
                    if (!user.displayPhoto?.url.isNullOrEmpty()) {
                        val url = user.displayPhoto?.url ?: ""
                        traits.putValue("Avatar", url)
                    }
                    if (user.role != null && user.role!!.isNotEmpty()) {
                        traits.putValue("User Role", user.role)
                    }
                    // The same id, as a string, is also the user id passed to identify.
                    traits.putValue("User Id", user.id.toString())
                    com.segment.analytics.Analytics.with(Analytics.context).identify("${user.id}", traits, Options())
                    AppUtils.debugLog("Analytics\n User identified: ${user.id} with traits: ${traits.toJsonObject()}")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        }

        @JvmStatic fun reset() {
            // with(context) is called again here rather than taking a client from this object, so
            // reset acts on the client that with returns for this context.
            val analytics = com.segment.analytics.Analytics.with(context)
            // Clears the cached traits and anonymous id (the library's own reset).
            analytics.reset()
        }
    }
}
