/*
 * Stores session, user, locale, country and cache data through PreferencesManager as the AppCache
 * implementation. Each persisted value sits under its own string key, and some keys carry a
 * country, type or other suffix. Several lists are kept as comma-joined strings that the matching
 * getter splits again. Many getters catch any exception and return an empty object, an empty list
 * or null instead. getUser, getCountry and getCountryLocales, when called with readFromLegacy, can
 * convert values stored under legacy keys into current keys and remove legacy keys.
 */
package app.prefs

import app.groups.AuthService
import app.groups.GroupPopUpHistory
import app.legacy.MetaLegacy
import app.legacy.UserLegacy
import app.locale.LocaleInfoLegacy
import app.locale.LocaleLegacy
import app.misc.AppState
import app.model.DeviceInfo
import app.register.RegisterDetail
import app.repository.AppCache
import com.peldalix.normezo.entity.http.common.MessageCache
import com.google.gson.Gson
import com.peldalix.normezo.entity.http.common.connections.ConnectionFollowingCache
import com.peldalix.normezo.entity.http.common.connections.ConnectionSearchCache
import com.peldalix.normezo.entity.http.common.education.EducationCache
import com.peldalix.normezo.entity.http.common.jobs.JobsCache
import com.peldalix.normezo.entity.http.common.newsfeed.NewsFeedCache
import com.peldalix.normezo.entity.http.common.rxclub.RxClubCache
import com.peldalix.normezo.entity.http.response.benefit.Others
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.response.role.GetRolesResponse
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.http.version.VersionResponse
import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.shawnlin.preferencesmanager.PreferencesManager
import com.squareup.moshi.Moshi

