package io.agora.chat;

import java.util.UUID;

/**
 * Stand-in for the Agora Chat SDK (not served): one message. A one-to-one message belongs, for
 * each of its two users, to the conversation named after the other one.
 */
public class ChatMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM }

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private final String msgId;
    private final Type type;
    private final MessageBody body;
    private String from;
    private final String to;
    private long msgTime;
    private Direct direct = Direct.SEND;
    private ChatType chatType = ChatType.Chat;
    private CallBack statusCallback;

    ChatMessage(String msgId, Type type, MessageBody body, String from, String to, long msgTime) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
    }

    /** A text message to the user `to`, sent by the signed-in user. */
    public static ChatMessage createTextSendMessage(String content, String to) {
        return new ChatMessage(UUID.randomUUID().toString(), Type.TXT, new TextMessageBody(content),
                ChatClient.getInstance().getCurrentUser(), to, System.currentTimeMillis());
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The conversation this copy belongs to: the other user of the message. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public void setMessageStatusCallback(CallBack callback) {
        this.statusCallback = callback;
    }

    CallBack statusCallback() {
        return statusCallback;
    }

    /** The recipient's copy of this message. */
    ChatMessage received() {
        ChatMessage copy = new ChatMessage(msgId, type, body, from, to, msgTime);
        copy.direct = Direct.RECEIVE;
        copy.chatType = chatType;
        return copy;
    }
}
