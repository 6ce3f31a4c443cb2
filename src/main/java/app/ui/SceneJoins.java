/*
 * Collects Compose defaults, Material icons and small forwarding methods in static nested classes,
 * so scene code can reach layout, size, icon and image calls through one place. Constants are
 * static finals, filled in once when their nested class is first loaded and shared by every caller
 * afterwards. Each forwarder passes its arguments on to Compose or to the ChatScreensJoins,
 * ApplyFormPartsKt and ComposeJoins helpers, sometimes reordering them or replacing the changed
 * and defaults masks. No mutable state is kept, so the calls have no required order.
 */
package app.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The library calls and icons of SceneContent (the composable singletons of the chat, report,
 * sign-in, meeting and reader screens) under the names R8 left in it; SceneContent imports them.
 */
public final class SceneJoins {
    /**
     * Private so the holder is never instantiated; everything is reached statically.
     */
    private SceneJoins() {
    }

    /** A composable block of the singletons (a Function2 of the composer and the changed mask). */
    public interface TwoArgCallable extends Function2<Object, Object, Object> {
    }

    /** A click handler of the singletons. */
    public interface Action extends Function0<Object> {
    }

    /** Kinds 27 and 28: the empty click handlers of the static report reasons and of the action pane. */
    public static final class ActionLambdas implements Action {
        public final byte kind;

        public ActionLambdas(byte kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            // Returns Unit without side effects whatever the kind, so a tap on either handler does
            // nothing.
            return Unit.INSTANCE;
        }
    }

    public static final class Arrangements {
        /**
         * Top and Start are the arrangements Column and Row use when none is given, so policies
         * built from these match plain Column and Row layouts.
         */
        public static final Arrangement.Vertical COLUMN_DEFAULT = Arrangement.INSTANCE.getTop();
        public static final Arrangement.Horizontal ROW_DEFAULT = Arrangement.INSTANCE.getStart();
    }

    public static final class SlotDefaults {
        /**
         * The composer's marker for a slot that has not been written yet; remembered-value code
         * compares a slot against it to decide whether to compute and store a value.
         */
        public static final Object EMPTY = Composer.Companion.getEmpty();
    }

    public static final class ModifierRoot {
        public static final Modifier INSTANCE = EmptyModifier.INSTANCE;
    }

    public static final class LayoutNodes {
        /**
         * The companion supplies the node setters (measure policy, modifier and the like) that
         * layout code applies to each node it emits.
         */
        public static final ComposeUiNode.Companion OPS = ComposeUiNode.Companion;
    }

    public static final class ColumnPolicies {
        public static MeasurePolicy of(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
            // The changed mask goes through unchanged here, unlike IconView and Illustrations,
            // which pass 0.
            return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class RowPolicies {
        public static MeasurePolicy of(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
            return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
        }
    }

    public static final class Sizing {
        public static Modifier size(Modifier modifier, float size) {
            return ChatScreensJoins.size(modifier, size);
        }

        public static Modifier height(Modifier modifier, float height) {
            return ChatScreensJoins.height(modifier, height);
        }

        public static Modifier width(Modifier modifier, float width) {
            return ApplyFormPartsKt.width(modifier, width);
        }

        public static Modifier fillWidth(Modifier modifier, float fraction) {
            // Fraction scales the incoming maximum width: 1f fills it, 0.5f takes half.
            return SizeKt.fillMaxWidth(modifier, fraction);
        }
    }

    public static final class CoreOps {
        /**
         * Only the symmetric form is applied and defaults is not read, so both values are used
         * exactly as given.
         */
        public static Modifier padding(Modifier modifier, float horizontal, float vertical, int defaults) {
            return ComposeJoins.paddingSymmetric(modifier, horizontal, vertical);
        }
    }

    public static final class CollectionUtil {
        public static List listOf(Object[] items) {
            // Arrays.asList gives a fixed-size view backed by the array: writes to the array show
            // through, while add or remove throw UnsupportedOperationException.
            return Arrays.asList(items);
        }
    }

    /** Colours as packed bits (an sRGB colour's ARGB in the high 32 bits). */
    public static final class GraphicsUtil {
        public static long color(long argb) {
            // The shift moves the 32-bit ARGB into the high half and leaves the low half zero; for
            // example, 0xFF112233 becomes 0xFF11223300000000. Any sign-extended upper bits of the
            // argument are shifted out.
            return argb << 32;
        }

        public static ImageVector minimizeIcon() {
            return androidx.compose.material.icons.filled.KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE);
        }
    }

    /** The colours the player's and settings' icons take from the theme. */
    public static final class ThemeTints {
        public static long iconTint(ColorScheme scheme) {
            return ApplyFormPartsKt.onSurfaceColor(scheme);
        }

        public static long accent(ColorScheme scheme) {
            return ApplyFormPartsKt.primaryColor(scheme);
        }
    }

    /** A path's solid fill (SolidColor) of a colour's packed bits. */
    public static final class SolidFill {
        public final long color;

        public SolidFill(long color) {
            this.color = color;
        }
    }

    public static final class IconView {
        public static void show(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed,
                int defaults) {
            // A null modifier becomes EmptyModifier.INSTANCE; the join always gets a changed mask
            // of 0 and never sees defaults, so tint is used as passed.
            ComposeJoins.IconJoin(icon, contentDescription, modifier == null ? EmptyModifier.INSTANCE : modifier, tint, composer, 0);
        }
    }

    public static final class CloseIcons {
        public static ImageVector close() {
            return androidx.compose.material.icons.filled.CloseKt.getClose(Icons.Filled.INSTANCE);
        }
    }

    public static final class MenuIcons {
        public static ImageVector alert() {
            return androidx.compose.material.icons.filled.WarningKt.getWarning(Icons.Filled.INSTANCE);
        }
    }

    public static final class VoiceIcons {
        public static ImageVector settings() {
            return androidx.compose.material.icons.filled.SettingsKt.getSettings(Icons.Filled.INSTANCE);
        }
    }

    public static final class NavIcons {
        /**
         * Both vectors are resolved when NavIcons loads and reused on every access.
         */
        public static final ImageVector BACK = androidx.compose.material.icons.filled.ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
        public static final ImageVector DELETE_ALL = androidx.compose.material.icons.filled.DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }

    public static final class MentorArt {
        public static final ImageVector DEFAULT = androidx.compose.material.icons.filled.PersonKt.getPerson(Icons.Filled.INSTANCE);
    }

    public static final class Illustrations {
        /**
         * Takes alpha before contentScale, while Image takes contentScale first; the call below
         * swaps them and casts the two Object parameters.
         */
        public static void show(ImageVector art, String contentDescription, Modifier modifier, Alignment alignment, float alpha,
                Object contentScale, Object colorFilter, Composer composer, int changed, int defaults) {
            // Bit 8 marks alignment and bit 16 marks contentScale as defaulted, so Image uses its
            // own value for a null one; with defaults 0 and both null, the mask is 0 | 8 | 16 =
            // 24.
            ImageKt.Image(art, contentDescription, modifier == null ? EmptyModifier.INSTANCE : modifier, alignment,
                    (ContentScale) contentScale, alpha, (ColorFilter) colorFilter, composer, 0,
                    defaults | (alignment == null ? 8 : 0) | (contentScale == null ? 16 : 0));
        }
    }
}
