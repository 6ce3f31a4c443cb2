/*
 * Renders one of two Compose screens, chosen by which constructor built the instance. In branch 0
 * the fields hold display mode, translation state, content config, flags and an index, which feed
 * a content screen inside a PaddingValues scope. In branch 1 they hold password text, error
 * strings and visibility flags for a three-field change-password form inside a ColumnScope. The
 * untyped `invoke` casts its arguments and dispatches on `branch`. Both renderers first ask the
 * composer whether they may skip, then reuse remembered listeners so that recomposition does not
 * rebuild them.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import app.ui.PasswordFormJoins.CanvasDrawScopeDrawResult;
import app.ui.PasswordFormJoins.ColumnLayouts;
import app.ui.PasswordFormJoins.ComposableSingletons;
import app.ui.PasswordFormJoins.IconButtonsContent;
import app.ui.PasswordFormJoins.InputOptions;
import app.ui.PasswordFormJoins.LocalTypographyHolder;
import app.ui.PasswordFormJoins.ParameterRegistry;
import app.ui.PasswordFormJoins.PasswordMask;
import app.ui.PasswordFormJoins.Spacing;
import app.ui.PasswordFormJoins.TextFields;
import app.ui.PasswordFormJoins.TextTransformation;
import app.ui.PasswordFormJoins.TextTransformations;
import app.ui.PasswordFormJoins.TypographyTokens;
import app.ui.PasswordFormJoins.UiHelpers;

import com.galtaza.R;

import java.util.List;

import kotlin.Unit;

/**
 * The same fields serve both branches with different value types, so every read casts according to
 * `branch`.
 */
public final class PasswordChangeContent implements ComposableContent {

    // 0 renders the content screen, 1 renders the change-password form.
    public final byte branch;
    /**
     * Holds a PasswordViewModel in branch 0 and an Android Context in branch 1; the renderers cast
     * it to match.
     */
    public final Object context;
    /**
     * In branch 0 this is a MutableState handed to the remembered listener; in branch 1 it is an
     * InputState handed to the submit controller.
     */
    public final Object actions;
    /**
     * Branch 0 stores the DisplayMode here; branch 1 stores the old password text.
     */
    public final MutableState oldPassword;
    /**
     * Branch 0 stores the TranslationUiState here.
     */
    public final MutableState newPassword;
    /**
     * Branch 0 stores the ContentConfig here.
     */
    public final MutableState confirmPassword;
    /**
     * In branch 1 the error fields hold a String that is null when there is no error, and the show
     * fields hold Booleans; in branch 0 these six hold Booleans, except showOldPassword, which
     * holds a Number.
     */
    public final MutableState oldPasswordError;
    public final MutableState showOldPassword;
    public final MutableState newPasswordError;
    public final MutableState showNewPassword;
    public final MutableState confirmPasswordError;
    public final MutableState showConfirmPassword;
    /**
     * Branch 1 reads a PasswordChangeStatus here; branch 0 passes it into the remembered listener.
     */
    public final MutableState uiStatus;

    /**
     * The last parameter goes to `actions`, not to a state field, so argument order matters when
     * calling this.
     */
    public PasswordChangeContent(PasswordViewModel passwordViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11) {
        this.branch = 0;
        this.context = passwordViewModel;
        this.oldPassword = mutableState;
        this.newPassword = mutableState2;
        this.confirmPassword = mutableState3;
        this.oldPasswordError = mutableState4;
        this.showOldPassword = mutableState5;
        this.newPasswordError = mutableState6;
        this.showNewPassword = mutableState7;
        this.confirmPasswordError = mutableState8;
        this.showConfirmPassword = mutableState9;
        this.uiStatus = mutableState10;
        this.actions = mutableState11;
    }

