package com.galtaza.data.network.dto.strapi

import com.google.gson.annotations.SerializedName

/**
 * Request to change the user's email address
 */
data class ChangeEmailRequest(
    @SerializedName("new_email") val newEmail: String,
    val locale: String
)
