/*
 * Holds one shared map whose keys are held weakly, so an entry can disappear once its key is no
 * longer reachable elsewhere. The synchronized wrapper makes each single map call lock the map.
 */
package app.ui;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakCacheHolder {

    public static final Map sharedCache = Collections.synchronizedMap(new WeakHashMap<>());

}
