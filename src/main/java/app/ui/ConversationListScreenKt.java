package app.ui;

/** The consultation tab's screen (ChatScreens) under the name its route calls it by. */
public final class ConversationListScreenKt extends ChatScreens {
    private ConversationListScreenKt() {
    }
}
