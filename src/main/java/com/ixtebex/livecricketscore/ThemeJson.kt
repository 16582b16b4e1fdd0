/*
 * Holds the optional theme colours from the config as strings, and checks whether a string is a
 * #-prefixed hex colour.
 */
package com.ixtebex.livecricketscore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.regex.Pattern

@JsonClass(generateAdapter = true)
data class ThemeJson(
    @Json(name = "backgroundColor")
    val backgroundColor: String? = null,
    @Json(name = "primaryColor")
    val primaryColor: String? = null,
    @Json(name = "secondaryColor")
    val secondaryColor: String? = null,
    @Json(name = "textColor")
    val textColor: String? = null
) {
    companion object {
        @JvmStatic
        fun isValidColor(hexCode: String?, hexWithAlpha: Boolean): Boolean {
            if (hexCode == null) return false
            val pattern =
                if (hexWithAlpha)
                    Pattern.compile("^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$")
                else Pattern.compile("^#[0-9A-Fa-f]{6}$")
            return pattern.matcher(hexCode).matches()
        }
    }
}
