/*
 * Sets a TextView's text with a focused or unfocused look. Focused text turns white and bold
 * across its whole length, while unfocused text is plain and tinted with the given color resource.
 */
package com.zalnorel.neteasecloud.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.zalnorel.neteasecloud.R

class TextUtil {
    companion object {

        @JvmOverloads
        fun focusText(s: String?, v: TextView, b: Boolean, i: Int = R.color.transparent_white_color_60) {
            // A null string leaves the view's text and color exactly as they were.
            if (s != null) {
                if (b) {
                    v.setTextColor(Color.WHITE)
                    val textSb = SpannableString(s)
                    val textSpan = StyleSpan(Typeface.BOLD)
                    textSb.setSpan(textSpan, 0, textSb.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    v.text = textSb
                } else {
                    val c = v.resources.getColor(i)
                    v.setTextColor(c)
                    v.text = s
                }
            }
        }
    }
}
