package com.galtaza.data.network.dto.strapi

import com.google.gson.annotations.SerializedName

/**
 * Request to post a new comment
 */
data class PostCommentRequest(
    @SerializedName("article_id") val articleId: Int,
    val text: String
)
