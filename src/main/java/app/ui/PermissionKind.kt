package app.ui

/**
 * What a media-source option of the apply form asks for: a video or audio file to pick, or the
 * camera or microphone permission to record (MeetingFlowFunction launches the picker or the
 * permission request for it; OTHER launches nothing).
 */
enum class PermissionKind { VIDEO, CAMERA, AUDIO, RECORD_AUDIO, OTHER }
