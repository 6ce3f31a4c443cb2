/*
 * Response metadata; pagination is null when the response carries none.
 */
package com.galtaza.data.network.dto.strapi

data class StrapiMeta(
    val pagination: StrapiPagination?
)
