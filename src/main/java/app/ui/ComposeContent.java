/*
 * Renders a Compose button, icon button or app bar for a ButtonContent, with the variant chosen by
 * the kind byte. The composer calls it as a two-argument function, passing itself and an integer
 * change mask. Most kinds first ask the composer whether to run and otherwise skip to the group
 * end. A few call an external composable unconditionally with fixed flags. App bar kinds nest a
 * second ComposeContent of a paired icon kind as the bar's lambda, and three icon kinds remember a
 * ContentWrapper so the same wrapper object is reused across recompositions until the content
 * changes.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.ComposeContentNames.AdsUtils;
import app.ui.ComposeContentNames.ButtonLabels;
import app.ui.ComposeContentNames.ComposableLambdaFactory;
import app.ui.ComposeContentNames.ComposeLayoutUtils;
import app.ui.ComposeContentNames.ContentLambda;
import app.ui.ComposeContentNames.ContentLayout;
import app.ui.ComposeContentNames.ContentWrapper;
import app.ui.ComposeContentNames.CoroutineLauncher;
import app.ui.ComposeContentNames.FlowCollectUtilsKt;
import app.ui.ComposeContentNames.LayoutKit;
import app.ui.ComposeContentNames.RecomposeFlags;
import app.ui.ComposeContentNames.ScreenContent;
import app.ui.ComposeContentNames.Strings;
import app.ui.ComposeContentNames.TextFieldColors;
import app.ui.ComposeContentNames.UiHelpers;
import app.ui.ComposeContentNames.WrapperHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContent implements Function2 {

    /**
     * Selects the branch of invoke. Values 0 to 28 each have a case, and any other value,
     * including negative bytes, falls to the default icon button.
     */
    public final byte kind;
    /**
     * Passed to every composable the branches render. In the app bar kinds it is also handed on to
     * the nested ComposeContent.
     */
    public final ButtonContent content;

    public ComposeContent(ButtonContent content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        // Sentinel that rememberedValue returns while the slot holds nothing yet. Kinds 10, 11 and
        // 25 compare against it by identity.
        Object composesingletons = Composer.Companion.getEmpty();
        ButtonContent content = this.content;
        Composer composer = (Composer) p1;
        Unit unit = Unit.INSTANCE;
        // The change mask arrives boxed as the second argument, so anything other than an Integer
        // throws ClassCastException here.
        int changed = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
            // Every gated case feeds shouldExecute with bit 0 and a test on bits 0 and 1. With
            // changed = 2 the first argument is false and bit 0 is 0, so the composer may skip.
            // With changed = 0, 1 or 3 the first argument is true.
            int arg = changed & 1;
            boolean shouldSkip = (changed & 3) != 2;
            // When shouldExecute returns false, the branch emits nothing and calls skipToGroupEnd
            // instead, so the group's earlier output is kept.
            if (composer.shouldExecute(shouldSkip, arg)) {
                ContentLambda state$delegate = ButtonLabels.primary;
                // Kinds 1, 2, 4, 7, 16, 17, 22 and 24 repeat this exact button call with flags
                // 805306368 and 510 and differ only in the label lambda.
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 1:
            int arg2 = changed & 1;
            boolean shouldSkip2 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip2, arg2)) {
                ContentLambda state$delegate = ButtonLabels.secondary;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 2:
            int arg3 = changed & 1;
            boolean shouldSkip3 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip3, arg3)) {
                ContentLambda state$delegate = ButtonLabels.tertiary;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 3:
            int arg4 = changed & 1;
            boolean shouldSkip4 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip4, arg4)) {
                // Kind 6 builds this kind as the lambda of its app bar. The icon button call and
                // its flags 196608 and 30 match those of kinds 12, 14, 19, 23 and the default.
                ContentLambda state$delegate = LayoutKit.actionIcon;
                CollectionUtilsKt.iconButton(content, null, false, null, state$delegate, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 4:
            int arg5 = changed & 1;
            boolean shouldSkip5 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip5, arg5)) {
                ContentLambda state$delegate = LayoutKit.buttonLabel;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 5:
            // Delegates without reading changed or calling shouldExecute, passing
            // RecomposeFlags.update(1) in place of the incoming mask. Kinds 8 and 21 do the same
            // with 7 and 1.
            ComposeLayoutUtils.placeholderBanner(content, composer, RecomposeFlags.update(1));
            return unit;
            case 6:
            int arg7 = changed & 1;
            boolean shouldSkip7 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip7, arg7)) {
                // The third argument is a composable lambda wrapping a new ComposeContent of kind
                // 3, so the bar's icon button is drawn by this class again. Kinds 13, 20 and 26
                // pair with kinds 14, 19 and 25 the same way.
                WrapperHelper.appBar(LayoutKit.title, null,
                        ComposableLambdaFactory.composableLambda(-1334508379, new ComposeContent(content, (byte) 3), composer),
                        null, 0.0f, null, null, composer, 0x186, 0xfa);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 7:
            int arg9 = changed & 1;
            boolean shouldSkip9 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip9, arg9)) {
                ContentLambda state$delegate = ComposeLayoutUtils.buttonLabel;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 8:
            UiHelpers.render(content, composer, RecomposeFlags.update(7));
            return unit;
            case 9:
            int arg11 = changed & 1;
            boolean shouldSkip11 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip11, arg11)) {
                // Pads by 16, then draws a background of DEFAULT_COLOR at alpha 0.3 with
                // Corners.NONE_CORNERS. The resulting modifier is passed to the icon button.
                Modifier combined = ComposableLambdaFactory.background(LayoutKit.padding(Modifier.Companion, 16.0F),
                        ColorUtils.withAlpha(ColorUtils.DEFAULT_COLOR, 0.3F), Corners.NONE_CORNERS);
                ContentLambda state$delegate = ComposeLayoutUtils.iconContent;
                // The last argument is 28, not the 30 of the other icon buttons. The two differ
                // only in bit 1 (value 2), and the modifier in second position is the only
                // argument here that is not left null.
                CollectionUtilsKt.iconButton(content, combined, false, null, state$delegate, composer, 196608, 28);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 10:
            int arg13 = changed & 1;
            boolean shouldSkip13 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip13, arg13)) {
                // A new wrapper is built only when content differs from what the composer last saw
                // or the slot is still empty. Otherwise the remembered ContentWrapper object is
                // reused.
                boolean changedFlag = composer.changed(content);
                Object stateObj = composer.rememberedValue();
                if (changedFlag || stateObj == composesingletons) {
                    // The remembered object is cast to ButtonContent below, so a slot holding
                    // anything else throws ClassCastException. Kinds 11 and 25 store wrappers of
                    // kind 7 and 14.
                    stateObj = new ContentWrapper(content, (byte) 6);
                    composer.updateRememberedValue(stateObj);
                }
                // The icon button receives the remembered wrapper, not content, as its first
                // argument.
                CollectionUtilsKt.iconButton((ButtonContent) stateObj, null, false, null, ContentLayout.icon, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 11:
            int arg15 = changed & 1;
            boolean shouldSkip15 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip15, arg15)) {
                boolean changedFlag = composer.changed(content);
                Object stateObj = composer.rememberedValue();
                if (changedFlag || stateObj == composesingletons) {
                    stateObj = new ContentWrapper(content, (byte) 7);
                    composer.updateRememberedValue(stateObj);
                }
                CollectionUtilsKt.iconButton((ButtonContent) stateObj, null, false, null, Strings.icon, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 12:
            int arg17 = changed & 1;
            boolean shouldSkip17 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip17, arg17)) {
                // Only the icon lambda differs from kinds 3, 14, 19 and 23.
                ContentLambda state$delegate = FlowCollectUtilsKt.icon;
                CollectionUtilsKt.iconButton(content, null, false, null, state$delegate, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 13:
            int arg19 = changed & 1;
            boolean shouldSkip19 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip19, arg19)) {
                // Same app bar call with a TextFieldColors title. Its nested kind 14 supplies
                // TextFieldColors.actionIcon.
                WrapperHelper.appBar(TextFieldColors.title, null,
                        ComposableLambdaFactory.composableLambda(1314688493, new ComposeContent(content, (byte) 14), composer),
                        null, 0.0f, null, null, composer, 0x186, 0xfa);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 14:
            int arg21 = changed & 1;
            boolean shouldSkip21 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip21, arg21)) {
                ContentLambda state$delegate = TextFieldColors.actionIcon;
                CollectionUtilsKt.iconButton(content, null, false, null, state$delegate, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 15:
            int arg23 = changed & 1;
            boolean shouldSkip23 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip23, arg23)) {
                ContentLambda state$delegate = ComposeLayoutUtils.extendedLabel;
                // The extended button takes two more null arguments than button but the same
                // flags, 805306368 and 510. Kinds 18, 27 and 28 repeat it with other labels.
                FlowCollectUtilsKt.extendedButton(content, null, false, null, null, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 16:
            int arg25 = changed & 1;
            boolean shouldSkip25 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip25, arg25)) {
                ContentLambda state$delegate = ComposeLayoutUtils.secondaryLabel;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 17:
            int arg27 = changed & 1;
            boolean shouldSkip27 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip27, arg27)) {
                ContentLambda state$delegate = ComposeLayoutUtils.tertiaryLabel;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 18:
            int arg29 = changed & 1;
            boolean shouldSkip29 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip29, arg29)) {
                ContentLambda state$delegate = ContentLayout.extendedLabel;
                FlowCollectUtilsKt.extendedButton(content, null, false, null, null, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 19:
            int arg31 = changed & 1;
            boolean shouldSkip31 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip31, arg31)) {
                ContentLambda state$delegate = UiHelpers.actionIcon;
                CollectionUtilsKt.iconButton(content, null, false, null, state$delegate, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 20:
            int arg33 = changed & 1;
            boolean shouldSkip33 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip33, arg33)) {
                // The nested kind 19 draws UiHelpers.actionIcon.
                WrapperHelper.appBar(UiHelpers.title, null,
                        ComposableLambdaFactory.composableLambda(253655331, new ComposeContent(content, (byte) 19), composer),
                        null, 0.0f, null, null, composer, 0x186, 0xfa);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 21:
            AdsUtils.render(content, composer, RecomposeFlags.update(1));
            return unit;
            case 22:
            int arg35 = changed & 1;
            boolean shouldSkip35 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip35, arg35)) {
                ContentLambda state$delegate = CoroutineLauncher.buttonLabel;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 23:
            int arg37 = changed & 1;
            boolean shouldSkip37 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip37, arg37)) {
                ContentLambda state$delegate = CoroutineLauncher.icon;
                CollectionUtilsKt.iconButton(content, null, false, null, state$delegate, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 24:
            int arg39 = changed & 1;
            boolean shouldSkip39 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip39, arg39)) {
                ContentLambda state$delegate = Strings.buttonLabel;
                FlowCollectUtilsKt.button(content, null, false, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 25:
            int arg41 = changed & 1;
            boolean shouldSkip41 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip41, arg41)) {
                boolean changedFlag = composer.changed(content);
                Object stateObj = composer.rememberedValue();
                if (changedFlag || stateObj == composesingletons) {
                    stateObj = new ContentWrapper(content, (byte) 14);
                    composer.updateRememberedValue(stateObj);
                }
                CollectionUtilsKt.iconButton((ButtonContent) stateObj, null, false, null, ComposableLambdaFactory.actionIcon, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 26:
            int arg43 = changed & 1;
            boolean shouldSkip43 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip43, arg43)) {
                // The nested kind 25 is the icon button that remembers a kind 14 ContentWrapper.
                WrapperHelper.appBar(ComposableLambdaFactory.title, null,
                        ComposableLambdaFactory.composableLambda(1757339099, new ComposeContent(content, (byte) 25), composer),
                        null, 0.0f, null, null, composer, 0x186, 0xfa);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 27:
            int arg45 = changed & 1;
            boolean shouldSkip45 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip45, arg45)) {
                ContentLambda state$delegate = FlowCollectUtilsKt.extendedLabel;
                FlowCollectUtilsKt.extendedButton(content, null, false, null, null, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            case 28:
            int arg47 = changed & 1;
            boolean shouldSkip47 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip47, arg47)) {
                ContentLambda state$delegate = FlowCollectUtilsKt.alternateLabel;
                FlowCollectUtilsKt.extendedButton(content, null, false, null, null, null, null, null, state$delegate, composer, 805306368, 510);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
            default:
            // Reached by kind 29 and by every other value without a case of its own.
            int arg49 = changed & 1;
            boolean shouldSkip49 = (changed & 3) != 2;
            if (composer.shouldExecute(shouldSkip49, arg49)) {
                ContentLambda state$delegate = ScreenContent.icon;
                CollectionUtilsKt.iconButton(content, null, false, null, state$delegate, composer, 196608, 30);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
        }
    }

    /**
     * The int argument is ignored, so the object has the same state as one built by the
     * two-argument constructor.
     */
    public ComposeContent(ButtonContent content, int ignored, byte kind) {
        this.kind = kind;
        this.content = content;
    }

}
