package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;

/** R8-outlined helpers: the data classes' toString strings, and the start of a vector path. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Appends a field value, the next label, the next value and the label after it. */
    public static void appendFields(StringBuilder sb, Object value, String label, Object value2, String label2) {
        sb.append(value).append(label).append(value2).append(label2);
    }

    public static void appendAll(StringBuilder sb, Object value, String label, Object value2, String label2) {
        appendFields(sb, value, label, value2, label2);
    }

    public static StringBuilder startBuilder(String start, Object value, String label, Object value2, String label2) {
        StringBuilder sb = new StringBuilder(start);
        appendFields(sb, value, label, value2, label2);
        return sb;
    }

    /** Starts a vector path (Compose's PathBuilder) at a point. */
    public static PathBuilder f(float x, float y) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        return path;
    }

    /** The key-hash step of an emitted layout node: its setter, then the hook after it (Updater.set and Updater.update). */
    public static void updateKeyHash(int keyHash, androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2 setter,
            androidx.compose.runtime.Composer sameComposer, kotlin.jvm.functions.Function2 hook) {
        ComposeUpdaters.set(setter, composer, keyHash);
        ComposeUpdaters.apply(hook, composer);
    }

    /** The same key-hash step under another of the sources' names. */
    public static void applyKeyHash(int keyHash, androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2 setter,
            androidx.compose.runtime.Composer sameComposer, kotlin.jvm.functions.Function2 hook) {
        updateKeyHash(keyHash, composer, setter, sameComposer, hook);
    }
}
