package io.agora.chat;

/** Stand-in for the Agora Chat SDK's message body (io.agora.chat is not served). */
public abstract class MessageBody {
}
