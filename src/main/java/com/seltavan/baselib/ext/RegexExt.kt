/*
 * Checks strings against fixed patterns for emails, 5–11 digit phone numbers, and optionally
 * negative decimals with limited fraction digits.
 */
package com.seltavan.baselib.ext

import java.util.regex.Pattern

const val emailMatcher = "[a-zA-Z0-9_]+(\\.[a-zA-Z0-9_]+)*@[a-zA-Z0-9]+(\\.[a-zA-Z0-9]+)+"

const val phonePattern = "^[0-9]{5,11}$"

fun String?.isEmail() : Boolean{
    // A null receiver becomes "null", which fails the pattern, so it yields false.
    return Pattern.matches(emailMatcher, toString())
}

fun String.isPhone() : Boolean{
    return Pattern.matches(phonePattern, this)
}

fun String.regexFloat() : Boolean{
    // Allows at most one fraction digit: "12.5" and "-0.3" match, but "12.50" and "012" do not.
    return "^(0|[1-9]+[0-9]*)(\\.[0-9])?$".toRegex().matches(this) || "^-(0|[1-9]+[0-9]*)(\\.[0-9])?$".toRegex().matches(this)
}

fun String.regexFloat2() : Boolean{
    return "^(0|[1-9]+[0-9]*)(\\.[0-9]{1,2})?$".toRegex().matches(this) || "^-(0|[1-9]+[0-9]*)(\\.[0-9]{1,2})?$".toRegex().matches(this)
}
