/*
 * Adds no-argument shortcuts to AppCache; the user, country and country-locales versions each pass
 * true as their single flag.
 */
package app.repository

import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.v5.entities.GroupResponse

fun AppCache.getUser(): User? = getUser(true)

fun AppCache.getGroup(): GroupResponse? = getGroup()

fun AppCache.getCountry(): Country? = getCountry(true)

/**
 * Here true is passed as isFilter.
 */
fun AppCache.getCountryLocales(): CountryLocalesResponse? = getCountryLocales(true)
