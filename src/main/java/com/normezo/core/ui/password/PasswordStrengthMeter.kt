/*
 * Rates a password by its length and by how many of four character classes it uses. It shows the
 * result in an inflated layout as up to four enabled bars, bar background colours, a coloured
 * state icon and a hint text. updateStrength does everything in one pass: it counts characters per
 * class and derives the number of classes present. From that number and the length it then sets
 * the enabled bars with the icon, the bar colours and the hint in three separate steps. Every
 * branch writes every view it touches, so each call fully replaces what the previous call showed.
 */
package com.normezo.core.ui.password

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.normezo.core.R

import app.databinding.LayoutPasswordStrengthMeterBinding

class PasswordStrengthMeter(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflates without attaching so the inflated root can be added to this frame explicitly and
     * then bound; the bars, icon and text written below all come from this binding.
     */
    val binding = LayoutPasswordStrengthMeterBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_password_strength_meter, this, false).also {
        addView(it)
    })

    fun updateStrength(password: String) {
        var uppercase = 0
        var lowercase = 0
        var numbers = 0
        var special = 0

        for (c in password.toCharArray()) {
            // Digits are tested before case, so anything that is neither a digit nor a cased
            // letter, such as a space or punctuation, counts as special.
            when {
                c.isDigit() -> numbers++
                c.isLowerCase() -> lowercase++
                c.isUpperCase() -> uppercase++
                else -> special++
            }
        }

        // total is the number of distinct classes present, from 0 to 4; an empty password gives 0
        // and length 0, so it takes the under-8 branches below.
        var total = 0
        if (lowercase > 0) total++
        if (uppercase > 0) total++
        if (numbers > 0) total++
        if (special > 0) total++

        if (password.length < 8) {
            // Length is checked before classes, so a short password shows one bar whatever its
            // mix.
            binding.strengthBar1.isEnabled = true
            binding.strengthBar2.isEnabled = false
            binding.strengthBar3.isEnabled = false
            binding.strengthBar4.isEnabled = false
            binding.strengthIcon.setImageResource(R.drawable.ic_state_red)
        } else if (total <= 2) {
            // Reached with 8 or more characters and at most two classes; for example "abcdefgh"
            // (one class) lights two bars.
            binding.strengthBar1.isEnabled = true
            binding.strengthBar2.isEnabled = true
            binding.strengthBar3.isEnabled = false
            binding.strengthBar4.isEnabled = false
            binding.strengthIcon.setImageResource(R.drawable.ic_state_yellow)
        } else if (total <= 3 || password.length < 12) {
            // Three bars when three classes are present, or all four with fewer than 12
            // characters; for example "Password1" (9 characters, three classes) lands here.
            binding.strengthBar1.isEnabled = true
            binding.strengthBar2.isEnabled = true
            binding.strengthBar3.isEnabled = true
            binding.strengthBar4.isEnabled = false
            binding.strengthIcon.setImageResource(R.drawable.ic_state_yellow)
        } else {
            // Reached only with 12 or more characters and all four classes, as in "Passw0rd!xyz".
            binding.strengthBar1.isEnabled = true
            binding.strengthBar2.isEnabled = true
            binding.strengthBar3.isEnabled = true
            binding.strengthBar4.isEnabled = true
            binding.strengthIcon.setImageResource(R.drawable.ic_state_green)
        }

        // Same condition as the all-bars branch above, so the green colouring appears exactly when
        // four bars are lit.
        if (password.length >= 12 && total > 3) {
            binding.strengthBar1.setBackgroundResource(R.drawable.bg_prog_strength_green)
            binding.strengthBar2.setBackgroundResource(R.drawable.bg_prog_strength_green)
            binding.strengthBar3.setBackgroundResource(R.drawable.bg_prog_strength_green)
            binding.strengthBar4.setBackgroundResource(R.drawable.bg_prog_strength_green)
        } else {
            binding.strengthBar1.setBackgroundResource(R.drawable.bg_prog_strength_red)
            binding.strengthBar2.setBackgroundResource(R.drawable.bg_prog_strength_yellow)
            binding.strengthBar3.setBackgroundResource(R.drawable.bg_prog_strength_grey)
            binding.strengthBar4.setBackgroundResource(R.drawable.bg_prog_strength_green)
        }

        if (password.length < 8) {
            // The hint follows the same priority: length under 8, then missing classes, then
            // length under 12.
            binding.strengthText.text = context.getString(R.string.gui_password_strength_8chars)
        } else if (total < 4) {
            // Collect the missing character classes for the hint text
            val sb = mutableListOf<String>()
            if (lowercase == 0) {
                sb.add(context.getString(R.string.gui_password_strength_lowercase))
            }
            if (uppercase == 0) {
                sb.add(context.getString(R.string.gui_password_strength_uppercase))
            }
            if (numbers == 0) {
                sb.add(context.getString(R.string.gui_password_strength_numbers))
            }
            if (special == 0) {
                sb.add(context.getString(R.string.gui_password_strength_special))
            }
            // joinToString uses its default ", " separator; for "Password1" the list holds only
            // the special-characters label.
            binding.strengthText.text = context.getString(R.string.gui_password_strength_charsmissing, sb.joinToString())
        } else if (password.length < 12) {
            binding.strengthText.text = context.getString(R.string.gui_password_strength_12chars)
        } else {
            binding.strengthText.text = context.getString(R.string.gui_password_strength_tmf)
        }
    }

}
