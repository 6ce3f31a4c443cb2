/*
 * Forwards a typeface to the TypefaceTarget stored in owner.value unless cancelled is set. The
 * target is refreshed with false only when applyTypeface returns true.
 */
package app.ui;

import android.graphics.Typeface;

import app.ui.i12;

public final class TypefaceLoadCallback extends i12 {
    public final Typeface typeface;
    public final ObjectHolder owner;
    public boolean cancelled;

    public TypefaceLoadCallback(ObjectHolder owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    /**
     * Applies the typeface passed in; the boolean is ignored.
     */
    @Override
    public final void D(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            TypefaceTarget target = (TypefaceTarget) this.owner.value;
            if (target.applyTypeface(typeface)) {
                target.refresh(false);
            }
        }
    }

    /**
     * Ignores i and applies the typeface given at construction instead.
     */
    @Override
    public final void C(int i) {
        if (!this.cancelled) {
            TypefaceTarget target = (TypefaceTarget) this.owner.value;
            if (target.applyTypeface(this.typeface)) {
                target.refresh(false);
            }
        }
    }
}
