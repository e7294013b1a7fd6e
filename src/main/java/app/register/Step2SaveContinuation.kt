/*
 * Runs every check and gathers all failures into one list, so the screen can show them together.
 * The state reads Complete during the checks and ends as Error with the list or as Idle once the
 * preferences are written; only the server lookup runs on the IO context.
 */
package app.register

import app.model.enums.ProfileContactType
import app.register.RegisterStep2ViewModel.State
import app.validation.errors.ErrorCode
import kotlinx.coroutines.withContext

// Validates the step-2 form (the mobile number is checked with the server only for
// e-mail sign-ups) and stores the entered values in the cached preferences.
internal suspend fun RegisterStep2ViewModel.saveStep2() {
                    state.value = State.Complete
                    val errors = mutableListOf<ErrorCode>()
                    if (firstNameValue.isBlank()) errors.add(ErrorCode.FirstNameRequired)
                    if (lastNameValue.isBlank())  errors.add(ErrorCode.LastNameRequired)
                    // The gender is held in email (the radio buttons write it there).
                    if (emailValue.isBlank())     errors.add(ErrorCode.GenderRequired)

                    if (accountType == ProfileContactType.EMAIL) {
                        if (countryCodeValue.isBlank()) {
                            errors.add(ErrorCode.MobileNumberRequired)
                        } else {
                            val locale = appCacheRepository.getLocale()
                            // The formatted number is what gets validated and looked up; the raw
                            // countryCodeValue is what is stored below.
                            val number = mobileNumberValidator.formatNumber(countryCodeValue, locale)
                            if (!mobileNumberValidator.isValidMobile(number, locale)) {
                                errors.add(ErrorCode.MobileNumberInvalid)
                            } else {
                                val response = withContext(ioCoroutineContext) {
                                    userRepository.checkIfMobileNumberIsTaken(number)
                                }
                                response.error?.let {
                                    // A SpammedApiCallError is dropped, so a rate-limited lookup
                                    // does not block the save by itself; any other error code is
                                    // reported.
                                    if (it.code != ErrorCode.SpammedApiCallError) errors.add(it.code)
                                }
                                // Only a payload of exactly true means the number is taken; false
                                // or null passes.
                                if (response.successPayload == true) {
                                    errors.add(ErrorCode.MobileNumberAlreadyUsed)
                                }
                            }
                        }
                    }

                    // Example: blank first name and gender with a blank number on an e-mail
                    // sign-up gives Error with FirstNameRequired, GenderRequired and
                    // MobileNumberRequired.
                    if (errors.isNotEmpty()) {
                        state.value = State.Error(errors = errors)
                    } else {
                        val preferences = appCacheRepository.getPreferencesSettings()
                        val profileSettings = preferences.profileSettings
                        // The copy keeps every other cached setting and clears skipStep3.
                        appCacheRepository.setPreferences(
                            preferences.copy(
                                firstName = firstNameValue,
                                lastName = lastNameValue,
                                mobileNumber = countryCodeValue,
                                gender = emailValue,
                                profileSettings = profileSettings.copy(skipStep3 = false),
                            )
                        )
                        state.value = State.Idle
                    }
                }
