package app.repository

import app.model.DeviceInfo
import app.groups.GroupPopUpHistory
import app.register.RegisterDetail
import com.peldalix.normezo.entity.http.common.MessageCache
import com.peldalix.normezo.entity.http.common.connections.ConnectionFollowingCache
import com.peldalix.normezo.entity.http.common.connections.ConnectionSearchCache
import com.peldalix.normezo.entity.http.common.education.EducationCache
import com.peldalix.normezo.entity.http.common.jobs.JobsCache
import com.peldalix.normezo.entity.http.common.newsfeed.NewsFeedCache
import com.peldalix.normezo.entity.http.common.rxclub.RxClubCache
import com.peldalix.normezo.entity.http.response.benefit.Others
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.response.role.GetRolesResponse
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.http.version.VersionResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * Contract for the locally cached session, user, location and feed data. Callers depend only on
 * these signatures and not on any storage details.
 */
interface AppCache {

    fun setAuthToken(authToken: String)
    fun getAuthToken(): String

    fun setSuggestions(response: SocialSuggestionsResponse)

    fun setCountry(country: Country)
    /**
     * The extension in AppCacheDefaults calls this with showDefaultUS = true. Pass false
     * explicitly to get that flag off.
     */
    fun getCountry(showDefaultUS: Boolean): Country?

    fun getUserId(): String

    fun getConnectionIds(type: Int): List<String>

    fun getDeviceName(): String

    /**
     * The no-argument extension always passes showFront = true.
     */
    fun getUser(showFront: Boolean): User?

    fun setUser(user: User)

    fun getNewsFeedCache(): NewsFeedCache

    fun setNewsFeedCache(newsFeedCache: NewsFeedCache)

    fun setPreferences(response: RegisterDetail)

    /**
     * doPost is part of the lookup contract.
     */
    fun getDeviceId(doPost: Boolean): String

    fun setFavoriteJobIds(favoriteJobIds: List<Int>)
    fun getFavoriteJobIds(): List<Int>

    fun setCountryLocales(countryLocalesResponse: CountryLocalesResponse)

    fun setGroup(groupResponse: GroupResponse)
    fun getGroup(): GroupResponse?

    fun getCountryCode(): String
    fun getCountryLocales(isFilter: Boolean): CountryLocalesResponse?
    fun setSessionToken(sessionToken: String)

    fun setDeviceId(deviceId: String)

    fun getVersion(): VersionResponse?
    fun setVersion(response: VersionResponse)
    fun setBenefits(position: Int, response: List<Others>)
    fun setBenefitList(benefitList: List<Others>)
    fun getBlockedUserIds(): List<Int>

    fun getLocale(): String

    fun getJobsList(): List<GroupPopUpHistory>
    fun setJobs(response: GetJobsResponse)
    fun getJobsCache(): JobsCache

    fun getSessionToken(): String
    fun getPreferencesSettings(): RegisterDetail
    fun setFilters(filters: DeviceInfo)

    fun getConnectionSearchCache(): ConnectionSearchCache
    fun clearSession()
    /**
     * Keys are nullable varargs, so callers may pass null entries.
     */
    fun removeKeys(vararg keys: String)

    fun getRxClubCache(key: String): RxClubCache
    /**
     * type is an Int here but a String in setConnections. The two do not share a key type.
     */
    fun setConnectionIdsByType(type: Int, ids: List<String>)
    fun setSearchKeywords(searchKeywords: List<String>)
    fun getSearchKeywords(): List<String>

    fun getEducationCache(): EducationCache

    fun setLanguageCode(countryCode: String)
    fun getLanguageCode(): String

    fun getRecentSearches(recentSearchesTitle: String): List<String>
    fun setRxClubCache(recentSearchesTitle: String, searchTerms: ArrayList<Others>)
    fun setRecentSearches(recentSearches: ArrayList<String>)

    fun getFollowingCache(identifier: String): ConnectionFollowingCache

    fun getRoles(): GetRolesResponse

    fun setRoles(response: GetRolesResponse)

    /**
     * The parameter names countryCode on both setLanguageCode and setCountryCode. Check which
     * setter is called, not which parameter name is used.
     */
    fun setCountryCode(countryCode: String)

    fun clearCache()

    fun setConnections(type: String, response: GetConnectionResponse)

    fun getEducation(): EducationCache

    fun setSearchHistory(type: String, history: List<String>)

    /** The signed-in user ([getUser]), as the click routers name it. */
    fun getCurrentUser(showFront: Boolean): User? = getUser(showFront)

    /** The group the user is in ([getGroup]), as the feed's post button names it. */
    fun getCurrentGroup(): GroupResponse? = getGroup()

    /** The signed-in user, country and group under the names the filtered feed reads them. */
    fun user(): User? = getUser(true)

    fun country(): Country? = getCountry(true)

    fun group(): GroupResponse? = getGroup()

    /** The registration entered so far (registration step 3's name for [getPreferencesSettings]). */
    fun getRegistration(): app.register.RegisterDetail = getPreferencesSettings()
    /** The conversations list as the messages screen last showed it (shown again when offline). */
    fun saveMessageCache(messageCache: MessageCache)
    fun getMessageCache(): MessageCache

    /** The push token the installation is registered under ("ExtrasPushToken", read by [getCountryCode]): the logout deletes it. */
    fun getToken(): String = getCountryCode()

    /** Keeps the device's description ([setFilters], "ExtrasDevice"), as the older initial screen names it. */
    fun saveDeviceInfo(deviceInfo: DeviceInfo) = setFilters(deviceInfo)

    /** The version answer cached by the last check ([getVersion]), as the older initial screen names it. */
    fun getVersionResponse(): VersionResponse? = getVersion()
}
