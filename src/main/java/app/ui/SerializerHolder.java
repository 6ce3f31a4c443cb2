/*
 * Serializer lookup whose single method returns the shared SentenceBlockSerializer instance as a
 * Provider, the same object on every call.
 */
package app.ui;

import app.ui.SentenceJoins.Provider;

public final class SerializerHolder {

    public final Provider serializer() {
        return SentenceBlockSerializer.INSTANCE;
    }
}
