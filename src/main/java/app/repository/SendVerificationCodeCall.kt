/*
 * Sends a registration verification body placing the value under email or mobile_number by type;
 * other types send neither.
 */
package app.repository

import com.peldalix.normezo.entity.http.request.registration.VerificationBody

private suspend fun UserRepository.sendVerificationCodeCall(type: String, value: String) = userService.verifyRegistration(
    VerificationBody(
        type,
        if (type == "email") value else null,
        if (type == "mobile_number") value else null
    )
)
