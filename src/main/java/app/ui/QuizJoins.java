package app.ui;

import android.net.Uri;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The names QuizContentLambda uses for library members and for its own parts, each imported there
 * by name (file-local names, so that the package keeps no second class of a name other files use
 * for something else): arrangements, alignments, the row policy, the theme's typography, an icon,
 * a coil image, a padding, and the parts its kinds draw (QuizViews).
 */
public final class QuizJoins {
    private QuizJoins() {
    }

    public static final class Arrangements {
        public static final Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
        public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
    }

    /** The composer's marker of a slot never written (Composer.Empty). */
    public static final class Composers {
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    public static final class TypographyTokens {
        public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        public static final Alignment.Vertical top = Alignment.Companion.getTop();
        public static final Alignment.Horizontal start = Alignment.Companion.getStart();
        public static final Alignment topStart = Alignment.Companion.getTopStart();
    }

    /** Compose's Row measure policy. */
    public static final class RowLayouts {
        public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
            return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    /** material3's Icon with a tint (packed colour bits). */
    public static final class IconView {
        public static void render(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
            ComposeJoins.IconJoin(icon, contentDescription, modifier, tint, composer, 0);
        }
    }

    /** The composable singletons and the video view that QuizContentLambda reads from this R8-merged holder. */
    public static final class ComposeLayoutUtils {
        public static final Object expandButtonIcon = QuizParts.expandButtonIcon;
        public static final Object firstActionIcon = QuizParts.firstActionIcon;
        public static final Object secondActionIcon = QuizParts.secondActionIcon;

        /** The mentor's video (its URL and media id) on the player's view model. */
        public static void showVerificationScreen(String url, String id, Modifier modifier, PlayerViewModel viewModel, Composer composer, int changed) {
            QuizParts.VideoScreen(url, id, modifier, viewModel, composer, 0);
        }
    }

    /** coil's AsyncImage: a model, a description, a modifier, the placeholder and error painters. */
    public static final class AsyncImageView {
        public static void render(Object model, String contentDescription, Modifier modifier, Painter placeholder, Painter error, Composer composer, int changed, int defaults) {
            QuizParts.AsyncImageJoin(model, contentDescription, modifier, placeholder, error, composer, 0);
        }
    }

    /** painterResource. */
    public static final class SeminarDetailScreen {
        public static Painter loadPainter(int id, int changed, Composer composer) {
            return PainterResources_androidKt.painterResource(id, composer, 0);
        }
    }

    /** The theme's typography (material3's LocalTypography). */
    public static final class LocalTextStyle {
        public static final ProvidableCompositionLocal current = TypographyKt.getLocalTypography();
    }

    public static final class FontWeights {
        public static final FontWeight bold = FontWeight.Companion.getBold();
    }

    public static final class Colors {
        /** Color.Gray's packed bits. */
        public static final long gray = ColorUtils.fromArgb(0xFF888888L);
    }

    /** TextStyle.copy with its default mask. */
    public static final class Delays {
        public static androidx.compose.ui.text.TextStyle copy(androidx.compose.ui.text.TextStyle style, long color, long fontSize, FontWeight fontWeight, Object fontStyle, long letterSpacing,
                Object shadow, long lineHeight, Object textAlign, int mask) {
            return QuizParts.copy(style, color, fontSize, fontWeight, mask);
        }
    }

    /** The screen's padding around its content (a Scaffold's PaddingValues). */
    public interface ContentPadding extends PaddingValues {
    }

    public static final class Parent {
        public static Modifier padding(Modifier modifier, PaddingValues padding) {
            return PaddingKt.padding(modifier, padding);
        }
    }

    /** The narration's audio as the quiz's messages read it: ready to play. */
    public static final class TextStyle {
        public final boolean ready;

        public TextStyle(boolean ready) {
            this.ready = ready;
        }
    }

    /** The answer to the quiz's question: the option's index. */
    public interface AnswerSelection extends ClickAction {
    }

    /** The styles of a title and its subtitle. */
    public static final class ItemStyle {
        public final androidx.compose.ui.text.TextStyle titleStyle;
        public final androidx.compose.ui.text.TextStyle subtitleStyle;

        public ItemStyle(androidx.compose.ui.text.TextStyle titleStyle, androidx.compose.ui.text.TextStyle subtitleStyle) {
            this.titleStyle = titleStyle;
            this.subtitleStyle = subtitleStyle;
        }
    }

    /** What a box shows over its content, with the way to dismiss it. */
    public interface Overlay {
        void show(ButtonContent dismiss, Composer composer, int changed);
    }

    /** A choice's style: whether it is the chosen one. */
    public static final class Style {
        public final boolean selected;

        public Style(boolean selected) {
            this.selected = selected;
        }
    }

    public static final class MediaViews {
        public static void uriItem(String label, Uri uri, ButtonContent onClick, Modifier modifier, Composer composer, int changed) {
            QuizParts.UriItem(label, uri, onClick, modifier, composer, 0);
        }

        public static void styledItem(Style style, String label, ButtonContent onClick, Modifier modifier, Composer composer, int changed) {
            QuizParts.StyledItem(style, label, onClick, modifier, composer, 0);
        }
    }

    /** A lazy layout's item provider (a property reference to the remembered provider). */
    public interface ReferenceSource extends Function0<Object> {
    }

    /** A lazy layout's prefetch state. */
    public static final class ReferenceListState {
        public final LazyLayoutPrefetchState state;

        public ReferenceListState(LazyLayoutPrefetchState state) {
            this.state = state;
        }
    }

    /** A lazy layout's measure policy (a measure scope and constraints to the measure result). */
    public interface ReferenceListLayout extends androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy {
    }

    /** foundation's LazyLayout. */
    public static final class ReferenceList {
        public static void render(ReferenceSource source, Modifier modifier, ReferenceListState state, ReferenceListLayout layout, Composer composer, int changed) {
            LazyLayoutKt.LazyLayout((Function0) source, modifier, state == null ? null : state.state, layout, composer, changed & 0x7e, 0);
        }
    }

    public static final class PasswordChangeForm {
        public static void render(Modifier modifier, PasswordChangeViewModel viewModel, ClickAction onSubmit, ClickAction onCancel, Composer composer, int changed) {
            QuizParts.PasswordChangeForm(modifier, viewModel, onSubmit, onCancel, composer, 0);
        }
    }

    /** material3's TextButton: onClick, modifier, enabled, shape, colours, elevation, content; default bit 2 leaves it enabled. */
    public static final class FlowCollectUtilsKt {
        public static void textButton(ButtonContent onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                Object content, Composer composer, int changed, int defaults) {
            QuizParts.TextButtonJoin(onClick, modifier == null ? EmptyModifier.INSTANCE : modifier, (defaults & 4) != 0 || enabled, content, composer, 0);
        }
    }

    /** The options of a failure dialog (none are read). */
    public static final class DialogOptions {
    }

    public static final class Closeables {
        public static void failureDialog(Integer code, DialogOptions options, ClickAction onRetry, ButtonContent onDismiss, FailureReason reason, Composer composer, int changed) {
            QuizParts.FailureDialog(code, onRetry, onDismiss, reason, composer, 0);
        }
    }
}
