/*
 * Adapts the Scaffold's content slot to ChatScreensParts.ConversationListBody. The slot is a
 * Function3 of padding, composer and flags. The error UI, view model, click callback and
 * delete-dialog flag it captured at construction are carried into that body.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The consultation list's Scaffold content (see ChatScreensParts.ConversationListBody). */
public final class ConversationListScaffoldContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final ErrorUi errorUi;
    public final ProfileViewModel viewModel;
    public final Function2 onConversationClick;
    public final MutableState showDeleteDialog;
    public final State chatResult;
    public final State isInitialized;

    public ConversationListScaffoldContent(ErrorUi errorUi, ProfileViewModel viewModel, Function2 onConversationClick, MutableState showDeleteDialog, State chatResult,
            State isInitialized) {
        this.errorUi = errorUi;
        this.viewModel = viewModel;
        this.onConversationClick = onConversationClick;
        this.showDeleteDialog = showDeleteDialog;
        this.chatResult = chatResult;
        this.isInitialized = isInitialized;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer changed) {
        // The runtime's flags are not forwarded: the body always receives 0, so it compares its
        // own inputs on each call. The Scaffold's padding goes first, ahead of the captured
        // values.
        ChatScreensParts.ConversationListBody(padding, errorUi, viewModel, onConversationClick, showDeleteDialog, composer, 0);
        return Unit.INSTANCE;
    }
}
