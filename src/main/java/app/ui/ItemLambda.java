/*
 * Renders one item of a lazy list at a given index, with the layout picked by the variant byte
 * fixed at construction. Each call first works out whether the scope and index changed. It then
 * either draws the item inside a replace group or tells the composer to skip. Variants 0 and 1
 * read a ListEntry, keep a remembered click handler bound to onClick and that entry, and draw an
 * entry row; variant 1 also draws a divider under the row. Any other variant reads an Article and
 * draws a card that gets onClick directly.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

public final class ItemLambda implements ActionHandler {
    /**
     * Selects the branch in invoke: 0 and 1 expect ListEntry elements in items, and any other
     * value expects Article elements.
     */
    public final byte variant;
    public final List items;
    public final ClickAction onClick;

    public ItemLambda(List items, ClickAction onClick, byte variant) {
        this.variant = variant;
        this.items = items;
        this.onClick = onClick;
    }

    /**
     * Takes the item scope, the boxed index, the composer and the caller's changed flags, and
     * returns Unit on every path.
     */
    @Override
    public final Object invoke(Object receiver, Object indexArg, Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Object empty = Composer.Companion.getEmpty();
        Unit result = Unit.INSTANCE;
        ClickAction onClick = this.onClick;
        List items = this.items;
        // Values OR-ed into dirty when the composer reports the index (16) or the scope (2) as
        // unchanged.
        int indexUnchanged = 16;
        int scopeUnchanged = 2;
        switch (variant) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) receiver;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                // With bits 6 of changed clear, the caller gave no answer about the scope, so the
                // composer is asked: 4 if it changed, 2 if not; otherwise the caller's bits are
                // kept.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : scopeUnchanged) | changed;
                } else {
                    dirty = changed;
                }
                // Same for the index in bits 0x30: 32 when the composer sees a new index, 16 when
                // not.
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : indexUnchanged;
                }
                // The body is skipped only when dirty & 0x93 equals 146, meaning scope and index
                // are both unchanged (2 and 16) with bit 128 set and bit 0 clear; dirty 162, where
                // the index changed, masks to 130 and the body runs.
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    // List.get throws when index lies outside items, and the cast fails if this
                    // variant is given non-ListEntry elements.
                    ListEntry entry = (ListEntry) items.get(index);
                    composer.startReplaceGroup(1109595349);
                    // The single | evaluates both checks so the composer records each one; the
                    // handler is rebuilt when onClick or the entry instance differs, or on first
                    // composition when the slot still holds the empty marker.
                    boolean invalid = composer.changed(onClick) | composer.changedInstance(entry);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == empty) {
                        remembered = new EntryClickLambda(onClick, entry, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // The row gets the remembered handler rather than onClick, so the same handler
                    // object is reused across recompositions of an unchanged entry.
                    EntryRows.entryRow(entry, (ButtonContent) remembered, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) receiver;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : scopeUnchanged) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : indexUnchanged;
                }
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    ListEntry entry = (ListEntry) items.get(index);
                    composer.startReplaceGroup(-179261027);
                    boolean invalid = composer.changed(onClick) | composer.changedInstance(entry);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == empty) {
                        remembered = new EntryClickLambda(onClick, entry, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    EntryRows.entryRow(entry, (ButtonContent) remembered, composer, 0);
                    // Only variant 1 draws this divider after each row.
                    Dividers.divider(null, 0.0f, 0L, composer, 0, 7);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) receiver;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(scope) ? 4 : scopeUnchanged) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : indexUnchanged;
                }
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    Article article = (Article) items.get(index);
                    composer.startReplaceGroup(214231048);
                    // Articles take onClick straight through, so this variant remembers nothing.
                    ArticleCards.articleCard(article, onClick, null, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
