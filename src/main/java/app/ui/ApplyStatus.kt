package app.ui

/** Where the user's mentor application stands; MediaViewModel publishes it (uploadStatus). */
enum class ApplyStatus {
    NOT_APPLIED,
    APPLYING,
    UPLOADING_MEDIA,
    FAILURE_UNEXPECTED_ERROR,
    FAILURE_DUPLICATE_ERROR,
    APPLIED,
}

typealias ApplicationStatus = ApplyStatus

/** The kind of mentor profile applied for (the form's choice); only its id is sent. */
data class ProfileForm(val id: Int, val name: String)
