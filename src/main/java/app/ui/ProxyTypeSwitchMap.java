/*
 * Table from Proxy.Type ordinal to a case number, DIRECT 1 and HTTP 2, every other type 0; a
 * constant missing at run time is skipped through NoSuchFieldError, leaving its slot 0.
 */
package app.ui;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] ordinals = new int[Proxy.Type.values().length];
        try {
            ordinals[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$java$net$Proxy$Type = ordinals;
    }
}
