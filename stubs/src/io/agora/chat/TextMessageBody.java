package io.agora.chat;

/** Stand-in for the Agora Chat SDK (not served): the body of a text message. */
public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
