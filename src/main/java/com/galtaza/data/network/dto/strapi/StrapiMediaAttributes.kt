/*
 * Gson model of a Strapi media file's attributes; JSON keys match the property names, except
 * providerMetadata, which is read from "provider_metadata" and kept untyped.
 */
package com.galtaza.data.network.dto.strapi

import com.google.gson.annotations.SerializedName as f24

data class StrapiMediaAttributes(
    val name: String,
    val url: String,
    val formats: Map<String, StrapiMediaFormat>?,
    val width: Int?,
    val height: Int?,
    val mime: String?,
    val alternativeText: String?,
    val caption: String?,
    val hash: String,
    val ext: String,
    val size: Double,
    val previewUrl: String?,
    val provider: String,
    @f24("provider_metadata") val providerMetadata: Any?, // flexible object
    val createdAt: String,
    val updatedAt: String
)
