package app.ui

/**
 * Where the user's mentor application stands; MediaViewModel publishes it (uploadStatus). The
 * sources name it UploadState (the apply form), ApplyStatus and ApplicationStatus.
 */
enum class UploadState {
    NOT_APPLIED,
    APPLYING,
    UPLOADING_MEDIA,
    FAILURE_UNEXPECTED_ERROR,
    FAILURE_DUPLICATE_ERROR,
    APPLIED,
}

typealias ApplyStatus = UploadState

typealias ApplicationStatus = UploadState

/** The kind of mentor profile applied for (the form's choice); only its id is sent. */
data class ProfileForm(val id: Int, val name: String)
