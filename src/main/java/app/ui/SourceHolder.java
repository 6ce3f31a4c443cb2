/*
 * Wraps a single Resource, kept unchanged in the final field value.
 */
package app.ui;

public final class SourceHolder {
    public final Resource value;

    public SourceHolder(Resource source) {
        this.value = source;
    }
}
