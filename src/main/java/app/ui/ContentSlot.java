/*
 * Renders one small piece of Compose UI from a stored label string, with a byte kind choosing
 * which piece. The slot is a two-argument function called with a Composer and an Integer of change
 * flags. Kinds 0 to 3 hand the label straight to helper composables, while the other kinds first
 * ask the composer whether to run and otherwise skip the group. The pieces include plain labels, a
 * formatted mentors line, a cleaned speaker name, a row with a mode-switch icon, an info icon
 * built and cached on first use, and a captioned source line.
 */
package app.ui;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.galtaza.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentSlot implements BinaryFunction {
    /**
     * Selects the branch in invoke; values 0 to 12 have their own case, and any other value takes
     * the default source-caption branch.
     */
    public final byte kind;
    public final String label;

    public ContentSlot(String label, byte kind) {
        this.kind = kind;
        this.label = label;
    }

    /**
     * Only label and kind are kept; the defaults argument is not stored, so this builds the same
     * slot as the two-argument constructor.
     */
    public ContentSlot(String label, int defaults, byte kind) {
        this.kind = kind;
        this.label = label;
    }

    /**
     * Casts the first argument to Composer and the second to Integer, so other types throw
     * ClassCastException and a null changed throws NullPointerException. Each branch returns
     * Unit.INSTANCE, including when it skips.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposableLambdaFactory.composable(this.label, composer, Flags.bit(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposableLambdaFactory.composableLabeled(this.label, composer, Flags.bit(49));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                UiHelpers.SubtitleText(this.label, composer, Flags.bit(7));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                UiHelpers.ErrorMessage(this.label, composer, Flags.bit(1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                // composer.shouldExecute decides whether to emit the row or skip the group; the
                // first argument is true whenever the low two bits of changed differ from 2, so
                // changed = 2 passes false and 0, while changed = 1 passes true and 1.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1) != false) {
                    Modifier modifier = Modifier.Companion;
                    Modifier paddedModifier = LinearInterpolation.padding(modifier, 12.0f, 4.0f);
                    Alignment.Vertical typographyStyleDef = TypographyTokens.bodyStyle;
                    ShapeConfig shapeConfig = new ShapeConfig(4.0f, true, new CoroutineChecks((byte) 10));
                    MeasurePolicy switchColors = RowKt.rowMeasurePolicy(shapeConfig, typographyStyleDef, composer, 54);
                    // The composite key hash, the current composition locals and the resolved
                    // modifier are captured before the node starts, then provided to the node
                    // below.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap screenKey = composer.getCurrentCompositionLocalMap();
                    Modifier resolvedModifier = LayoutHelper.resolve(composer, paddedModifier);
                    ThemeKeys.keys.getClass();
                    Function0 compositionKey = ThemeKeyHolder.themeKey;
                    // The node must be started before it is created or reused, and closed with
                    // endNode after the text and icon are emitted; createNode runs only while the
                    // composer is inserting, otherwise the existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(compositionKey);
                    } else {
                        composer.useNode();
                    }
                    // The row measure policy, locals, key hash and modifier reach the node through
                    // ThemeKeyHolder keys before any child content is emitted.
                    LocalProvider.provide(ThemeKeyHolder.colorsKey, composer, switchColors);
                    LocalProvider.provide(ThemeKeyHolder.screenKey, composer, screenKey);
                    LocalProvider.provide(ThemeKeyHolder.hashKey, composer, Integer.valueOf(hashCode));
                    LocalProvider.provideDefault(ThemeKeyHolder.defaultKey, composer);
                    LocalProvider.provide(ThemeKeyHolder.modifierKey, composer, resolvedModifier);
                    // The label text uses the theme's labelLarge style and the content colour,
                    // followed by a size-16 icon described as Switch Listening Mode in the same
                    // colour.
                    TextStyle textColor = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    TextComposable.Text(this.label, null, LessonJoins.contentColor(composer, 0), 0L, null, LessonJoins.medium(), 0L, null, 0L, 0, false, 0, 0, textColor, composer, 196608, 0, 65498);
                    IconComposable.Icon(ResultUtils.defaultIcon(), "Switch Listening Mode", AppDispatchers.sizeOf(modifier, 16.0f), LessonJoins.contentColor(composer, 0), composer, 432, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Kinds 5, 7, 8, 10 and 11 all draw the label unchanged, with every other text
                    // parameter left at its default.
                    TextComposable.Text(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    String name = this.label;
                    Placeholders.instance.getClass();
                    // Formats the mentors_from string resource with the label resolved through
                    // ModifierHolder.forName, so the name appears inside that template rather than
                    // on its own.
                    TextComposable.Text(ResultUtils.format(R.string.mentors_from, new Object[]{ModifierHolder.forName(name).resolve(composer)}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    TextComposable.Text(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    TextComposable.Text(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Replaces user_1_ with nothing, then speaker_ with SpeakerDto and a space, so
                    // a label user_1_speaker_3 is shown as SpeakerDto 3.
                    TextComposable.Text(StringUtilsKt.replace(StringUtilsKt.replace(this.label, "user_1_", ""), "speaker_", "SpeakerDto "), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    TextComposable.Text(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    TextComposable.Text(this.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The info icon is built only while IconCache.cachedInfo is null and is then
                    // stored there, so later compositions reuse the same ImageVector.
                    ImageVector infoIcon = IconCache.cachedInfo;
                    if (infoIcon == null) {
                        // Declares 24 by 24 sizes for the vector named Outlined.Info, filled with
                        // the onSurface palette colour.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int primary = ThemeColors.primary;
                        SolidColor solidColor = new SolidColor(Palette.onSurface);
                        PathBuilder pathBuilder = new PathBuilder((byte) 1);
                        // Draws a 2 by 2 square from (11,7) to (13,9), then a 2 by 6 bar from
                        // (11,11) to (13,17).
                        pathBuilder.moveTo(11.0f, 7.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(11.0f, 11.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.close();
                        // Traces a circle of radius 10 around (12,12), starting from its top point
                        // (12,2).
                        pathBuilder.moveTo(12.0f, 2.0f);
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.close();
                        // Traces a second contour, a circle of radius 8 around (12,12), starting
                        // from its bottom point (12,20).
                        pathBuilder.moveTo(12.0f, 20.0f);
                        pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f);
                        pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f);
                        pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, 0, solidColor);
                        infoIcon = imageVectorBuilder.build();
                        IconCache.cachedInfo = infoIcon;
                    }
                    // The content description is the fixed text followed by the label, and the
                    // icon is drawn at size 20 in the primary colour.
                    String description = "Settlement villages for ".concat(this.label);
                    long value = LessonJoins.primaryColor(composer, 0);
                    IconComposable.Icon(infoIcon, description, AppDispatchers.sizeOf(Modifier.Companion, 20.0f), value, composer, 384, 0);
                    // This branch returns early, so skipToGroupEnd below runs only when the
                    // composer declines to execute.
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int flags = ((Integer) changed).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Formats the source string resource with the label, then draws it in the
                    // labelSmall style and onSurfaceVariant colour, padded with 6 and 2.
                    String source = ResultUtils.format(R.string.source, new Object[]{this.label}, composer);
                    TextStyle captionColor = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                    long size = ChatScreensJoins.onSurfaceVariant(composer, 0);
                    TextComposable.Text(source, LinearInterpolation.padding(Modifier.Companion, 6.0f, 2.0f), size, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionColor, composer, 48, 0, 65528);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
