package io.agora.chat;

/** Stand-in for the Agora Chat SDK (not served): the result callback of an asynchronous call. */
public interface CallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
