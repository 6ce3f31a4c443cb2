package app.ui;

import java.util.List;
import java.util.ListIterator;

/**
 * Kind 0 draws one language row followed by a divider. Any other kind draws a navigation entry.
 */
public final class SidebarLambda implements ActionHandler {

    public final byte kind;
    public final Object items;
    public final Object selectedLanguage;
    public final Object currentLocale;
    public final Object onSelect;
    public final Object state;

    public SidebarLambda(Object items, Object selectedLanguage, Object currentLocale, Object onSelect, Object state, byte kind) {
        this.kind = kind;
        this.items = items;
        this.selectedLanguage = selectedLanguage;
        this.currentLocale = currentLocale;
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object valueArg, Object composerArg, Object flagsArg) {
        byte caseKind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object onSelectValue = this.onSelect;
        Object selectedValue = this.selectedLanguage;
        Object localeValue = this.currentLocale;
        Object stateValue = this.state;
        Object itemsValue = this.items;

        if (caseKind != 0) {
            ScreenScope screenScope = (ScreenScope) scopeArg;
            SeminarArgs entry = (SeminarArgs) valueArg;
            Scope composer2 = (Scope) composerArg;

            boolean isCurrent = Equality.same(((VoiceRepo) itemsValue).current.getValue(), (SeminarArgs) selectedValue);

            // When the flag cell is false and the entry is not current, the last equal entry in
            // the back stack replaces it. No match leaves null, and nothing is drawn.
            if (!(Boolean) ((StateCell) onSelectValue).getValue() && !isCurrent) {
                // Use the last matching entry of the back stack, or none
                List entries = (List) ((MutableUiState) stateValue).getValue();
                ListIterator iterator = entries.listIterator(entries.size());
                SeminarArgs match = null;
                while (iterator.hasPrevious()) {
                    SeminarArgs candidate = (SeminarArgs) iterator.previous();
                    if (Equality.same(entry, candidate)) {
                        match = candidate;
                        break;
                    }
                }
                entry = match;
            }

            // Separate group keys keep the empty and filled branches from sharing slots.
            if (entry == null) {
                composer2.startGroup(105930796);
            } else {
                composer2.startGroup(-1520603531);
                SeminarListScreen.show(
                        entry,
                        (TransitionSpec) localeValue,
                        Composables.lambda(-1263531443, new SeminarRowLambda(entry, screenScope), composer2),
                        composer2,
                        384
                );
            }

            composer2.end(false);
            return unit;
        }

        ContentItemScope itemScope = (ContentItemScope) scopeArg;
        int intValue = ((Number) valueArg).intValue();
        Scope composer3 = (Scope) composerArg;
        int intValue2 = ((Number) flagsArg).intValue();
        ButtonContent onDismiss = (ButtonContent) stateValue;
        UiAction onPick = (UiAction) onSelectValue;

        int flags;
        // Change bits that the caller left at 0 are filled in from the composer before deciding
        // whether to skip.
        if ((intValue2 & 6) == 0) {
            flags = (composer3.changedInstance(itemScope) ? 4 : 2) | intValue2;
        } else {
            flags = intValue2;
        }
        if ((intValue2 & 0x30) == 0) {
            flags |= composer3.changedInt(intValue) ? 0x20 : 0x10;
        }

        if (composer3.shouldExecute(flags & 1, (flags & 0x93) != 0x92)) {
            // valueArg must be a valid index into items.
            LanguageOption option = (LanguageOption) ((List) itemsValue).get(intValue);
            composer3.startGroup(981693614);

            String code;
            String expected;
            // With the flag set, the code is compared with the current locale, otherwise with
            // "en". Example: code "de" with the flag unset is not selected.
            if (((BooleanHolder) selectedValue).value) {
                code = option.code;
                expected = (String) localeValue;
            } else {
                code = option.code;
                expected = "en";
            }
            boolean isSelected = code.equals(expected);

            // The row callback is rebuilt when either handler instance changes.
            boolean changed = composer3.changedInstance(onPick) | composer3.changedInstance(onDismiss);
            Object callback = composer3.rememberedValue();

            if (changed || callback == SlotMarkers.empty) {
                callback = new LanguageRowCallback(onPick, onDismiss, (byte) 0);
                composer3.updateRememberedValue(callback);
            }

            Composables.languageRow(option, isSelected, (UiAction) callback, composer3, 0);

            Dividers.divider(null, 0.0f, 0L, composer3, 0, 7);
            composer3.end(false);
        } else {
            composer3.skipToGroupEnd();
        }

        return unit;
    }
}
