package io.agora.chat;

import java.util.UUID;

/** Stand-in for the Agora Chat SDK's message (io.agora.chat is not served). */
public class ChatMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM, COMBINE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Type type;
    private final MessageBody body;
    private final String to;
    private String from;
    private Status status = Status.CREATE;

    private ChatMessage(Type type, MessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static ChatMessage createTextSendMessage(String content, String to) {
        return new ChatMessage(Type.TXT, new TextMessageBody(content), to);
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
