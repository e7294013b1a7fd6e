/*
 * Sends an email verification code for the user of the "more" screen and applies the outcome to
 * that fragment. On a successful payload it marks the cached user verified, hides the verification
 * banner, closes the verification dialog, shows a success sheet and re-identifies the user for
 * analytics. On an error it maps the error code to a localized message in the verification dialog.
 */
package app.listeners3

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.peldalix.normezo.entity.http.request.profile.emailverification.VerifyCodeBody
import com.normezo.R
import com.normezo.v5.screens.main.others.MoreFragment
import app.analytics.Analytics
import emailverification.BottomSheetFragment
import app.validation.errors.ErrorCode
import app.model.enums.ContactChannel
import app.utils.LocaleUtils

class VerifyCodeAction(
    private val fragment: MoreFragment,
    private val code:       String
) {
    suspend fun run() {
        val result = fragment.userRepository.verifyCode(
            ContactChannel.EMAIL.description,
            VerifyCodeBody(code)
        )

        val payload = result.successPayload
        val err = result.error

        // Any other outcome, either a payload with success false and no error or neither of the
        // two, changes nothing.
        if (payload != null && payload.success) {
                with(fragment) {
                    val user = appCache.getUser(true)
                    user?.isEmailVerified = true
                    // The updated user is written back, so later reads of the cache see
                    // isEmailVerified as true.
                    appCache.setUser(user!!)
                    requireView()
                        .findViewById<RelativeLayout>(R.id.rl_email_verification_banner)
                        .visibility = View.GONE
                    dismissEmailVerificationDialog()
                    // The sheet is shown only while the fragment is at least resumed, because a
                    // FragmentManager transaction after the state is saved would throw; otherwise
                    // the success is applied without it.
                    if(this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                        BottomSheetFragment().show(requireActivity().supportFragmentManager,"EmailVerificationSuccessTag")
                    }
                    // The analytics identity is refreshed with the new verified state and with
                    // whether the device appears rooted.
                    Analytics.Events.identifyUser(appCache, com.scottyab.rootbeer.RootBeer(requireContext()).isRooted)

                }
        } else if (err != null) {
            val emailDialog = fragment.emailVerificationDialog
            // Three known codes get their own strings, and every other code falls back to the
            // generic error; when the dialog is null, no message is shown.
            when (err.code) {
                ErrorCode.VerificationCodeExpired -> {
                    emailDialog?.setErrorMessage(
                        LocaleUtils.getLocalizedString(
                            fragment.context, R.string.error_verification_code_expired,LocaleUtils.getLanguage()
                        )
                    )
                }

                ErrorCode.VerificationCodeError -> {
                    emailDialog?.setErrorMessage(
                        LocaleUtils.getLocalizedString(
                            fragment.context, R.string.error_code_verification,LocaleUtils.getLanguage()
                        )
                    )
                }

                ErrorCode.VerificationCodeIncorrect -> {
                    emailDialog?.setErrorMessage(
                        LocaleUtils.getLocalizedString(
                            fragment.context, R.string.verification_code_error,LocaleUtils.getLanguage()
                        )
                    )
                }

                else -> {
                    emailDialog?.setErrorMessage(
                        LocaleUtils.getLocalizedString(
                            fragment.context, R.string.error_generic,LocaleUtils.getLanguage()
                        )
                    )
                }
            }
        }
    }
}
