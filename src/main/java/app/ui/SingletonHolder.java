/*
 * Provides one shared SingletonHolder through INSTANCE, adding nothing to HolderBase.
 */
package app.ui;

public final class SingletonHolder extends HolderBase {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
