/*
 * User attributes; mentorProfile is read from the JSON key "mentor" and stays null when that key
 * is absent.
 */
package com.galtaza.data.network.dto.strapi

import com.google.gson.annotations.SerializedName as f24

data class UserAttributes(
    val username: String,
    @f24("mentor") val mentorProfile: RelationshipData<StrapiDataItem<Any>>? = null,
    val profilePicture: StrapiMedia?
)
