package app.ui

/**
 * The fields of a mentor application, sent as the `data` part of the multipart request (the
 * picture and the introduction clip travel as parts of their own).
 */
data class MentorApplicantData(
    val firstName: String,
    val lastName: String,
    val city: String,
    val country: String,
    val bio: String,
    val profileFormId: Int,
    val yearsOfExperience: Int,
    val emailVerificationToken: String,
)
