package app.ui;

import com.renronor.vad.silero.config.Mode;

public abstract class ModeSwitchMap {
    // Maps Mode ordinals to the case labels of a switch over Mode.
    public static final int[] $SwitchMap$app$ui$Mode;

    static {
        // Ordinal 2 maps to case label 1, and every other ordinal stays 0.
        int[] table = new int[Mode.values().length];
        try {
            table[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$Mode = table;
    }

}
