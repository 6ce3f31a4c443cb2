package com.galtaza.data.network.dto.strapi

/**
 * Strapi comment representation
 */
data class CommentAttributes(
    val content: String,          // Main text of the comment
    val timestamp: String,

    val createdAt: String,
    val updatedAt: String,
    val publishedAt: String?,

    val commenter: RelationshipData<StrapiDataItem<UserAttributes>>?,
    val article: RelationshipData<StrapiDataItem<ArticleAttributes>>? = null,
)
