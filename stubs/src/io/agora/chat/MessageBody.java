package io.agora.chat;

/** Stand-in for the Agora Chat SDK (not served): the body of a message. */
public abstract class MessageBody {
}
