package app.ui;

/** A mentor's gender as the profile shows it; label is the server's name for it. */
public enum Gender {
    MALE("male"),
    FEMALE("female"),
    PREFER_NOT_TO_SAY("prefer_not_to_say");

    public static final EnumEntryList<Gender> ENTRIES = new EnumEntryList<>(values());

    public final String label;

    Gender(String label) {
        this.label = label;
    }
}
