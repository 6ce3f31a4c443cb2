package app.ui;

public final class PermissionRequestAction implements ButtonContent {
    public final byte kind;
    public final EditCallback permissionsState;

    public PermissionRequestAction(EditCallback permissionsState, byte kind) {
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
                this.permissionsState.request("android.permission.RECORD_AUDIO");
                return UnitResult.INSTANCE;
            default:
                this.permissionsState.request(AppConstants.supportedMimeTypes);
                return UnitResult.INSTANCE;
        }
    }
}
