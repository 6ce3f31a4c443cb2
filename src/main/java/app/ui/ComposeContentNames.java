package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The names ComposeContent uses, each imported there by name (file-local: the package keeps other
 * classes under several of them): material3's Button, ExtendedFloatingActionButton and TopAppBar
 * (ComposeContentParts), the remembered click wrapper, padding and background, and the labels of
 * its buttons and icon buttons (composable singletons of the app).
 *
 * Only kinds 9 and 29 are built anywhere (ComposableSwitchLambda's kinds 3 and 12). Kind 9 is the
 * reader's top bar's navigation icon: its label is the reader's back arrow as the reader route on
 * main draws it (ReaderScreenLambda kind 15). Every other label is a composable singleton named
 * nowhere else whose button no present code builds (nothing says what it shows): those bodies are
 * lost, and drawing one throws (lost(name)); so are the three composables placeholderBanner,
 * UiHelpers.render and AdsUtils.render, which take only the click callback.
 */
final class ComposeContentNames {
    private ComposeContentNames() {
    }

    /** A label or icon slot: a composable (Composer, changed flags) body. */
    interface ContentLambda extends Function2<Object, Object, Object> {
    }

    static ContentLambda lost(String name) {
        return (composer, changed) -> {
            throw new UnsupportedOperationException(name + ": the sources lost this composable singleton");
        };
    }

    static void lostRender(String name) {
        throw new UnsupportedOperationException(name + ": the sources lost this composable");
    }

    /** The remembered { content() } click callback (kinds 6, 7 and 14 of the sources' wrapper). */
    static final class ContentWrapper implements ButtonContent {
        final ButtonContent content;
        final byte kind;

        ContentWrapper(ButtonContent content, byte kind) {
            this.content = content;
            this.kind = kind;
        }

        @Override
        public Object execute() {
            content.invoke();
            return Unit.INSTANCE;
        }
    }

    static final class RecomposeFlags {
        static int update(int flags) {
            return RecomposeScopeImplKt.updateChangedFlags(flags);
        }
    }

    static final class WrapperHelper {
        /** material3's TopAppBar (title, modifier, navigation icon, actions...); the callers pass the first three. */
        static void appBar(Object title, Modifier modifier, Object navigationIcon, Object actions, float expandedHeight, Object windowInsets,
                Object colors, Composer composer, int changed, int defaults) {
            ComposeContentParts.ContentAppBar(title, modifier == null ? Modifier.Companion : modifier, navigationIcon, composer, 0);
        }
    }

    static final class FlowCollectUtilsKt {
        static final ContentLambda icon = lost("FlowCollectUtilsKt.icon");
        static final ContentLambda extendedLabel = lost("FlowCollectUtilsKt.extendedLabel");
        static final ContentLambda alternateLabel = lost("FlowCollectUtilsKt.alternateLabel");

        /** material3's Button (onClick, modifier, enabled, ..., content); bit 4 of defaults leaves it enabled. */
        static void button(ButtonContent onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                Object content, Composer composer, int changed, int defaults) {
            ComposeContentParts.ContentButton(onClick, modifier == null ? Modifier.Companion : modifier, (defaults & 4) != 0 || enabled, content,
                    composer, 0);
        }

        /** material3's ExtendedFloatingActionButton (onClick, modifier, ..., content). */
        static void extendedButton(ButtonContent onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
                Object border, Object padding, Object content, Composer composer, int changed, int defaults) {
            ComposeContentParts.ContentExtendedButton(onClick, modifier == null ? Modifier.Companion : modifier, content, composer, 0);
        }
    }

    static final class ComposableLambdaFactory {
        static final ContentLambda actionIcon = lost("ComposableLambdaFactory.actionIcon");
        static final ContentLambda title = lost("ComposableLambdaFactory.title");

        static ComposableLambda composableLambda(int key, Object block, Composer composer) {
            return app.ui.ComposableLambdaFactory.composableLambda(key, block, composer);
        }

        static Modifier background(Modifier modifier, long color, Shape shape) {
            return ChatScreensJoins.background(modifier, color, shape);
        }
    }

    static final class LayoutKit {
        static final ContentLambda actionIcon = lost("LayoutKit.actionIcon");
        static final ContentLambda buttonLabel = lost("LayoutKit.buttonLabel");
        static final ContentLambda title = lost("LayoutKit.title");

        static Modifier padding(Modifier modifier, float all) {
            return ComposeJoins.paddingAll(modifier, all);
        }
    }

    static final class ComposeLayoutUtils {
        static final ContentLambda buttonLabel = lost("ComposeLayoutUtils.buttonLabel");
        /** The reader's back arrow (ReaderScreenLambda kind 15), as the reader route draws it. */
        static final ContentLambda iconContent = (composer, changed) -> new ReaderScreenLambda((byte) 15).invoke(composer, changed);
        static final ContentLambda extendedLabel = lost("ComposeLayoutUtils.extendedLabel");
        static final ContentLambda secondaryLabel = lost("ComposeLayoutUtils.secondaryLabel");
        static final ContentLambda tertiaryLabel = lost("ComposeLayoutUtils.tertiaryLabel");

        static void placeholderBanner(ButtonContent content, Composer composer, int changed) {
            lostRender("ComposeLayoutUtils.placeholderBanner");
        }
    }

    static final class ButtonLabels {
        static final ContentLambda primary = lost("ButtonLabels.primary");
        static final ContentLambda secondary = lost("ButtonLabels.secondary");
        static final ContentLambda tertiary = lost("ButtonLabels.tertiary");
    }

    static final class ContentLayout {
        static final ContentLambda icon = lost("ContentLayout.icon");
        static final ContentLambda extendedLabel = lost("ContentLayout.extendedLabel");
    }

    static final class Strings {
        static final ContentLambda icon = lost("Strings.icon");
        static final ContentLambda buttonLabel = lost("Strings.buttonLabel");
    }

    static final class TextFieldColors {
        static final ContentLambda title = lost("TextFieldColors.title");
        static final ContentLambda actionIcon = lost("TextFieldColors.actionIcon");
    }

    static final class UiHelpers {
        static final ContentLambda title = lost("UiHelpers.title");
        static final ContentLambda actionIcon = lost("UiHelpers.actionIcon");

        static void render(ButtonContent content, Composer composer, int changed) {
            lostRender("UiHelpers.render");
        }
    }

    static final class CoroutineLauncher {
        static final ContentLambda buttonLabel = lost("CoroutineLauncher.buttonLabel");
        static final ContentLambda icon = lost("CoroutineLauncher.icon");
    }

    static final class ScreenContent {
        static final ContentLambda icon = lost("ScreenContent.icon");
    }

    static final class AdsUtils {
        static void render(ButtonContent content, Composer composer, int changed) {
            lostRender("AdsUtils.render");
        }
    }
}
