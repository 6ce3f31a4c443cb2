package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Static members that R8 merged into one class: u is the material "stop" icon. */
public final class SetOperationsKt {
    private SetOperationsKt() {
    }

    public static ImageVector u() {
        return ReaderJoins.getStopIcon();
    }

    /** The report icon (Outlined.ReportProblem), built once by SceneContent's kind 5. */
    public static ImageVector reportIcon;

    /** A font size in sp, packed as TextUnit packs it (TextUnitKt.getSp). */
    public static long fontSize(int sp) {
        return 0x100000000L | (Float.floatToRawIntBits((float) sp) & 0xFFFFFFFFL);
    }

    /** material3's RadioButton with its default mask (bits 2 to 5: modifier, enabled, colours, interaction source). */
    public static void radioButton(boolean selected, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.material3.RadioButtonColors colors, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.material3.RadioButtonKt.RadioButton(selected, onClick, modifier, enabled, colors, null, composer, 0, defaults | 32);
    }
}
