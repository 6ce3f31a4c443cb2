package app.ui;

/**
 * Deferred action that passes a value chosen by mode to the stored callback and always returns
 * gy4.a.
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
        gy4 unit = gy4.a;
        um1 logCallback = this.callback;
        switch (speed) {
            case 0:
                logCallback.a(z12.e);
                return unit;
            case 1:
                logCallback.a(z12.d);
                return unit;
            case 2:
                logCallback.a(z12.a);
                return unit;
            case 3:
                logCallback.a(z12.b);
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
