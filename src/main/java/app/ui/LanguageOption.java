/*
 * Pairs a language code with a display name, with value equality over both fields.
 */
package app.ui;

public final class LanguageOption {
    public final String code;
    public final String displayName;

    public LanguageOption(String code, String displayName) {
        // Throws NullPointerException at once when displayName is null; code gets no such check,
        // but equals and hashCode call methods on it.
        displayName.getClass();
        this.code = code;
        this.displayName = displayName;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LanguageOption) {
                LanguageOption languageOption = (LanguageOption) obj;
                if (this.code.equals(languageOption.code)) {
                    if (Strings.areEqual(this.displayName, languageOption.displayName)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds code first and then displayName, the same order equals checks them in.
        return this.displayName.hashCode() + (this.code.hashCode() * 31);
    }

    public String toString() {
        return TextUtils2.concat("LanguageOption(code=", this.code, ", displayName=", this.displayName, ")");
    }
}
