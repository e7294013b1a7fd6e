/*
 * Reads JSON strings from a RemoteConfigSource and maps them into app config objects. Each key is
 * built from the fixed production_ prefix, a lowercased country code where one is given, and a
 * suffix. Most getters return defaults with features off for an empty string. Otherwise they parse
 * through JsonUtils.parseJsonOrDefault with an empty response object as the default, then replace
 * each null field with false, 0, an empty list, an empty CountryURL or an empty string. The reader
 * does not initialize or fetch the source; it only reads the current values.
 */
package remoteconfig

import app.config.LoginConfig
import app.config.MenuTabConfig
import app.config.NavigationTabConfig
import app.config.SearchConfig
import app.config.SupportUrlConfig
import app.data.JsonUtils
import com.peldalix.normezo.entity.http.response.config.GlobalConfigResponse
import com.peldalix.normezo.entity.http.response.config.LoginConfigResponse
import com.peldalix.normezo.entity.http.response.config.MenuTabConfigResponse
import com.peldalix.normezo.entity.http.response.config.NavigationTabConfigResponse
import com.peldalix.normezo.entity.http.response.config.SearchConfigResponse

class RemoteConfigReader(private val source: RemoteConfigSource) {
    
    /**
     * Every key starts with this prefix. For example, country "DE" with login gives
     * production_de_login.
     */
    private val prefix = "production_"

    /** The config source and key prefix, for screens that read a key of their own. */
    fun getSource(): RemoteConfigSource = source

    fun getPrefix(): String = prefix

    /**
     * With RemoteConfigImpl this key has an in-app default, so an empty value here means that
     * default was not applied.
     */
    fun getGlobalConfig(): SupportUrlConfig {
        val json = source.getString(prefix + "global")
        if (json.isEmpty()) return SupportUrlConfig(
            isEnabled = false,
            isWebUrlSupported = false,
            supportedDownloadFormats = emptyList(),
            supportedWebUrls = emptyList(),
            faq = GlobalConfigResponse.CountryURL(),
            privacyPolicy = GlobalConfigResponse.CountryURL(),
            userAgreement = GlobalConfigResponse.CountryURL(),
            ptUrl = ""
        )
        // An empty GlobalConfigResponse is passed as the parse default, and the null checks below
        // then give the off values.
        val response = JsonUtils.parseJsonOrDefault(json, GlobalConfigResponse(), GlobalConfigResponse::class.java)
        return SupportUrlConfig(
            isEnabled = response.isLeanPlumEnabled ?: false,
            isWebUrlSupported = response.isUrlFilterEnabled ?: false,
            supportedDownloadFormats = response.supportedDownloadFormats ?: emptyList(),
            supportedWebUrls = response.supportedWebUrls ?: emptyList(),
            faq = response.faq ?: GlobalConfigResponse.CountryURL(),
            privacyPolicy = response.privacyPolicy ?: GlobalConfigResponse.CountryURL(),
            userAgreement = response.userAgreement ?: GlobalConfigResponse.CountryURL(),
            ptUrl = response.ptUrl ?: ""
        )
    }

    fun getLoginConfig(countryCode: String): LoginConfig {
        // lowercase() uses the root locale, so "TR" becomes "tr" whatever the device language.
        val json = source.getString(prefix + countryCode.lowercase() + "_login")
        // An empty value turns mobile number support off.
        if (json.isEmpty()) return LoginConfig(false)
        val response = JsonUtils.parseJsonOrDefault(json, LoginConfigResponse(), LoginConfigResponse::class.java)
        return LoginConfig(response.hasMobileNumberSupport ?: false)
    }

    fun getNavigationTabsConfig(countryCode: String): NavigationTabConfig {
        val json = source.getString(prefix + countryCode.lowercase() + "_navigation_tabs")
        // Unlike the other getters, there is no empty check here. An empty value goes straight to
        // the parser, and a null mainTabs gives no tabs.
        val response = JsonUtils.parseJsonOrDefault(json, NavigationTabConfigResponse(), NavigationTabConfigResponse::class.java)
        return NavigationTabConfig(response.mainTabs ?: emptyList())
    }

    /**
     * The Menu tab's sections for a country (key "<prefix><country>_menu_tabs", beside
     * "_navigation_tabs"); an empty or unparseable value gives no sections and chat off.
     */
    fun getMenuTabConfig(countryCode: String): MenuTabConfig {
        // The country code is lowercased here too, so "DE" and "de" read the same key.
        val json = source.getString(prefix + countryCode.lowercase() + "_menu_tabs")
        if (json.isEmpty()) return MenuTabConfig()
        val response = JsonUtils.parseJsonOrDefault(json, MenuTabConfigResponse(), MenuTabConfigResponse::class.java)
        return MenuTabConfig(
            profile = response.profile ?: emptyList(),
            cpd = response.cpd ?: emptyList(),
            other = response.other ?: emptyList(),
            account = response.account ?: emptyList(),
            isChatEnabled = response.isChatEnabled ?: false
        )
    }

    fun getSearchConfig(countryCode: String): SearchConfig {
        val json = source.getString(prefix + countryCode.lowercase() + "_search")
        // An empty value turns facetting off on both the landing page and the results page.
        if (json.isEmpty()) return SearchConfig(false, false)
        val response = JsonUtils.parseJsonOrDefault(json, SearchConfigResponse(), SearchConfigResponse::class.java)
        // Both flags are read from landingConfig, so a missing landingConfig turns both off.
        return SearchConfig(
            isFacettingEnabledOnSearchLanding = response.landingConfig?.isFacettingEnabled ?: false,
            isFacettingEnabledOnSearchResults = response.landingConfig?.isFacettingEnabled ?: false
        )
    }

    /**
     * The join-group pop-up of the news feed for a country (key "<prefix><country>_newsfeed_popup");
     * an empty or unparseable value gives interval 0 with the pop-up off.
     */
    fun getNewsFeedPopUpConfig(countryCode: String): app.config.GroupPopUpConfig {
        // The key follows the same pattern, for example production_de_newsfeed_popup for "DE".
        val json = source.getString(prefix + countryCode.lowercase() + "_newsfeed_popup")
        if (json.isEmpty()) return app.config.GroupPopUpConfig()
        val response = JsonUtils.parseJsonOrDefault(json, com.peldalix.normezo.entity.http.response.config.GroupPopUpConfigResponse(),
            com.peldalix.normezo.entity.http.response.config.GroupPopUpConfigResponse::class.java)
        return app.config.GroupPopUpConfig(response.displayInterval ?: 0, response.hasJoinGroupPopUp ?: false)
    }
}
