/*
 * Holds the signup reply; Gson fills registrationToken from the registration_token key through the
 * aliased SerializedName.
 */
package com.galtaza.data.network.api.auth

import com.google.gson.annotations.SerializedName as f24

data class SignupResponse(
    val message: String,
    @f24("registration_token") val registrationToken: String,
    val user: com.galtaza.data.network.api.auth.UserSignupDetails
)
