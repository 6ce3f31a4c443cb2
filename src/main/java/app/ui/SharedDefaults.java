/*
 * Builds one CacheHolder from a CacheConfig of 16, plus one DefaultSink, when the class loads.
 */
package app.ui;

public abstract class SharedDefaults {
    public static final CacheHolder pool;
    public static final DefaultSink sharedSink;

    static {
        CacheConfig config = new CacheConfig((byte) 16);
        pool = new CacheHolder(config);
        sharedSink = new DefaultSink();
    }

}
