/*
 * A media entry's numeric id plus its attributes, which may be null.
 */
package com.galtaza.data.network.dto.strapi

data class StrapiMediaData(
    val id: Int,
    val attributes: StrapiMediaAttributes?
)
