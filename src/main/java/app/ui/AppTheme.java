package app.ui;

/**
 * The state of the voice recorder (VoiceSelectionUiState.recordingState): none, listening,
 * processing, a saved recording or an error. The sources also use this name for static helpers
 * that R8 merged into it; those may be added here as static members.
 */
public abstract class AppTheme {

    /** Compose's Spacer, the composer first, one of the helpers R8 merged into this class. */
    public static void g(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        Spacers.spacer(composer, modifier);
    }

    /** Updater.set: a layout node's setter applied with its value (see ComposeUpdaters). */
    public static void setNode(kotlin.jvm.functions.Function2 setter, androidx.compose.runtime.Composer composer, Object value) {
        ComposeUpdaters.set(setter, composer, value);
    }

    public static void applyNode(kotlin.jvm.functions.Function2 hook, androidx.compose.runtime.Composer composer) {
        ComposeUpdaters.apply(hook, composer);
    }

    /** Compose's Spacer, the composer first. */
    public static void spacer(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        Spacers.spacer(composer, modifier);
    }
}
