/*
 * Envelope for a single-item response; data is nullable, so callers must handle an absent item.
 */
package com.galtaza.data.network.dto.strapi

data class StrapiSingleItemResponse<T>(
    val data: StrapiDataItem<T>?
)
