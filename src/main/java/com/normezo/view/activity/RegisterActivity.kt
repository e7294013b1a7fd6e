/*
 * Sets up a sign-up screen. The register button clears the errors on the email and password
 * fields, and the password field shows a show/hide toggle only while it holds text. Tapping the
 * toggle switches the field between masked and plain input. The login link and the back action
 * each start another activity, finish this one and play a slide animation. A CallbackManager
 * created in onCreate is handed every activity result through onActivityResult.
 */
package com.normezo.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.CallbackManager
import com.google.android.material.textfield.TextInputLayout
import com.normezo.R
import app.misc.AppState
import app.ui.util.setOnDebouncedClickListener as setDebouncedOnClickListener
import com.normezo.v5.screens.login.LoginSignupActivity as LoginActivity
import com.normezo.v5.screens.initial.InitialActivity as LandingActivity

class RegisterActivity : BaseActivity() {
    /**
     * Null until onCreate creates it; the ?. call in onActivityResult skips forwarding while it is
     * still null.
     */
    private var mCallbackManager: CallbackManager? = null
    /**
     * True while the password shows as plain text; it starts false, so the first toggle tap
     * switches to visible text.
     */
    private var mVisibility = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_register_page_1)

        // btnRegister
        findViewById<Button>(R.id.btnRegister).setDebouncedOnClickListener {
            // Setting error to null on each layout removes any message shown there, so every press
            // starts both fields with no error.
            val inputLayouts = arrayOf<TextInputLayout>(
                    findViewById<TextInputLayout>(R.id.inputEmail),
                    findViewById<TextInputLayout>(R.id.inputPassword))
            for (inputLayout in inputLayouts) {
                inputLayout.error = null
            }
        }

        mCallbackManager = CallbackManager.Factory.create()

        intent.extras?.getBoolean("is_fb")

        val etPassword = findViewById<EditText>(R.id.etPassword)

        etPassword?.addTextChangedListener(object : TextWatcher {
            // Runs after each edit: typing a first character shows the toggle, and deleting the
            // last one hides it with GONE, which also frees its layout space.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    findViewById<TextView>(R.id.tvPasswordToggle)?.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvPasswordToggle)?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // Don't need this
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Don't need this
            }
        })

        val termsText = resources.getString(R.string.all_termsconditions)
        val termsTerms = resources.getString(R.string.all_termsconditions_terms)
        val termsPrivacy = resources.getString(R.string.all_termsconditions_privacy)

        // tvLogin
        findViewById<TextView>(R.id.tvLogin)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Finishing right after starting the login screen removes this screen from the
                // back stack, and the transition set after finish applies the slide animation.
                startActivity(Intent(getActivity(), LoginActivity::class.java))
                finish()
                overridePendingTransition(R.anim.anim_slide_in_right,
                        R.anim.anim_slide_out_right)
            }
        })


        // tvPasswordToggle
        findViewById<TextView>(R.id.tvPasswordToggle)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // The flag flips first, so the branch below applies the new state: false becomes
                // true and shows the text.
                mVisibility = !mVisibility

                // Change the visibility of the text + change the toggle text
                if (mVisibility) {
                    findViewById<TextView>(R.id.tvPasswordToggle)?.text =
                            getString(R.string.password_toggle_hide)
                    // The visible-password variation with the text class shows the characters; the
                    // else branch uses the password variation to mask them again.
                    findViewById<EditText>(R.id.etPassword)?.inputType =
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    findViewById<TextView>(R.id.tvPasswordToggle)?.text =
                            getString(R.string.password_toggle_show)
                    findViewById<EditText>(R.id.etPassword)?.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                // Move cursor to end of text
                val pos = findViewById<EditText>(R.id.etPassword)?.text?.length
                if (pos != null) {
                    findViewById<EditText>(R.id.etPassword)?.setSelection(pos)
                }

                // Match the email field's typeface
                findViewById<EditText>(R.id.etPassword)?.setTypeface(findViewById<EditText>(R.id.etEmail)?.typeface)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the callback manager sees each request and result code.
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A registerSource of 0 returns to the landing screen, and any other value goes to the
        // login screen; both paths then finish this activity.
        if (AppState.registerSource == 0) {
            startActivity(Intent(getActivity(), LandingActivity::class.java))
        } else {
            startActivity(Intent(getActivity(), LoginActivity::class.java))
        }
        finish()
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

}
