/*
 * Single-method interface whose implementations return a Descriptor from get().
 */
package app.ui;

public interface Provider {
    Descriptor get();
}
