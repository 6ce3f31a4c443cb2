/*
 * Gson fills a user profile from JSON, mapping the username, profilePicture and pushyToken keys
 * onto differently named properties.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Confirmed, blocked and provider carry no annotation, so their JSON keys match the property
 * names.
 */
data class UserNetwork(
    @SerializedName("id") val id: Int? = -1,

    @SerializedName("username") val name: String?,

    @SerializedName("profilePicture") val profilePicPath: String? = null,

    @SerializedName("voice_uploaded") val voiceUploaded: Boolean? = false,

    @SerializedName("isMentor") val isMentor: Boolean? = false,

    @SerializedName("email") val email: String? = "",

    @SerializedName("pushyToken") val tokenPushy: String? = "",

    val confirmed: Boolean,

    val blocked: Boolean,

    val provider: String
)
