package io.agora.chat;

/** Stand-in for the Agora Chat SDK's result callback (io.agora.chat is not served). */
public interface CallBack {
    void onSuccess();

    void onError(int code, String error);
}
