package app.ui;

import kotlin.Unit;

/** The app's one-argument lambdas merged by R8 into one class; kind picks the body. */
public final class CacheConfig implements ClickAction, um1 {
    public final byte kind;

    public CacheConfig(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 9: {
                // One morpheme of a word as the word popup lists it: surface, hanja, meaning.
                Segment segment = (Segment) value;
                StringBuilder sb = new StringBuilder(segment.text);
                if (segment.reference != null) {
                    sb.append(" (").append(segment.reference).append(')');
                }
                if (segment.meaning != null) {
                    sb.append(" \u2014 ").append(segment.meaning);
                }
                return sb.toString();
            }
            case 21:
            case 22:
                // SettingsScreenLambda's correction dialog previews (19, 18): the corrected text goes nowhere.
            case 23:
            case 24:
                // Its language choice previews (25, 24): the choice goes nowhere.
            case 25:
            case 26:
            case 28:
            case 27:
                // The transcript line previews' edit callback: the preview does nothing with the line.
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CacheConfig kind " + kind);
        }
    }
}
