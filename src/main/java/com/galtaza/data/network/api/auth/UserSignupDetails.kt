/*
 * User record nested in SignupResponse, including its confirmed flag.
 */
package com.galtaza.data.network.api.auth

data class UserSignupDetails(
    val id: Int,
    val username: String,
    val email: String,
    val confirmed: Boolean
)
