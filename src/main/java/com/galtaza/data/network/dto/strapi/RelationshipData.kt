package com.galtaza.data.network.dto.strapi

/**
 * Generic structure for Strapi relationships.
 * Relationships are typically nested under a 'data' key.
 */
data class RelationshipData<R>(
    val data: R?
)
