/*
 * Reads a value from the stored receiver according to the kind byte. Kinds 0, 1 and any other
 * unlisted value cast the receiver to StateHolder and return its value, while kind 2 returns the
 * receiver's simple class name. invoke delegates to get, and toReference returns this same object.
 */
package app.ui;

public final class ReferenceLambda extends AbstractReferenceLambda implements ReferenceSource {
    public final byte kind;

    /**
     * The first five arguments go unchanged to the superclass; only kind is kept here.
     */
    public ReferenceLambda(Object obj, Class cls, String str, String str2, int i, byte kind) {
        super(obj, cls, str, str2, i);
        this.kind = kind;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Object obj = this.receiver;
        switch (kind) {
            case 0:
                return ((StateHolder) obj).getValue();
            case 1:
                return ((StateHolder) obj).getValue();
            case 2:
                return obj.getClass().getSimpleName();
            default:
                return ((StateHolder) obj).getValue();
        }
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final Reference toReference() {
        Reflections.INSTANCE.getClass();
        return this;
    }
}
