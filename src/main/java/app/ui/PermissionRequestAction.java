package app.ui;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The apply form's permission and picker requests, through an activity-result launcher (the
 * sources' EditCallback, whose launch they call request).
 */
public final class PermissionRequestAction implements ButtonContent {
    public final byte kind;
    public final ActivityResultLauncher permissionsState;

    public PermissionRequestAction(ActivityResultLauncher permissionsState, byte kind) {
        this.kind = kind;
        this.permissionsState = permissionsState;
    }

    /**
     * Kind 0 requests the audio recording permission. Any other kind requests the entries of
     * supportedMimeTypes.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.permissionsState.launch("android.permission.RECORD_AUDIO");
                return UnitResult.INSTANCE;
            default:
                this.permissionsState.launch(AppConstants.supportedMimeTypes);
                return UnitResult.INSTANCE;
        }
    }
}
