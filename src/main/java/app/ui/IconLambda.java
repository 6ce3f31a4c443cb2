package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas over one state that R8 merged into one class: kind 21 is the new username
 * field's supporting text, the error of the last change (nothing while there is none).
 */
public final class IconLambda implements Function2<Object, Object, Object> {
    public final MutableFlag state;
    public final byte kind;

    public IconLambda(MutableFlag state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (kind != 21) {
            throw new IllegalStateException("IconLambda has no kind " + kind);
        }
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ScreenContentParts.FieldError((String) state.getValue(), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
