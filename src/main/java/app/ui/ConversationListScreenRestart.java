/*
 * Captures one call of the consultation list screen. When its restart group is invalidated, the
 * runtime can repeat ChatScreens.ConversationListScreen with the same modifier, view model and
 * click callback.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts the consultation list (kind 7) with the arguments it was composed with. */
public final class ConversationListScreenRestart implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ProfileViewModel viewModel;
    public final Function2 onConversationClick;
    /**
     * The original call's flags. Each restart sends them through updateChangedFlags with the low
     * bit set, and ignores the Integer the runtime supplies.
     */
    public final int changed;
    public final byte kind;

    public ConversationListScreenRestart(Modifier modifier, ProfileViewModel viewModel, Function2 onConversationClick, int changed, byte kind) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.onConversationClick = onConversationClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ChatScreens.ConversationListScreen(modifier, viewModel, onConversationClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
