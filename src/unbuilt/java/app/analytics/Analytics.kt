package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import app.logging.AppUtils
import app.model.enums.UserRole
import app.repository.AppCache
import app.time.PreferenceStore
import app.util.AppHelper
import com.google.gson.Gson
import com.segment.analytics.b_2
import com.segment.analytics.c0_2
import com.segment.analytics.f0_2
import com.segment.analytics.k0_2
import com.segment.analytics.s_2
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
     * Must be assigned before any Events call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    object Events {

        val context: Context
            get() = Analytics.context

        fun trackScreen(screenName: String) {
            b_2.j(context).h(screenName, null)
            AppUtils.debugLog("Analytics\n Tracked screen: $screenName")
        }

        fun trackScreenWithProperties(screenName: String, properties: HashMap<String, Any?>) {
            val property = f0_2()
            // Null values are dropped here before copying. trackEventWithParams passes its map
            // through unfiltered.
            val filteredProperties = properties.filterValues { it != null }
            property.putAll(filteredProperties)
            b_2.j(context).h(screenName, property)
        }

        fun trackEvent(name: String) {
            b_2.j(context).i(name, null)
            AppUtils.debugLog("Analytics\n Tracked event: $name")
        }

        fun trackProgressEvent(name: String, id: Int, item: CpdProgressItem) {
            val progressId = item.itemId
            val segmentId = item.cpdSegmentId
            val moduleId = item.cpdId
            val props = hashMapOf<String, Any>(
                "user_id" to id,
                "segment_id" to segmentId,
                "progress_id" to progressId,
                "module_id" to moduleId,
            )
            val url = item.certificateUrl
            // The url key is only sent when the certificate url is non-empty, so an empty string
            // never reaches the event.
            if (url.isNotEmpty()) {
                props["url"] = url
            }
            trackEventWithParams(name, props)
        }

        fun trackEventWithParams(name: String, params: Map<String, Any?>) {
            // A blank name sends nothing and logs nothing.
            if (name.isBlank()) {
                return
            }

            val property = f0_2()
            property.putAll(params)
            b_2.j(context).i(name, property)

            val logProps = HashMap<String, String>()
            params.forEach { (key, value) ->
                logProps[key] = "$value"
            }
            AppUtils.debugLog("Analytics\n Tracked event: $name with parameters: ${Gson().toJson(params)}")
        }

        fun trackSearchExecute(
            objectType: String,
            term: String,
            sort: String? = null,
            filter: String? = null,
            topicsId: List<Any?> = emptyList()
        ) {
            b_2.j(context).i(
                "search_execute", f0_2().apply {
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

        fun trackSearchResultChosen(
            objectType: String,
            term: String,
            page: Int,
            objectId: String,
            sort: String? = null,
            filter: String? = null,
            topicsId: List<Any?> = emptyList(),
        ) {
            b_2.j(context).i(
                "search_result_chosen", f0_2().apply {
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

        fun trackSearchResults(
            objectType: String,
            term: String,
            resultCount: Int,
            page: Int,
            sort: String? = null,
            filter: String? = null,
            topicsId: List<Any?> = emptyList()
        ) {
            b_2.j(context).i(
                "search_results", f0_2().apply {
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

        fun identifyUser(cache: AppCache, isRooted: Boolean) {
            val group = cache.getGroup()

            // Blocked user ids fill the Groups trait unless a group is cached.
            var groups: List<Any?> = cache.getBlockedUserIds()

            // a selected group replaces the cached group list
            if (group != null) {
                // With a cached group, Groups holds exactly one id and the blocked ids are
                // dropped.
                groups = listOf(group.id)
            }

            // With no cached user, nothing is identified.
            val user = cache.getUser(true)
            if (user != null) {
                val language = cache.getAuthToken()
                try {
                    val traits = k0_2().apply {
                        m(user.firstName, "First Name")
                        m(user.lastName, "Last Name")
                        m(user.mobile, "Phone")
                        m(user.gender, "Gender")
                        m(user.city ?: "", "City")
                        m(user.province ?: "", "Province")
                        m(user.country ?: "", "Country")
                        m(language, "Language")
                        m(AppHelper.toUserTypeLabels(ArrayList(user.types ?: emptyList())), "User Type")
                        m("true", "Logged In")
                        // Missing stats are sent as zero, not left out, so absent and empty stats
                        // look alike.
                        m(user.userStats?.followers ?: 0L, "Follower Count")
                        m(user.userStats?.following ?: 0L, "Following Count")
                        m(user.userStats?.connections ?: 0, "Connection Count")
                        m(user.userStats?.votes ?: 0, "Vote Count")
                        m(user.userStats?.comments ?: 0, "Comment Count")
                        m(user.userStats?.posts ?: 0, "Post Count")
                        m(user.isEmailVerified, "Email Verified")
                        m(user.status, "Status")
                        m(user.registrationMethod, "Registration Method")
                        m(user.isTester, "Tester")
                        m(isRooted, "Rooted Device")
                        m(user.role, "User Role")

                        // user interests
                        val interests = user.interests?.map { it.id }

                        m(interests, "User Interests")
                        m(user.roles?.contains(UserRole.PT.description) == true, "PT User")
                        m(groups, "Groups")
                    }

                    // Email is only set when non-blank, so an empty address never overwrites an
                    // existing trait.
                    user.email?.let {
                        if (!it.isBlank()) {
                            traits.m(user.email, "Email")
                        }
                    }

                    user.birthdate?.let {
                        // The literal "invalid date" and blank values are skipped, and no Birthday
                        // trait is set for them.
                        if (it.lowercase(Locale.getDefault()) != "invalid date" && !it.isBlank()) {
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val date = try {
                                // Only the first 10 characters are parsed, e.g.
                                // "1990-05-17T00:00:00Z" gives "1990-05-17". A value shorter than
                                // 10 characters throws here. The outer catch handles that, and the
                                // user is not identified at all.
                                sdf.parse(it.substring(0, 10))
                            } catch (e: ParseException) {
                                // An unparseable date still sets Birthday, with a null value.
                                e.printStackTrace()
                                null
                            }
                            traits.m(date, "Birthday")
                        }
                    }

                    user.createdAt?.let {
                        val d = try {
                            // Any parse failure leaves Registration Date unset instead of aborting
                            // the identify.
                            DateTime.parse(it)
                        } catch (e: Exception) {
                            null
                        }
                        d?.let { date ->
                            val format = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.getDefault())
                            traits.m(format.print(date), "Registration Date")
                        }
                    }

                    // Avatar is only sent when a non-empty url exists.
                    if (!user.displayPhoto?.url.isNullOrEmpty()) {
                        val url = user.displayPhoto?.url ?: ""
                        traits.m(url, "Avatar")
                    }
                    if (user.role != null && user.role!!.isNotEmpty()) {
                        traits.m(user.role, "User Role")
                    }
                    // The id is sent as a string, matching the string used as the identify key
                    // below.
                    traits.m(user.id.toString(), "User Id")
                    b_2.j(Analytics.context).d("${user.id}", traits, c0_2())
                    AppUtils.debugLog("Analytics\n User identified: ${user.id} with traits: ${traits.j()}")
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }
        }

        fun reset() {
            val analytics = b_2.j(context)

            val prefs = PreferenceStore.sharedPreferences(analytics.a, analytics.j)
            val editor = prefs.edit()
            // The key is "traits-" plus the same value used to name the preferences file, so both
            // must stay in step.
            editor.remove("traits-" + analytics.j)
            editor.apply()
            val g = analytics.g
            g.a.edit().remove(g.c).apply()
            analytics.g.c(k0_2.k())
            analytics.h.p(analytics.g.b())

            analytics.g(s_2.a)
        }
    }
}
