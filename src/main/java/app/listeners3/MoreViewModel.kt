/*
 * Turns the remote menu configuration for the cached locale into LiveData flags and texts for the
 * "more" screen. The init block computes every value once. A section toggle depends on whether its
 * config list is non-empty, and an item flag on whether that list contains the item's description.
 * A disabled section forces all of its items to false. The nested factory builds the model for
 * ViewModelProvider. reload builds a second model from the same repositories and copies its values
 * across, so observers of these LiveDatas see the refreshed state.
 */
package app.listeners3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.enums.NavigationItem
import app.repository.AppCache
import remoteconfig.RemoteConfigReader

class MoreViewModel(
    private val appCacheRepository: AppCache,
    remoteConfigRepository: RemoteConfigReader
) : ViewModel() {

    val chatEnabled       = MutableLiveData<Boolean>()
    val profileEnabled    = MutableLiveData<Boolean>()
    val cpdEnabled        = MutableLiveData<Boolean>()
    val otherEnabled      = MutableLiveData<Boolean>()
    val accountEnabled    = MutableLiveData<Boolean>()

    val messagesVisible          = MutableLiveData<Boolean>()
    val groupsVisible            = MutableLiveData<Boolean>()
    val likedPostsVisible        = MutableLiveData<Boolean>()

    val dradeRiaVisible        = MutableLiveData<Boolean>()
    val savedVisible             = MutableLiveData<Boolean>()

    val eventsVisible            = MutableLiveData<Boolean>()
    val pendingDiscussionsVisible = MutableLiveData<Boolean>()

    val helpVisible      = MutableLiveData<Boolean>()
    val settingsVisible  = MutableLiveData<Boolean>()
    val logoutVisible    = MutableLiveData<Boolean>()

    val footerText       = MutableLiveData<String>("")
    val headerText       = MutableLiveData<String>("")
    val titleText        = MutableLiveData<String>("")



    /**
     * LiveData.setValue must run on the main thread, so this model, and reload, which constructs
     * another one, have to be created there.
     */
    init {
        val menu = remoteConfigRepository.getMenuTabConfig(appCacheRepository.getLocale())
        val globalSettings = remoteConfigRepository.getGlobalConfig()

        // master toggles
        chatEnabled.value   = menu.isChatEnabled
        // A section counts as enabled when its config list has at least one entry; chat is the
        // only toggle read directly from a flag.
        profileEnabled.value = menu.profile.isNotEmpty()
        cpdEnabled.value     = menu.cpd.isNotEmpty()
        otherEnabled.value   = menu.other.isNotEmpty()
        accountEnabled.value = menu.account.isNotEmpty()

        // texts
        if (appCacheRepository.getLocale().equals("ID", ignoreCase = true)) {
            // Locale "ID" in any case selects the Indonesian texts, and every other locale gets
            // English; title holds the privacy policy, header the user agreement and footer the
            // FAQ.
            titleText.value  = globalSettings.privacyPolicy.indonesian
            headerText.value = globalSettings.userAgreement.indonesian
            footerText.value = globalSettings.faq.indonesian
        } else {
            titleText.value  = globalSettings.privacyPolicy.english
            headerText.value = globalSettings.userAgreement.english
            footerText.value = globalSettings.faq.english
        }

        // profile section logic
        if (profileEnabled.value == true) {
            // A missing country or info counts as no group, so the groups item stays hidden even
            // when the config lists it.
            val hasGroupInCountry = appCacheRepository.getCountry(true)?.info?.has_group ?: false
            messagesVisible.value      = menu.profile.contains(NavigationItem.MESSAGES.description)
            groupsVisible.value        = menu.profile.contains(NavigationItem.GROUPS.description)
                    && hasGroupInCountry
            likedPostsVisible.value    = menu.profile.contains(NavigationItem.LIKED_POSTS.description)
        } else {
            messagesVisible.value      = false
            groupsVisible.value        = false
            likedPostsVisible.value    = false
        }

        // cpd section logic
        if (cpdEnabled.value == true) {
            dradeRiaVisible.value = menu.cpd.contains(NavigationItem.CPD_HISTORY.description)
            savedVisible.value      = menu.cpd.contains(NavigationItem.SAVED.description)
        } else {
            dradeRiaVisible.value = false
            savedVisible.value      = false
        }

        // other section logic
        if (otherEnabled.value == true) {
            eventsVisible.value = menu.other.contains(NavigationItem.EVENTS.description)

            // A null user or role gives false, so only a role equal to "moderator", ignoring case,
            // counts as a moderator.
            val isModerator = appCacheRepository.getUser(true)?.role
                ?.equals("moderator", ignoreCase = true) == true
            // Non-moderators never see pending discussions. If that is the only entry, e.g. other
            // = [PENDING_DISCUSSIONS], the whole section is switched off here, and eventsVisible
            // has already come out false from the same list.
            pendingDiscussionsVisible.value = if (isModerator) {
                menu.other.contains(NavigationItem.PENDING_DISCUSSIONS.description)
            } else {
                if (menu.other.size == 1
                    && menu.other.first() == NavigationItem.PENDING_DISCUSSIONS.description
                ) {
                    // nothing else in other, so the entire section must be hidden
                    otherEnabled.value = false
                }
                false
            }

        } else {
            eventsVisible.value              = false
            pendingDiscussionsVisible.value  = false
        }

        // account section logic
        if (accountEnabled.value == true) {
            helpVisible.value     = menu.account.contains(NavigationItem.HELP_AND_SUPPORT.description)
            settingsVisible.value = menu.account.contains(NavigationItem.SETTINGS.description)
            logoutVisible.value   = menu.account.contains(NavigationItem.LOGOUT.description)
        } else {
            helpVisible.value     = false
            settingsVisible.value = false
            logoutVisible.value   = false
        }
    }



    class MoreViewModelFactory(
        private val appCacheRepository: AppCache,
        private val remoteConfigRepository: RemoteConfigReader
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for any supertype of MoreViewModel; any
            // other class throws.
            if (modelClass.isAssignableFrom(MoreViewModel::class.java)) {
                return MoreViewModel(appCacheRepository, remoteConfigRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * remoteConfigRepository is only a constructor parameter, not a property, so it is kept here
     * for reload; init does not read this field.
     */
    private val remoteConfig = remoteConfigRepository

    /**
     * Reads the menu config and the texts again (the "more" tab's retry when back online): a fresh
     * model computes them as init does, and its values are copied into these LiveDatas.
     */
    fun reload() {
        // The fresh model repeats every init read, so the copied values reflect the current
        // locale, user and remote config; it serves only as a value source.
        val fresh = MoreViewModel(appCacheRepository, remoteConfig)
        // Values are copied one LiveData at a time in this order, so each observer fires as soon
        // as its own value is set, before the later flags are updated.
        listOf(
            chatEnabled to fresh.chatEnabled, profileEnabled to fresh.profileEnabled, cpdEnabled to fresh.cpdEnabled,
            otherEnabled to fresh.otherEnabled, accountEnabled to fresh.accountEnabled,
            messagesVisible to fresh.messagesVisible, groupsVisible to fresh.groupsVisible,
            likedPostsVisible to fresh.likedPostsVisible, dradeRiaVisible to fresh.dradeRiaVisible,
            savedVisible to fresh.savedVisible, eventsVisible to fresh.eventsVisible,
            pendingDiscussionsVisible to fresh.pendingDiscussionsVisible, helpVisible to fresh.helpVisible,
            settingsVisible to fresh.settingsVisible, logoutVisible to fresh.logoutVisible,
        ).forEach { (mine, reloaded) -> mine.value = reloaded.value }
        // The three String LiveDatas are copied the same way in their own list.
        listOf(footerText to fresh.footerText, headerText to fresh.headerText, titleText to fresh.titleText)
            .forEach { (mine, reloaded) -> mine.value = reloaded.value }
    }
}
