/*
 * Value key built from a receiver, a Class, two strings, a flags byte and a hash, where equality
 * and hashing use every field.
 */
package app.ui;

import java.io.Serializable;

public class ParamKey implements FlagProvider, Serializable {
    public final byte flags;
    public final Object receiver;
    public final int hash;
    public final boolean isFlagged;
    public final Class name;
    public final String annotationClass;
    public final String className;

    public ParamKey(int flags, Object receiver, Class<?> name, String annotationClass, String className, int hashFlags) {
        this.receiver = receiver;
        this.name = name;
        this.annotationClass = annotationClass;
        this.className = className;
        // isFlagged is always false from this constructor.
        this.isFlagged = false;
        // Only the low 8 bits are kept: flags 300 is stored as 44.
        this.flags = (byte) flags;
        // The arithmetic shift drops the lowest bit: 7 becomes 3, and -1 stays -1.
        this.hash = hashFlags >> 1;
    }

    @Override // app.ui.FlagProvider
    public final int getFlags() {
        return this.flags;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamKey)) {
            return false;
        }
        ParamKey paramKey = (ParamKey) obj;
        if (this.isFlagged != paramKey.isFlagged || this.flags != paramKey.flags || this.hash != paramKey.hash || !Strings.areEqual(this.receiver, paramKey.receiver) || !this.name.equals(paramKey.name) || !this.annotationClass.equals(paramKey.annotationClass) || !this.className.equals(paramKey.className)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object receiver = this.receiver;
        // A null receiver contributes 0.
        int receiverHash = (receiver != null ? receiver.hashCode() : 0) * 31;
        int combined = HashCombiner.combine(HashCombiner.combine((this.name.hashCode() + receiverHash) * 31, 31, this.annotationClass), 31, this.className);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return ((combined + (this.isFlagged ? 1231 : 1237)) * 31 + this.flags) * 31 + this.hash;
    }

    public final String toString() {
        ReflectionHolder.FACTORY.getClass();
        // The text form is produced by ReflectionRenderer from this object.
        return ReflectionRenderer.render(this);
    }
}
