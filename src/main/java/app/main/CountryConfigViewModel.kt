/*
 * Reads country-specific settings from the remote config, keyed by the locale held in the app
 * cache, and turns them into what the main screen needs: the navigation tab list, the post types
 * offered when creating a post, and whether groups and the home landing page are on. No getter
 * stores its result; each call asks the cache and the config reader again, so answers follow a
 * country change without a new view model. The nested factory builds it from the same two
 * dependencies for ViewModelProvider.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.PostCreateConfig
import app.data.JsonUtils
import app.model.enums.TabScreen
import app.repository.AppCache
import com.peldalix.normezo.entity.http.response.config.PostCreateConfigResponse
import remoteconfig.RemoteConfigReader

class CountryConfigViewModel(
    private val appCacheRepository: AppCache,
    val remoteConfigRepository: RemoteConfigReader
) : ViewModel() {

    fun getConfigTabs(): List<String> {
        return remoteConfigRepository.getNavigationTabsConfig(appCacheRepository.getLocale()).tabs
    }

    val postCreateTypes: List<PostCreateConfig.PostType>
        get() {
            val countryCode = appCacheRepository.getLocale()
            // The key is the prefix, then the lowercased country code, then "_post_create"; a
            // locale of "SG" gives prefix + "sg_post_create".
            val json: String =
                remoteConfigRepository.getSource()
                    .getString(remoteConfigRepository.getPrefix() + countryCode.lowercase() + "_post_create")

            val default = listOf(
                PostCreateConfig.PostType.Job,
                PostCreateConfig.PostType.Discussion,
                PostCreateConfig.PostType.Update
            )

            val config: PostCreateConfig

            // A null or empty value gives the default trio Job, Discussion, Update in that order.
            if (json.isNullOrEmpty()) {
                config = PostCreateConfig(default)
            } else {

                val optionsStr: List<String>? =
                    JsonUtils.parseJsonOrDefault(json, PostCreateConfigResponse(), PostCreateConfigResponse::class.java).options

                // When the parsed response carries no options list, the same three names are used.
                // An empty list is kept as it is and gives an empty result, not the default.
                val options = optionsStr ?: listOf("job", "discussion", "update")

                val names: MutableList<String> =
                    ArrayList<String>(options.size)
                // Names are trimmed and lowercased, so " Job " and "JOB" both match "job".
                for (item in options) {
                    names.add(
                        item.trim().lowercase()
                    )
                }

                val selected: MutableList<PostCreateConfig.PostType> =
                    ArrayList<PostCreateConfig.PostType>()
                // The order comes from the config, unknown names are dropped and repeats are kept.
                // For example, ["update", "poll", "Job"] gives [Update, Job].
                for (name in names) {
                    val match: PostCreateConfig.PostType? = when (name) {
                        "job" -> PostCreateConfig.PostType.Job
                        "discussion" -> PostCreateConfig.PostType.Discussion
                        "update" -> PostCreateConfig.PostType.Update
                        else -> null
                    }
                    if (match != null) selected.add(match)
                }

                config = PostCreateConfig(selected)
            }

            return config.options
        }

    /** The post types the create-post sheet offers: [postCreateTypes] (app.ui.ActionClickListener kind 3). */
    val postTypes: List<PostCreateConfig.PostType>
        get() = postCreateTypes

    fun isGroupsEnabled(): Boolean {
        val countryCode = appCacheRepository.getLocale().uppercase()

        // For "PH" in any letter case this is always false, whatever the tab config says. Other
        // countries need "groups" in their tab list.
        return if (countryCode != "PH") {
            remoteConfigRepository.getNavigationTabsConfig(
                appCacheRepository.getLocale()
            ).tabs.contains("groups")
        } else {
            false
        }
    }

    fun isHomeLandingEnabled(): Boolean {
        // Only the first five configured tabs count. A home landing entry in sixth place or later
        // gives false.
        return remoteConfigRepository.getNavigationTabsConfig(
            appCacheRepository.getLocale()
        ).tabs.take(5).contains(TabScreen.HOME_LANDING.description)
    }

    /** The locale of the country chosen (cached with the country), read again after a change. */
    fun getCountryLocale() = appCacheRepository.getCountryLocales(true)

    class CountryConfigViewModelFactory(
        private val appCacheRepository: AppCache,
        private val remoteConfigRepository: RemoteConfigReader
    ) : ViewModelProvider.Factory {

        // isAssignableFrom also accepts a supertype such as ViewModel itself, and gets a
        // CountryConfigViewModel back. Any other class throws.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CountryConfigViewModel::class.java)) {
                return CountryConfigViewModel(appCacheRepository, remoteConfigRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
