package language

import app.repository.AppCache

/** The language the app's web pages are shown in; [name] is null when no locale is cached. */
class CurrentLanguage(val name: String?)

/** The cached locale of the user's country, as the CPD and self-assessment pages read it (getCountryLocales(true)). */
fun currentLanguage(appCache: AppCache): CurrentLanguage = CurrentLanguage(appCache.getCountryLocales(true)?.name)
