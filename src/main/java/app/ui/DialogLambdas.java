/*
 * Holds the notice dialog's composable lambdas, chosen by kind. Kind 4 draws the confirm button
 * wired to onConfirm. Any other kind re-runs PlaceholderBanner as its recompose restart, using the
 * stored changed flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The notice dialog's composable lambdas (ComposeLayoutUtils.5's PlaceholderBanner): kind 4 its
 * confirm button, kind 5 its restart with the caller's flags.
 */
public final class DialogLambdas implements Function2<Composer, Integer, Unit> {
    private final Function0 onConfirm;
    private final int changed;
    private final byte kind;

    public DialogLambdas(Function0 onConfirm, byte kind) {
        this(onConfirm, 0, kind);
    }

    public DialogLambdas(Function0 onConfirm, int changed, byte kind) {
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (kind == 4) {
            // The low two flag bits equal to 2 mean that no input changed. If the composer also
            // permits skipping, the button's group is skipped instead of being redrawn.
            if ((flags & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                CodeInputPartsKt.ConfirmButton(onConfirm, composer, 0);
            }
        } else {
            ComposeLayoutUtils_5Kt.PlaceholderBanner(onConfirm, composer, Flags.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
