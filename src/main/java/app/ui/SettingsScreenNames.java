package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** SettingsScreenLambda's own names (imported name by name): its icons and the composables its previews call. */
final class SettingsScreenNames {
    private SettingsScreenNames() {
    }

    /** material's Filled.MoreVert (kind 13's options icon). */
    static final class v12 {
        private v12() {
        }

        static ImageVector x() {
            return MoreVertKt.getMoreVert(Icons.Filled.INSTANCE);
        }
    }

    /** The cache of kind 15's Filled.Report icon (built once). */
    static final class ReportIconCache {
        private ReportIconCache() {
        }

        static ImageVector icon;
    }

    /** The composables the previews (17-19, 24-26, 28 and the default kind) show. */
    static final class CoroutineLauncher {
        private CoroutineLauncher() {
        }

        /** A transcript line (LessonScreens' TranscriptLine). */
        static void launchUtterance(TranscriptSegment line, ClickAction onEdit, Composer composer, int changed) {
            LessonScreensKt.TranscriptLine(line, onEdit, composer, 0);
        }

        /** The correction dialog; it starts from the line's text, which both previews pass as the text. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        static void launchUtteranceWithCallbacks(TranscriptSegment line, String text, ButtonContent onDismiss, ClickAction onCorrect, Composer composer,
                int changed) {
            LessonScreensKt.CorrectionDialog(line, (Function0) onDismiss, (Function1) onCorrect, composer, 0);
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        static void launchLanguage(LanguageMode selected, ClickAction onSelect, Modifier modifier, Composer composer, int changed, int defaults) {
            SettingsScreenParts.LanguageModeChips(selected, (Function1) onSelect, modifier, composer, 0);
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        static void launchTargetLanguage(TargetLanguage selected, ClickAction onSelect, Modifier modifier, Composer composer, int changed,
                int defaults) {
            SettingsScreenParts.TargetLanguageChips(selected, (Function1) onSelect, modifier, composer, 0);
        }

        /** Kind 26's preview: neither the composable it shows nor its content (ContentLambda kind 14) is in the sources. */
        static void launchContent(Object first, Function2<Object, Object, Object> content, Composer composer, int changed) {
            throw new IllegalStateException("SettingsScreenLambda kind 26: the composable it previews was lost from the sources");
        }
    }

    /** Composable content by kind; kind 14 (kind 26's preview content) was lost from the sources. */
    static final class ContentLambda implements Function2<Object, Object, Object> {
        final byte kind;

        ContentLambda(byte kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            throw new IllegalStateException("ContentLambda kind " + kind + ": its body was lost from the sources");
        }
    }
}
