/*
 * Holds one shared reference to the I/O dispatcher, fetched once when the class is first loaded.
 */
package app.ui;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' dispatcher for blocking I/O (Dispatchers.IO). */
public final class IoDispatcherHolder {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    private IoDispatcherHolder() {
    }
}
