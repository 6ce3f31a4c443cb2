package io.agora.chat;

/** Stand-in for the Agora Chat SDK's text body (io.agora.chat is not served). */
public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
