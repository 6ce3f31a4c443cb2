/*
 * One variant of a media file, held in the formats map; dimensions may be null.
 */
package com.galtaza.data.network.dto.strapi

data class StrapiMediaFormat(
    val url: String,
    val name: String,
    val width: Int?,
    val height: Int?
)
