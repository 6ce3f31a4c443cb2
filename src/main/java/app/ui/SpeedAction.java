package app.ui;

import kotlin.Unit;

/**
 * Deferred action that passes a value chosen by mode to the stored callback and always returns
 * Unit.INSTANCE: the apply form's source rows (modes 0-3 the introduction's, as PermissionKind: 0 none,
 * 1 the microphone, 2 a video file, 3 the camera; 4-5 the picture's, as ImageSource) and the
 * reader's speeds (6-8).
 */
public final class SpeedAction implements sm1 {
    public final byte mode;
    public final um1 callback;

    public SpeedAction(um1 clickAction, byte i) {
        this.mode = i;
        this.callback = clickAction;
    }

    @Override
    public final Object b() {
        byte speed = this.mode;
        Object unit = Unit.INSTANCE;
        um1 logCallback = this.callback;
        switch (speed) {
            case 0:
                logCallback.a(PermissionKind.OTHER);
                return unit;
            case 1:
                logCallback.a(PermissionKind.RECORD_AUDIO);
                return unit;
            case 2:
                logCallback.a(PermissionKind.VIDEO);
                return unit;
            case 3:
                logCallback.a(PermissionKind.CAMERA);
                return unit;
            case 4:
                logCallback.a(ImageSource.GALLERY);
                return unit;
            case 5:
                logCallback.a(ImageSource.CAMERA);
                return unit;
            case 6:
                logCallback.a("speed_0_8");
                return unit;
            case 7:
                logCallback.a("speed_1_0");
                return unit;
            // Any mode outside 0 to 7, including negative bytes, falls through to "speed_1_2".
            default:
                logCallback.a("speed_1_2");
                return unit;
        }
    }
}
