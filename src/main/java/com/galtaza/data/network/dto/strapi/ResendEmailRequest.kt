/*
 * Request body pairing an email address with a locale, both required strings.
 */
package com.galtaza.data.network.dto.strapi

data class ResendEmailRequest(
    val email: String,
    val locale: String
)
