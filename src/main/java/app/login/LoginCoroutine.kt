/*
 * Signs a user in for LoginViewModel: it needs a cached country, then logs in and caches the user
 * on the IO context, stores the favorite job ids, the roles and a session token, and finally
 * publishes the user. Every exit clears loading, and failures post to events instead of setting
 * user.
 */
package app.login

import app.model.AppError
import app.validation.errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.login(email: String, password: String) {
    val country = this.appCache.getCountry(true)
    if (country == null) {
        this.events.postValue(AppError(ErrorCode.NoCountrySelected))
        loading.setValue(false)
        return
    }
    val result = withContext(this.ioCoroutineScope) {
        userRepository.loginAndCacheUser(
            email,
            password, country.info.name
        )
    }

    val user = result.successPayload
    // If there is no payload and no error, the function returns without posting anything and
    // leaves user unchanged.
    if (user == null) {
        result.error?.let { this.events.postValue(it) }
        loading.setValue(false)
        return
    }

    this.appCache.setFavoriteJobIds(user.groups?.items.orEmpty().map { it.id })

    val rolesResult = withContext(Dispatchers.IO) {
        roleRepository.getRoles(100)
    }

    rolesResult.successPayload?.let { this.appCache.setRoles(it) }

    this.appCache.setSessionToken(email)

    this.user.value = user
    loading.setValue(false)
}
