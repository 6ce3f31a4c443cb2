package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import io.agora.chat.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * message_details' message list item (AppRoutes kind 1, in ScreenContentLambda kind 0's list): the
 * message at the index (ScreenContentParts.MessageRow), with the item map (the partner's profile by
 * user id) and the list's states: the open menu, the message to report, the clock, the block question.
 */
public final class ItemContentLambda implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final Map itemMap;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final MutableState fourth;

    public ItemContentLambda(List items, Map itemMap, MutableState first, MutableState second, MutableState third, MutableState fourth) {
        this.items = items;
        this.itemMap = itemMap;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        ChatMessage message = (ChatMessage) items.get((Integer) index);
        ScreenContentParts.MessageRow(message, itemMap, first, second, third, fourth, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
