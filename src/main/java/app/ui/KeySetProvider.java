/*
 * A collection that can also present its contents as a Set.
 */
package app.ui;

import java.util.Collection;
import java.util.Set;

public interface KeySetProvider extends Collection {
    Set asSet();
}
