/*
 * Holds a PrefetchHandleProvider and a non-empty list of states, with a List array sized to match
 * that list. The constructor rejects an empty list.
 */
package app.ui;

import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider;

import java.util.List;

public final class NestedPrefetchController {
    public int lastIndex;
    public final PrefetchHandleProvider owner;
    public int prefetchDepth;
    public boolean isPrefetching;
    public final List[] stateLists;
    public final List states;

    public NestedPrefetchController(PrefetchHandleProvider owner, List states) {
        this.owner = owner;
        this.states = states;
        this.stateLists = new List[states.size()];
        // The array is allocated before this check, so an empty list first gets a zero-length
        // array and then throws IllegalArgumentException.
        if (states.isEmpty()) {
            throw new IllegalArgumentException("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
