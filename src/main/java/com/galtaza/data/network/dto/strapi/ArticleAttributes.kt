package com.galtaza.data.network.dto.strapi

import com.google.gson.annotations.SerializedName

/**
 * Strapi article representation
 */
data class ArticleAttributes(
    val title: String,
    val snippet: String,
    @SerializedName("shared_article_uuid") val sharedUuid: String
)
