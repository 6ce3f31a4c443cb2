/*
 * A coroutine scope type that adds no members of its own.
 */
package app.ui;

public interface CoroutineScopeHolder extends kotlinx.coroutines.CoroutineScope {
}
