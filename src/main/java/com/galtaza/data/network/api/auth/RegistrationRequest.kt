package com.galtaza.data.network.api.auth

/**
 * DTO for the new user registration request.
 */
data class RegistrationRequest(
    val username: String,
    val email: String,
    val password: String,
    val locale: String
)
