/*
 * One Function2 class serves two composable blocks, chosen by kind. Kind 6 recomposes a single
 * conversation row with its stored item, click callback and flags. The top-bar form, built by the
 * two-state constructor with kind -1, asks the runtime whether it must run before drawing.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two of the consultation list's composable blocks: its top bar (made with the initialized state
 * and the delete-all dialog's flag), and kind 6, which restarts a conversation row.
 */
public final class ConversationListLambda implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public final int changed;
    /**
     * first and second are typed by kind: the initialized state and the dialog flag for the top
     * bar, or the item and its Function0 for kind 6. invoke casts them back accordingly.
     */
    public final Object first;
    public final Object second;

    public ConversationListLambda(State isInitialized, MutableState showDeleteDialog) {
        this.kind = -1;
        this.changed = 0;
        this.first = isInitialized;
        this.second = showDeleteDialog;
    }

    public ConversationListLambda(byte kind, int changed, ConversationItem item, Function0 onConversationClick) {
        this.kind = kind;
        this.changed = changed;
        this.first = item;
        this.second = onConversationClick;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedNow) {
        if (kind == 6) {
            ChatScreens.ConversationRow((ConversationItem) first, (Function0) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } else if (!composer.shouldExecute((changedNow & 3) != 2, changedNow & 1)) {
            composer.skipToGroupEnd();
        } else {
            ChatScreensParts.ConversationListTopBar((State) first, (MutableState) second, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
