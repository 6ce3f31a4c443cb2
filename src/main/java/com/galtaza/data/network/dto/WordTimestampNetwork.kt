package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * One word of a narration with its start and end time in seconds, and where it stands in the
 * article (sentence block and word order).
 */
data class WordTimestampNetwork(
    @SerializedName("word") val word: String,
    @SerializedName("start") val start: Double,
    @SerializedName("end") val end: Double,
    @SerializedName("sentence_index") val sentenceIndex: Int? = null,
    @SerializedName("word_index") val wordIndex: Int? = null
)
