/*
 * Gson maps one sentence's JSON onto this block, which holds its word blocks plus optional raw
 * text and presentation cues.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Paragraph start defaults to false; emotion, backdrop and sound effect stay null when their keys
 * are absent.
 */
data class SentenceBlockNetwork(
    @SerializedName("sentence_index") val sentenceIndex: Int,
    @SerializedName("raw_sentence") val rawSentence: String? = null,
    @SerializedName("is_new_paragraph") val isNewParagraph: Boolean = false,
    @SerializedName("words") val words: List<WordBlockNetwork>,
    @SerializedName("speaker_emotion") val speakerEmotion: String? = null,
    @SerializedName("backdrop_image") val backdropImage: String? = null,
    @SerializedName("spot_sfx") val spotSfx: String? = null
)