    /**
     * Here `actions` receives the InputState handler and `uiStatus` takes the last argument.
     */
    public PasswordChangeContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, InputState handler, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.branch = 1;
        this.oldPassword = mutableState;
        this.newPassword = mutableState2;
        this.confirmPassword = mutableState3;
        this.context = context;
        this.actions = handler;
        this.oldPasswordError = mutableState4;
        this.showOldPassword = mutableState5;
        this.newPasswordError = mutableState6;
        this.showNewPassword = mutableState7;
        this.confirmPasswordError = mutableState8;
        this.showConfirmPassword = mutableState9;
        this.uiStatus = mutableState10;
    }

    /**
     * Arguments that do not match the branch's expected types fail with ClassCastException.
     */
    @Override // app.ui.ComposableContent
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        if (this.branch == 0) {
            invoke((PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            return Unit.INSTANCE;
        } else {
            invoke((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            return Unit.INSTANCE;
        }
    }

    public final void invoke(PaddingValues block, Composer $composer, int $changed) {
        // When `$changed` is 16, `16 & 17` equals 16, so the first argument is false and the low
        // bit is 0; with nothing else invalidated, the composer skips the whole group.
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return;
        }
        PasswordViewModel viewModel = (PasswordViewModel) this.context;
        // Translated content is used only in TRANSLATION mode; any other mode falls back to the
        // original content.
        ContentVariant content = (DisplayMode) this.oldPassword.getValue() != DisplayMode.TRANSLATION ? ((TranslationUiState) this.newPassword.getValue()).originalContent : ((TranslationUiState) this.newPassword.getValue()).translatedContent;
        // A non-null override list wins; when it is null, the items of the chosen content are used
        // instead.
        List list = ((ContentConfig) this.confirmPassword.getValue()).itemsOverride;
        if (list == null) {
            list = content.items;
        }
        int i2 = ((ContentConfig) this.confirmPassword.getValue()).currentIndex;
        ContentConfig contentConfig = (ContentConfig) this.confirmPassword.getValue();
        boolean booleanValue = (Boolean) this.oldPasswordError.getValue();
        int intValue = ((Number) this.showOldPassword.getValue()).intValue();
        String contentId = String.valueOf(viewModel.contentId);
        boolean booleanValue1 = (Boolean) this.newPasswordError.getValue();
        boolean booleanValue2 = (Boolean) this.showNewPassword.getValue();
        boolean booleanValue3 = (Boolean) this.confirmPasswordError.getValue();
        boolean booleanValue4 = (Boolean) this.showConfirmPassword.getValue();
        // The listener is created on first composition only and kept afterwards, because no
        // `changed()` key is checked before reuse.
        Object textFieldStyleConfig = $composer.rememberedValue();
        if (textFieldStyleConfig == ComposableSingletons.EMPTY) {
            textFieldStyleConfig = new TextFieldStyleConfig(this.uiStatus, (MutableState) this.actions, (byte) 1);
            $composer.updateRememberedValue(textFieldStyleConfig);
        }
        // The language code "ko" and the timestamp 0L are passed as fixed literals; the trailing
        // integers are flag arguments for the composable.
        UiHelpers.contentScreen(viewModel, null, booleanValue, intValue, booleanValue1, booleanValue2, booleanValue3, booleanValue4, contentId, "ko", list, i2, 0L, (ValueListener) textFieldStyleConfig, contentConfig, $composer, 805306368, 24582, 8194);
    }

    public final void invoke(ColumnScope block, Composer $composer, int $changed) {
        // Read before the skip check, this one instance stands in for every field whose password
        // is set visible.
        TextTransformation noTransformation = TextTransformations.NONE;
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return;
        }
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Modifier padded = Spacing.padding(modifier, 16.0f);
        MeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(new ShapeConfig(8.0f, true, new CoroutineChecks((byte) 10)), TypographyTokens.START, $composer, 6);
        // The key hash, locals and materialized modifier must be read before the node starts,
        // because the setters below apply them to that node.
        int iHashCode = Long.hashCode($composer.getCompositeKeyHashCode());
        CompositionLocalMap qaCurrent = $composer.getCurrentCompositionLocalMap();
        Modifier modifierC = ModifierUtils.materialize($composer, padded);
        ComposeNodeConfig composeNodeConfig2 = ThemeConfig.CONSTRUCTOR;
        // Emit the column node and apply its policy, locals, key hash and modifier.
        $composer.startReusableNode();
        // A new node is created only while inserting, as on first composition; otherwise the
        // existing node is reused.
        if ($composer.getInserting()) {
            $composer.createNode(composeNodeConfig2);
        } else {
            $composer.useNode();
        }
        ThemeProvider.set(ThemeConfig.SET_MEASURE_POLICY, $composer, columnPolicy);
        ThemeProvider.set(ThemeConfig.SET_LOCALS, $composer, qaCurrent);
        ThemeProvider.set(ThemeConfig.SET_KEY_HASH, $composer, Integer.valueOf(iHashCode));
        ThemeProvider.apply(ThemeConfig.REUSE_HOOK, $composer);
        ThemeProvider.set(ThemeConfig.SET_MODIFIER, $composer, modifierC);
        // The heading text takes its style from the headlineSmall entry of the current Typography
        // composition local.
        TextComposable.text(ParameterRegistry.stringResource(R.string.change_password, $composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) $composer.consume(LocalTypographyHolder.LOCAL)).getHeadlineSmall(), $composer, 0, 0, 65534);

        String str = (String) this.oldPassword.getValue();
        // A non-null error string marks the field as in error and feeds the error argument below.
        boolean zD = (String) this.oldPasswordError.getValue() != null;
        // The field stays masked unless its show flag is true, and a fresh PasswordMask is built
        // on every recomposition.
        TextTransformation textFieldStyle = ((Boolean) this.showOldPassword.getValue()).booleanValue() ? noTransformation : new PasswordMask();
        InputOptions inputOptions = new InputOptions(7, 0, 123);
        Modifier hairlinePainterD = CanvasDrawScopeDrawResult.fillWidth(modifier, 1.0f);
        boolean zMutableState = $composer.changed(this.oldPassword);
        Object mutableState2 = $composer.rememberedValue();
        // The listener is rebuilt when the oldPassword state object changes, or on first
        // composition.
        if (zMutableState || mutableState2 == ComposableSingletons.EMPTY) {
            mutableState2 = new TextFieldStyleConfig(this.oldPassword, this.oldPasswordError, (byte) 7);
            $composer.updateRememberedValue(mutableState2);
        }
        TextFields.outlinedField(str, (ValueListener) mutableState2, hairlinePainterD, false, false, null, PasswordFieldLabels.oldPasswordLabel, null, ComposableLambdaFactory.create(-562621134, new NavigationController(this.showOldPassword, (byte) 22), $composer), ComposableLambdaFactory.create(213460354, new NavigationController(this.oldPasswordError, (byte) 16), $composer), zD, textFieldStyle, inputOptions, null, true, 0, 0, null, null, $composer, 806879616, 12779904, 8195512);

        String str3 = (String) this.newPassword.getValue();
        boolean zD2 = (String) this.newPasswordError.getValue() != null;
        TextTransformation textFieldStyle2 = ((Boolean) this.showNewPassword.getValue()).booleanValue() ? noTransformation : new PasswordMask();
        InputOptions inputOptions2 = new InputOptions(7, 0, 123);
        Modifier hairlinePainterD2 = CanvasDrawScopeDrawResult.fillWidth(modifier, 1.0f);
        boolean zMutableState2 = $composer.changed(this.newPassword);
        Object mutableState3 = $composer.rememberedValue();
        if (zMutableState2 || mutableState3 == ComposableSingletons.EMPTY) {
            // Unlike the other two listeners, this one also receives confirmPasswordError
            // alongside the field's own error state.
            mutableState3 = new TextFieldStateConfig(this.newPassword, this.newPasswordError, this.confirmPasswordError, (byte) 1);
            $composer.updateRememberedValue(mutableState3);
        }
        TextFields.outlinedField(str3, (ValueListener) mutableState3, hairlinePainterD2, false, false, null, PasswordFieldLabels.newPasswordLabel, null, ComposableLambdaFactory.create(-1811788197, new NavigationController(this.showNewPassword, (byte) 17), $composer), ComposableLambdaFactory.create(973179563, new NavigationController(this.newPasswordError, (byte) 18), $composer), zD2, textFieldStyle2, inputOptions2, null, true, 0, 0, null, null, $composer, 806879616, 12779904, 8195512);

        String str5 = (String) this.confirmPassword.getValue();
        boolean zD3 = (String) this.confirmPasswordError.getValue() != null;
        // The condition is written inverted, but the result matches the other fields: masked
        // unless shown.
        TextTransformation textFieldStyle3 = !((Boolean) this.showConfirmPassword.getValue()).booleanValue() ? new PasswordMask() : noTransformation;
        InputOptions inputOptions3 = new InputOptions(7, 0, 123);
        Modifier hairlinePainterD3 = CanvasDrawScopeDrawResult.fillWidth(modifier, 1.0f);
        boolean zMutableState3 = $composer.changed(this.confirmPassword);
        Object mutableState4 = $composer.rememberedValue();
        if (zMutableState3 || mutableState4 == ComposableSingletons.EMPTY) {
            mutableState4 = new TextFieldStyleConfig(this.confirmPassword, this.confirmPasswordError, (byte) 5);
            $composer.updateRememberedValue(mutableState4);
        }
        TextFields.outlinedField(str5, (ValueListener) mutableState4, hairlinePainterD3, false, false, null, PasswordFieldLabels.confirmPasswordLabel, null, ComposableLambdaFactory.create(1298103930, new NavigationController(this.showConfirmPassword, (byte) 19), $composer), ComposableLambdaFactory.create(-211895606, new NavigationController(this.confirmPasswordError, (byte) 20), $composer), zD3, textFieldStyle3, inputOptions3, null, true, 0, 0, null, null, $composer, 806879616, 12779904, 8195512);

        MutableState mutableState5 = this.oldPassword;
        // The button is enabled only if all three inputs are non-blank and the status is not
        // PASSWORD_CHANGING. For example, old "abc", new "  " and confirm "x" give false, because
        // the new password is blank.
        boolean z = (StringSplitter.isBlank((String) mutableState5.getValue()) || StringSplitter.isBlank((String) this.newPassword.getValue()) || StringSplitter.isBlank((String) this.confirmPassword.getValue()) || ((PasswordChangeStatus) this.uiStatus.getValue()) == PasswordChangeStatus.PASSWORD_CHANGING) ? false : true;
        Modifier hairlinePainterD4 = CanvasDrawScopeDrawResult.fillWidth(modifier, 1.0f);
        // Bitwise `|` makes every `changed()` call run; each one checks and records its own
        // remembered slot, and short-circuiting would skip later slots and desynchronize them.
        boolean zF = $composer.changed(this.newPassword) | $composer.changed(this.confirmPassword) | $composer.changedInstance((Context) this.context) | $composer.changed(mutableState5) | $composer.changedInstance((InputState) this.actions);
        Object mutableState6 = $composer.rememberedValue();
        if (zF || mutableState6 == ComposableSingletons.EMPTY) {
            // The submit controller receives the context and handler plus the three inputs, with
            // confirmPasswordError passed before newPasswordError.
            mutableState6 = new CompositionBenchmarkController((Context) this.context, (InputState) this.actions, this.newPassword, this.confirmPassword, this.confirmPasswordError, this.newPasswordError, mutableState5);
            $composer.updateRememberedValue(mutableState6);
        }
        // The button's content lambda is built from uiStatus and the old password state.
        IconButtonsContent.button((JobCompletionListener) mutableState6, hairlinePainterD4, z, null, null, null, null, null, ComposableLambdaFactory.create(-658969703, new ButtonIconAction(this.uiStatus, mutableState5, (byte) 2), $composer), $composer, 805306416, 504);
        // This closes the node opened by `startReusableNode`, so the field and button calls above
        // end up as its children.
        $composer.endNode();
    }
}
