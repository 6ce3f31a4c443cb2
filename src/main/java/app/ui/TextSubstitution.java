/*
 * Value holder pairing a text with a replacement, a flag for which one is showing, and an optional
 * paragraph layout cache. equals compares all four fields, and hashCode folds the same four in,
 * counting a missing cache as 0.
 */
package app.ui;

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache;

public final class TextSubstitution {
    public final String original;
    /**
     * Mutable and part of equals and hashCode, so changing it while the object is used as a hash
     * key breaks lookups.
     */
    public String substitution;
    public boolean isShowingSubstitution;
    public ParagraphLayoutCache layoutCache;

    public TextSubstitution(String original, String substitution) {
        this.original = original;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitution)) {
            return false;
        }
        TextSubstitution textSubstitution = (TextSubstitution) obj;
        return Strings.areEqual(this.original, textSubstitution.original) && Strings.areEqual(this.substitution, textSubstitution.substitution) && this.isShowingSubstitution == textSubstitution.isShowingSubstitution && Strings.areEqual(this.layoutCache, textSubstitution.layoutCache);
    }

    @Override
    public final int hashCode() {
        // original.hashCode() is called directly, so original must not be null here.
        int hash = HashUtils.hashBoolean(HashUtils.hashObject(this.original.hashCode() * 31, 31, this.substitution), 31, this.isShowingSubstitution);
        ParagraphLayoutCache textLayoutCache = this.layoutCache;
        return hash + (textLayoutCache == null ? 0 : textLayoutCache.hashCode());
    }

    @Override
    public final String toString() {
        // Only the cache and the flag are printed, not the two strings.
        return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}
