package app.ui;

/**
 * An entry of the lists whose rows ItemLambda kinds 0 and 1 draw (EntryRows.entryRow) and whose
 * selection ActionContinuation toggles: a speaker's audio segment (ClipItem).
 */
public interface ListEntry {
}
