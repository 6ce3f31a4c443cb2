package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import io.agora.chat.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * message_details' message list item (AppRoutes kind 1): the message at the index, as a bubble on
 * the side of whoever sent it. The item map and the list's flags are handed in with it.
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
        TextFieldColors.MessageBubble(message, message.direct() == ChatMessage.Direct.SEND, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
