/*
 * Pairs a narration audio URL with per-word timestamps; either can be null when missing.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

data class StandardNarrationAssetNetwork(
    @SerializedName("audio_url") val audioUrl: String? = null,
    @SerializedName("word_timestamps") val wordTimestamps: List<WordTimestampNetwork>? = null
)
