package app.ui;

/** The click on a row of ItemLambda kinds 0 and 1: hands the row's entry to the list's action. */
public final class EntryClickLambda implements ButtonContent {
    public final ClickAction onClick;
    public final ListEntry entry;
    public final byte kind;

    public EntryClickLambda(ClickAction onClick, ListEntry entry, byte kind) {
        this.onClick = onClick;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        return onClick.invoke(entry);
    }
}
