/*
 * Pairs source text, read from original_text, with its translation.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("original_text") val originalText: String,
    val translation: String
)
