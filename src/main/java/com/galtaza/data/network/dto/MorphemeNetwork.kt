/*
 * Gson maps one morpheme's JSON object onto these fields; hanja and both URLs may be absent.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * The text property is read from either a surface key or a text key.
 */
data class MorphemeNetwork(
    @SerializedName("surface", alternate = ["text"]) val text: String,
    @SerializedName("type") val type: String,
    @SerializedName("hanja") val hanja: String? = null,
    @SerializedName("meaning") val meaning: String,
    @SerializedName("illustration_url") val illustrationUrl: String? = null,
    @SerializedName("pronunciation_url") val pronunciationUrl: String? = null
)
