package com.galtaza.data.network.dto.strapi

// Generic wrapper for a single item (used by Strapi to nest attributes and metadata)
data class StrapiDataItem<A>(
    val id: Int,
    val attributes: A? // Allow for null attributes
)
