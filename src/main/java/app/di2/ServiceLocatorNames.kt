package app.di2

import app.api.HomeService
import app.repository.AppCache

/*
 * The service locator's entries under the names the home screen calls them by (HomeFragmentV2:
 * appComponent.appCache(), appComponent.homeService()); ServiceLocator names its getters otherwise.
 */

/** The app cache (ServiceLocator.getLogger). */
fun ServiceLocator.appCache(): AppCache = getLogger()

/** The home screen's API (ServiceLocator.getNotificationRepository). */
fun ServiceLocator.homeService(): HomeService = getNotificationRepository()
