/*
 * One word of a sentence, with its morphemes and a position read from order_index.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

data class WordBlockNetwork(
    @SerializedName("word") val word: String,
    @SerializedName("morphemes") val morphemes: List<MorphemeNetwork>,
    @SerializedName("order_index") val orderIndex: Int
)