class PreferencesSessionStore(private val source: AuthService) :
    AppCache
{
    // Held only in memory on this instance and never written to preferences. setPreferences
    // replaces it, getPreferencesSettings returns it, and removeKeys("ExtrasRegisterDetail")
    // resets it to a new RegisterDetail.
    private var registerDetail = RegisterDetail()


    // Returns the roles that setRoles stores, or a GetRolesResponse with both fields null when the
    // read throws.
    override fun getRoles(): GetRolesResponse {
        return try {
            PreferencesManager.getObject("ExtrasRolesPermission", GetRolesResponse::class.java)
        } catch (e: Exception) {
            GetRolesResponse(null, null)
        }
    }


    // Returns the group that setGroup stores, or null when the read throws.
    override fun getGroup(): GroupResponse? {
        return try {
            PreferencesManager.getObject("ExtrasGroup", GroupResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun setAuthToken(jwt: String) {
        PreferencesManager.putString("ExtrasJWT", jwt)
    }

    // Returns the android field of the stored country locales. It reads through
    // getCountryLocales(true), so legacy locales are migrated first. It returns "en" when the
    // locales or their android value are null.
    override fun getAuthToken(): String {
        return getCountryLocales(true)?.android ?: "en"
    }

    // Reads both the legacy "locale" object and the current "ExtrasLocale" object before deciding.
    // Current locales win. The legacy object is converted only when current locales are absent and
    // readFromLegacy is set, with null fields defaulting to "" or priority 0.
    override fun getCountryLocales(readFromLegacy: Boolean): CountryLocalesResponse? {
        return try {
            val legacyLocales = PreferencesManager.getObject(
                "locale",
                LocaleLegacy::class.java
            )
            val locales = PreferencesManager.getObject(
                "ExtrasLocale",
                CountryLocalesResponse::class.java
            )
            if (locales == null && readFromLegacy) {
                val data = CountryLocalesResponse(
                    android = legacyLocales.android ?: "",
                    ios = legacyLocales.ios ?: "",
                    label = legacyLocales.label ?: "",
                    name = legacyLocales.name ?: "",
                    priority = legacyLocales.priority ?: 0
                )
                // The legacy key is dropped and the converted value is saved under ExtrasLocale,
                // so the next call finds current locales and skips this branch.
                PreferencesManager.remove("locale")
                PreferencesManager.putObject("ExtrasLocale", data)
                data
            } else {
                locales
            }
        } catch (e: Exception) {
            // Any exception during the reads or the conversion ends here with a plain re-read of
            // ExtrasLocale and no migration.
            PreferencesManager.getObject("ExtrasLocale", CountryLocalesResponse::class.java)
        }
    }

    // Returns the string that setCountryCode stores under ExtrasPushToken, or "" when the getter
    // yields null.
    override fun getCountryCode(): String {
        return PreferencesManager.getString("ExtrasPushToken") ?: ""
    }

    // Reads ExtrasLastOpenedGroupPopUp, the key setLanguageCode writes and clearSession removes.
    override fun getLanguageCode(): String {
        return PreferencesManager.getString("ExtrasLastOpenedGroupPopUp") ?: ""
    }

    // Splits the comma-joined string that setSearchKeywords writes, so a keyword containing a
    // comma comes back as several entries. Any exception yields an empty list.
    override fun getSearchKeywords(): List<String> {
        return try {
            PreferencesManager.getString("ExtraHomeTabs").split(",")
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Takes the groups of the user from getUser(true), which may run the legacy migration, and
    // keeps those whose country equals the name getSessionToken returns. It then returns their
    // ids. Example: group 3 in "Peru" and group 5 in "Chile", with "Chile" as the stored country
    // name, give [5]. No user gives an empty list.
    override fun getFavoriteJobIds(): List<Int> {
        return getUser(true)?.groups?.items?.filter { it.country == getSessionToken() }?.map { it.id }
            ?: emptyList()
    }

    // Clears the AuthService session first, then deletes keys by exact name and empties the shared
    // AppState selections, query and job sets. Country, locale, remembered username, search
    // history, suffixed per-key caches and the in-memory registerDetail are left as they are.
    override fun clearSession() {
        source.clearSession()
        PreferencesManager.remove("ExtrasJWT")
        PreferencesManager.remove("ExtrasUser")
        PreferencesManager.remove("ExtrasRefreshToken")
        PreferencesManager.remove("ExtrasFBID")
        PreferencesManager.remove("ExtrasDevice")
        PreferencesManager.remove("ExtrasGroup")
        PreferencesManager.remove("ExtrasGroups")
        PreferencesManager.remove("ExtrasFBToken")
        PreferencesManager.remove("ExtrasOrganization")
        PreferencesManager.remove("ExtraHomeTabs")
        PreferencesManager.remove("ExtraGroupHomeTabs")
        PreferencesManager.remove("ExtrasVersion")
        PreferencesManager.remove("ExtraNewsFeed")
        PreferencesManager.remove("ExtrasMessageCache")
        PreferencesManager.remove("ExtrasRxClubCache")
        PreferencesManager.remove("ExtrasEducationCache")
        PreferencesManager.remove("ExtrasEducationTabContent")
        PreferencesManager.remove("ExtrasGroupEducationCache")
        PreferencesManager.remove("ExtrasJobsCache")
        PreferencesManager.remove("ExtrasFollowerCache")
        PreferencesManager.remove("ExtrasConnectionFollowingCache")
        PreferencesManager.remove("ExtrasConnectionSearchCache")
        PreferencesManager.remove("ExtrasRolesPermission")
        PreferencesManager.remove("ExtrasLastOpenedGroupPopUp")
        PreferencesManager.remove("ExtrasHasAtLeastJoinedGroup")
        PreferencesManager.remove("user")
        PreferencesManager.remove("session_token")
        AppState.selectedIds.clear()
        AppState.searchQuery = ""
        AppState.savedJobs.clear()
        AppState.appliedJobs.clear()
        AppState.hiddenJobs.clear()
        AppState.viewedJobs.clear()
        AppState.favoriteJobs.clear()
    }

    // Each country code has its own key, matching the one setRxClubCache builds from its code
    // argument. A read failure gives an empty RxClubCache.
    override fun getRxClubCache(country: String): RxClubCache {
        return try {
            PreferencesManager.getObject(
                "ExtrasRxClubCache_${country}",
                RxClubCache::class.java
            )
        } catch (e: Exception) {
            RxClubCache()
        }
    }

    override fun setCountryLocales(locale: CountryLocalesResponse) {
        PreferencesManager.putObject("ExtrasLocale", locale)
    }

    // ExtrasRegisterDetail is not a stored preference, so that name resets the in-memory
    // registerDetail. Every other name is removed from preferences.
    override fun removeKeys(vararg keys: String) {
        keys.forEach {
            if(it == "ExtrasRegisterDetail"){
                registerDetail = RegisterDetail()
            }else {
                PreferencesManager.remove(it)
            }
        }
    }

    override fun setRoles(roles: GetRolesResponse) {
        PreferencesManager.putObject("ExtrasRolesPermission", roles)
    }

    // Reads the per-key history that setSearchHistory writes. The isEmpty check turns a stored ""
    // into an empty list, where split alone would give the one-element list [""].
    override fun getRecentSearches(key: String): List<String> {
        return try {
            val data = PreferencesManager.getString("ExtrasSearchQueries_${key}", "")
            if (data.isEmpty()) emptyList() else data.split(",")
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Stores the code under ExtrasPushToken, the key getCountryCode reads.
    override fun setCountryCode(code: String) {
        PreferencesManager.putString("ExtrasPushToken", code)
    }

    override fun setLanguageCode(language: String) {
        PreferencesManager.putString("ExtrasLastOpenedGroupPopUp", language)
    }

    // The code is both stored inside the RxClubCache and used as the key suffix, so
    // getRxClubCache(code) finds this entry.
    override fun setRxClubCache(code: String, benefits: ArrayList<Others>) {
        val data = RxClubCache(code, benefits)
        PreferencesManager.putObject("ExtrasRxClubCache_${code}", data)
    }

    // Reads the per-type list that setConnectionIdsByType writes. Any exception yields an empty
    // list.
    override fun getConnectionIds(type: Int): List<String> {
        return try {
            PreferencesManager.getString("ExtraGroupHomeTabs_${type}").split(",")
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Serializes with a Moshi adapter built on each call, the same kind getUser uses to parse. It
    // also stores the id as an int under ExtrasUserID.
    override fun setUser(user: User) {
        val userString = Moshi.Builder().build().adapter(User::class.java).toJson(user)
        PreferencesManager.putInt("ExtrasUserID", user.id)
        PreferencesManager.putString("ExtrasUser", userString)
    }

    override fun setPreferences(data: RegisterDetail) {
       this.registerDetail = data
    }

    // With preferSessionToken set, returns the legacy session_token if it is non-empty. Otherwise
    // it returns the ExtrasJwt value if that is non-empty, and else the ExtrasRefreshToken value
    // that setDeviceId writes. Without the flag it returns only the last of these. Example:
    // session_token "" and ExtrasJwt "abc" give "abc".
    override fun getDeviceId(preferSessionToken: Boolean): String {
        val jwt = PreferencesManager.getString("ExtrasJwt")
        val deviceId = PreferencesManager.getString("ExtrasRefreshToken", "")
        val token = PreferencesManager.getString("session_token", "") ?: ""
        return if (preferSessionToken) {
            token
                .takeIf { it.isNotEmpty() }
                ?: jwt
                    .takeIf { it.isNotEmpty() }
                ?: deviceId
        } else {
            deviceId
        }
    }

    // Reads the content that setBenefitList saves. A failure gives an empty EducationCache.
    override fun getEducationCache(): EducationCache {
        return try {
            PreferencesManager.getObject("ExtrasEducationCache", EducationCache::class.java)
        } catch (e: Exception) {
            EducationCache()
        }
    }

    // Writes the device info under ExtrasDevice, which clearSession removes.
    override fun setFilters(device: DeviceInfo) {
        PreferencesManager.putObject("ExtrasDevice", device)
    }

    // Joins with commas for getSearchKeywords to split. An empty list stores "".
    override fun setSearchKeywords(keywords: List<String>) {
        PreferencesManager.putString("ExtraHomeTabs", keywords.joinToString(","))
    }

    override fun getNewsFeedCache(): NewsFeedCache {
        return try {
            PreferencesManager.getObject("ExtraNewsFeed", NewsFeedCache::class.java)
        } catch (e: Exception) {
            NewsFeedCache()
        }
    }

    // Writes under ExtrasGroups, the same key getBlockedUserIds parses back into ints. Example:
    // [4, 9] is stored as "4,9".
    override fun setFavoriteJobIds(jobs: List<Int>) {
        PreferencesManager.putString("ExtrasGroups", jobs.joinToString(","))
    }

    override fun setConnectionIdsByType(type: Int, ids: List<String>) {
        val string = ids.joinToString(",")
        PreferencesManager.putString("ExtraGroupHomeTabs_${type}", string)
    }

    override fun getJobsCache(): JobsCache {
        return try {
            PreferencesManager.getObject("ExtrasJobsCache", JobsCache::class.java)
        } catch (e: Exception) {
            JobsCache()
        }
    }

    // Parses each comma-separated entry of ExtrasGroups into an Int. Any entry that is not a
    // number throws, and the whole result becomes empty. Example: "4,9" gives [4, 9], while a
    // stored "" splits to [""], fails toInt and gives [].
    override fun getBlockedUserIds(): List<Int> {
        return try {
            PreferencesManager.getString("ExtrasGroups").split(",").map { it.toInt() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Returns the same in-memory instance the field holds, so a caller's changes to it are seen by
    // later calls.
    override fun getPreferencesSettings(): RegisterDetail {
        return registerDetail
    }

    // Stores the list as an object under ExtrasGroupPopUpHistory, the key getJobsList reads back
    // as a string.
    override fun setRecentSearches(searchQuery: ArrayList<String>) {
        PreferencesManager.putObject("ExtrasGroupPopUpHistory", searchQuery)
    }

    // Wraps the response in a JobsCache, so getJobsCache reads the same type back.
    override fun setJobs(jobs: GetJobsResponse) {
        PreferencesManager.putObject("ExtrasJobsCache", JobsCache(jobs))
    }

    override fun getJobsList(): List<GroupPopUpHistory> {
        // The raw string is fetched before the try block, so only the Gson parse and asList are
        // guarded.
        val data = PreferencesManager.getString("ExtrasGroupPopUpHistory")
        // This parse sits inside the try. A malformed stored value reaches the catch, and so
        // does the asList call when fromJson returns null for a null or empty stored string.
        return try {
            val groupPopUpHistoryArray =
                Gson().fromJson(
                    data,
                    Array<GroupPopUpHistory>::class.java
                )
            groupPopUpHistoryArray.asList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Replaces the whole news feed cache that getNewsFeedCache reads.
    override fun setNewsFeedCache(cache: NewsFeedCache) {
        PreferencesManager.putObject("ExtraNewsFeed", cache)
    }

    // Each key has its own cache, written by setConnections with the same key. A failure gives an
    // empty ConnectionFollowingCache.
    override fun getFollowingCache(key: String): ConnectionFollowingCache {
        return try {
            PreferencesManager.getObject(
                "ExtrasConnectionFollowingCache_${key}",
                ConnectionFollowingCache::class.java
            )
        } catch (e: Exception) {
            ConnectionFollowingCache()
        }
    }

    // Returns the value that setSessionToken stores under ExtrasRememberedUsername, or "" when it
    // is null.
    override fun getUserId(): String {
        return PreferencesManager.getString("ExtrasRememberedUsername") ?: ""
    }

    // Only sets the ExtrasHasAtLeastJoinedGroup flag to true and removes no cache entries.
    // clearSession deletes this flag.
    override fun clearCache() {
        PreferencesManager.putBoolean("ExtrasHasAtLeastJoinedGroup", true)
    }

    // Returns the name inside the stored Country object. When that read throws, it falls back to
    // the ExtrasCountryName string that setCountry writes alongside the object.
    override fun getSessionToken(): String {
        return try {
            PreferencesManager.getObject("ExtrasCountry", Country::class.java).info.name
        } catch (e: Exception) {
            PreferencesManager.getString("ExtrasCountryName", "") ?: ""
        }
    }

    // Stores under ExtrasRememberedUsername, which getUserId reads back.
    override fun setSessionToken(token: String) {
        PreferencesManager.putString("ExtrasRememberedUsername", token)
    }

    // Reads the group-tagged EducationCache that setBenefits writes. A failure gives an empty
    // EducationCache.
    override fun getEducation(): EducationCache {
        return try {
            PreferencesManager.getObject("ExtrasGroupEducationCache", EducationCache::class.java)
        } catch (e: Exception) {
            EducationCache()
        }
    }

    // Writes the code and name as plain strings besides the full object, so getLocale and
    // getSessionToken can still answer when the object cannot be read.
    override fun setCountry(country: Country) {
        PreferencesManager.putString("ExtrasCountryCode", country.info.code)
        PreferencesManager.putString("ExtrasCountryName", country.info.name)
        PreferencesManager.putObject("ExtrasCountry", country)
    }

    override fun getConnectionSearchCache(): ConnectionSearchCache {
        return try {
            PreferencesManager.getObject(
                "ExtrasConnectionSearchCache",
                ConnectionSearchCache::class.java
            )
        } catch (e: Exception) {
            ConnectionSearchCache()
        }
    }

    override fun setVersion(version: VersionResponse) {
        PreferencesManager.putObject("ExtrasVersion", version)
    }

    // An empty list stores "". Otherwise blank entries are dropped before joining. Example:
    // ["shoes", " ", "bags"] becomes "shoes,bags", and a list of only blanks also stores "".
    override fun setSearchHistory(type: String, searchQuery: List<String>) {
        val string = if (searchQuery.isEmpty()) {
            ""
        } else {
            searchQuery
                .filter {
                    it.isNotBlank()
                }
                .joinToString(",")
        }
        PreferencesManager.putString("ExtrasSearchQueries_${type}", string)
    }

    // Wraps the suggestions so getConnectionSearchCache reads a ConnectionSearchCache back.
    override fun setSuggestions(data: SocialSuggestionsResponse) {
        PreferencesManager.putObject(
            "ExtrasConnectionSearchCache",
            ConnectionSearchCache(data)
        )
    }

    // Works like getSessionToken but returns the country code, falling back to ExtrasCountryCode.
    override fun getLocale(): String {
        return try {
            PreferencesManager.getObject("ExtrasCountry", Country::class.java).info.code
        } catch (e: Exception) {
            PreferencesManager.getString("ExtrasCountryCode", "") ?: ""
        }
    }

    // Reads the legacy name string, the legacy locale_info object and the current ExtrasCountry
    // object before deciding. The current object is returned whenever it is present or
    // readFromLegacy is false.
    override fun getCountry(readFromLegacy: Boolean): Country? {
        return try {
            val legacyCountry = PreferencesManager.getString("country")
            val country = PreferencesManager.getObject(
                "locale_info",
                LocaleInfoLegacy::class.java
            )
            val country_gen = PreferencesManager.getObject(
                "ExtrasCountry",
                Country::class.java
            )
            // Builds a Country from the legacy "locale_info" object and the legacy "country" name
            // string. timezone is left empty, and missing fields default to "", false, an empty
            // list or 0.
            if (country_gen == null && readFromLegacy) {
                val data = CountryInfoResponse(
                    code = country.code ?: "",
                    has_group = country.hasGroup ?: false,
                    home = country.home ?: arrayListOf(),
                    name = legacyCountry,
                    timezone = "",
                    version = country.version ?: 0
                )
                // This local country shadows the legacy locale_info value read above.
                val country = Country(data)
                // The legacy keys are removed and the converted Country is stored under
                // ExtrasCountry, so later calls take the else branch.
                PreferencesManager.remove("country")
                PreferencesManager.remove("locale_info")
                PreferencesManager.putObject("ExtrasCountry", country)
                country
            } else {
                country_gen
            }
        } catch (e: Exception) {
            // Any exception in the reads or the conversion returns a plain re-read of
            // ExtrasCountry, without migrating.
            PreferencesManager.getObject("ExtrasCountry", Country::class.java)
        }
    }

    // Stores the list tagged with the group id under ExtrasGroupEducationCache, which getEducation
    // reads.
    override fun setBenefits(id: Int, list: List<Others>) {
        PreferencesManager.putObject("ExtrasGroupEducationCache", EducationCache(groupId = id, content = list))
    }

    // Returns the object that setVersion stores. clearSession removes it.
    override fun getVersion(): VersionResponse? {
        return PreferencesManager.getObject("ExtrasVersion", VersionResponse::class.java)
    }

    // Returns the ExtrasJWT value that setAuthToken writes.
    override fun getDeviceName(): String {
        return PreferencesManager.getString("ExtrasJWT")
    }

    // Stores content with no group id under ExtrasEducationCache, which getEducationCache reads.
    override fun setBenefitList(list: List<Others>) {
        PreferencesManager.putObject("ExtrasEducationCache", EducationCache(content = list))
    }

    // Writes ExtrasRefreshToken, which getDeviceId returns when no session token is preferred or
    // found.
    override fun setDeviceId(token: String) {
        PreferencesManager.putString("ExtrasRefreshToken", token)
    }

    // Parses ExtrasUser with Moshi, and a parse failure counts as no user. The legacy path runs
    // only when this gives null and readFromLegacy is set.
    override fun getUser(readFromLegacy: Boolean): User? {
        val adapter = Moshi.Builder().build().adapter(User::class.java)
        val userString = PreferencesManager.getString("ExtrasUser")
        var user = try {
            adapter.fromJson(userString)
        } catch (e: Exception) {
            null
        }
        // Migrate a user saved in the legacy format to the current one
        if (user == null && readFromLegacy) {
            val userLegacy = PreferencesManager.getObject(
                "user",
                UserLegacy::class.java
            )
            val profileLegacy = PreferencesManager.getObject(
                "profile",
                MetaLegacy::class.java
            )
            // With no legacy user, nothing is migrated or written and the method returns null.
            if (userLegacy == null) return null
            // The legacy token is read before removeKeys deletes session_token below, and
            // setDeviceId then saves it.
            val token = PreferencesManager.getString("session_token", "")
            // Legacy profile groups are mapped with id 0 and name "" for null fields. No profile
            // gives no groups.
            val groups = (profileLegacy?.groups ?: emptyList())
                .map { GroupResponse(id = it.id ?: 0, name = it.name ?: "")}
            // The stored group_id, defaulting to 0, picks the current group. Example: group_id 7
            // with legacy groups 3 and 7 selects group 7, which setGroup then saves.
            val groupId: Int = PreferencesManager.getInt("group_id", 0)
            val group: GroupResponse? = groups.find { it.id == groupId }
            user = User(
                userLegacy.birthdate,
                userLegacy.description,
                DisplayPhoto(),
                userLegacy.email,
                userLegacy.first_name,
                userLegacy.middle_name,
                userLegacy.gender,
                User.Groups(groups),
                userLegacy.id,
                false,
                userLegacy.last_name,
                Location(),
                null,
                User.Options(
                    "",
                    emptyList(),
                    User.Options.Procurement(
                        false,
                        false
                    )
                ),
                userLegacy.user_role,
                null,
                userLegacy.status,
                userLegacy.user_type.replace("[","").replace("]","").replace("\"","").split(","),
                emptyList(),
                User.UserStats(),
                userLegacy.username,
                null,
                null,
                null,
                "",
                ""
            )
            // Saving under ExtrasUser lets the next call parse the user directly and skip this
            // migration.
            setUser(user)
            setDeviceId(token)
            group?.let {
                setGroup(it)
            }
            // Only the legacy user and session_token keys are removed here. profile and group_id
            // stay.
            removeKeys(
                "user",
                "session_token"
            )
        }
        return user
    }

    override fun setConnections(key: String, data: GetConnectionResponse) {
        PreferencesManager.putObject(
            "ExtrasConnectionFollowingCache_${key}",
            ConnectionFollowingCache(data)
        )
    }

    // Stores the group that getGroup returns. The getUser migration also calls this.
    override fun setGroup(data: GroupResponse) {
        PreferencesManager.putObject("ExtrasGroup", data)
    }

    override fun saveMessageCache(messageCache: MessageCache) {
        PreferencesManager.putObject("ExtrasMessageCache", messageCache)
    }

    // A null read or any exception gives a MessageCache over an empty list, so the result is never
    // null.
    override fun getMessageCache(): MessageCache {
        return try {
            PreferencesManager.getObject("ExtrasMessageCache", MessageCache::class.java) ?: MessageCache(ArrayList())
        } catch (e: Exception) {
            MessageCache(ArrayList())
        }
    }
}
