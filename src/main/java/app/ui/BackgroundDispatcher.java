/*
 * Holds the shared Dispatchers.Default in a static field for code that needs it by reference.
 */
package app.ui;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' dispatcher for CPU work (Dispatchers.Default). */
public final class BackgroundDispatcher {
    public static final CoroutineDispatcher instance = Dispatchers.getDefault();

    private BackgroundDispatcher() {
    }
}
