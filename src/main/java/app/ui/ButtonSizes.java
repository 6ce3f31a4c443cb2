package app.ui;

/** material3's ButtonDefaults.IconSize and IconSpacing, in dp: a button's icon and the space after it. */
public final class ButtonSizes {
    private ButtonSizes() {
    }

    public static final float ICON_SIZE = ReaderJoins.buttonIconSize();
    public static final float ICON_SPACING = ReaderJoins.buttonIconSpacing();
}
