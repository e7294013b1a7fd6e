/*
 * Declares one contract through which callers obtain the app's shared dependencies: the API
 * services, the feed data source, local store, string provider, remote config reader and source,
 * error reporter, token authenticator, a Gson instance, an AppCache and a CompositeDisposable. It
 * holds no state, so the implementation decides whether each getter hands back a shared instance
 * or a new one.
 */
package app.di2

import app.api.ChatService
import app.api.AuthService
import app.api.ContentService
import app.api.CpdModuleService
import app.api.CpdService
import app.api.DrugService
import app.api.EventService
import app.api.FeedbackService
import app.api.GroupService
import app.api.HomeService
import app.api.InstallationService
import app.api.JobService
import app.api.LocationService
import app.api.NetworkApi
import app.api.NewsFeedApi
import app.api.OrganizationApi
import app.api.QuestionApi
import app.api.RoleApi
import app.api.TopicApi
import app.api.UploadService
import app.api.UserApi
import app.api.VersionApi
import app.cpd.db.FeedDataSource
import app.errors.ErrorReporter
import app.prefs.LocalStore
import app.prefs.StringProvider
import auth.AuthTokenAuthenticator
import app.repository.AppCache
import io.reactivex.disposables.CompositeDisposable
import remoteconfig.RemoteConfigReader
import remoteconfig.RemoteConfigSource
import com.google.gson.Gson

/**
 * Pick a getter by its return type. The getter names do not describe what they return: getLogger
 * gives an AppCache, getTracker gives a RemoteConfigReader and getResourceResolver gives a Gson.
 */
interface ServiceLocator {
    fun getSettingsRepository(): UserApi
    fun getAccountRepository(): NetworkApi
    fun getAuthRepository(): RoleApi
    fun getMediaStore(): FeedDataSource
    fun getAlertRepository(): AuthService
    fun getDeviceInfo(): OrganizationApi
    fun getFeedRepository(): TopicApi
    fun getGroupRepository(): FeedbackService
    fun getNotificationRepository(): HomeService
    fun getReactionRepository(): DrugService
    fun getTagRepository(): UploadService
    fun getSearchRepository(): QuestionApi
    fun getLocationRepository(): ContentService
    fun getUserRepository(): GroupService
    fun getConfig(): InstallationService
    fun getEventRepository(): CpdModuleService
    fun getSession(): VersionApi
    fun getCardRepository(): CpdService
    fun getLogger(): AppCache
    fun getPreferences(): LocalStore
    /**
     * This getter and getAnalytics both serve remote config, one as the reader and one as the
     * source.
     */
    fun getTracker(): RemoteConfigReader
    fun getAnalytics(): RemoteConfigSource
    fun getDispatcher(): LocationService
    fun getStorage(): ErrorReporter
    fun getPostRepository(): JobService
    fun getCommentRepository(): EventService
    fun getFollowRepository(): ChatService
    /**
     * Returns the token authenticator, not a network client.
     */
    fun getNetworkClient(): AuthTokenAuthenticator
    fun getImageLoader(): StringProvider
    fun getResourceResolver(): Gson
    fun getThemeProvider(): NewsFeedApi
    /**
     * Returns a CompositeDisposable even though the name suggests a chat repository.
     */
    fun getChatRepository(): CompositeDisposable
}
