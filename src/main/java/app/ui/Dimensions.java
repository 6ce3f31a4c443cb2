/*
 * Declares five static composition locals, each backed by its own LazyServiceProvider created with
 * a distinct byte tag. Because they are static locals, Compose recomposes the whole subtree under
 * a provider when its value changes, rather than tracking individual reads.
 */
package app.ui;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class Dimensions {
    public static final StaticProvidableCompositionLocal WIDTH_FILL = new StaticProvidableCompositionLocal(new LazyServiceProvider((byte) 6));
    public static final StaticProvidableCompositionLocal WIDTH_WRAP = new StaticProvidableCompositionLocal(new LazyServiceProvider((byte) 7));
    public static final StaticProvidableCompositionLocal HEIGHT_FILL = new StaticProvidableCompositionLocal(new LazyServiceProvider((byte) 8));
    public static final StaticProvidableCompositionLocal HEIGHT_WRAP = new StaticProvidableCompositionLocal(new LazyServiceProvider((byte) 9));
    public static final StaticProvidableCompositionLocal SIZE_MAX = new StaticProvidableCompositionLocal(new LazyServiceProvider((byte) 10));
}
