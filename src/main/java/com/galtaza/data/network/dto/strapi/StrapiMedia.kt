/*
 * Media wrapper nesting optional StrapiMediaData under a data key; null when absent.
 */
package com.galtaza.data.network.dto.strapi

data class StrapiMedia(
    val data: StrapiMediaData?
)
