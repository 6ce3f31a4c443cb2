/*
 * Composable lambda body with two modes chosen by kind. Kind 0 renders one row of a lazy language
 * list, marks the option whose code matches the active locale and wires up a remembered pick
 * callback. Any other kind renders a navigation destination inside an animated content transition,
 * giving a back stack entry its saveable state and owners. The five constructor fields mean
 * different things in each mode; for example, one slot holds a language list in one mode and a
 * transition state in the other.
 */
package app.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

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
        Unit unit = Unit.INSTANCE;
        Object onSelectValue = this.onSelect;
        Object selectedValue = this.selectedLanguage;
        Object localeValue = this.currentLocale;
        Object stateValue = this.state;
        Object itemsValue = this.items;

        if (caseKind != 0) {
            AnimatedContentScope screenScope = (AnimatedContentScope) scopeArg;
            NavBackStackEntry entry = (NavBackStackEntry) valueArg;
            Composer composer2 = (Composer) composerArg;

            boolean isCurrent = Equality.same(((SeekableTransitionState) itemsValue).getCurrentState(), (NavBackStackEntry) selectedValue);

            // When the MutableState is false and the entry is not the transition's current state,
            // the entry is replaced by the last equal entry in the back stack list, or by null if
            // none matches.
            if (!(Boolean) ((MutableState) onSelectValue).getValue() && !isCurrent) {
                // Use the last matching entry of the back stack, or none
                List entries = (List) ((State) stateValue).getValue();
                ListIterator iterator = entries.listIterator(entries.size());
                NavBackStackEntry match = null;
                while (iterator.hasPrevious()) {
                    NavBackStackEntry candidate = (NavBackStackEntry) iterator.previous();
                    if (Equality.same(entry, candidate)) {
                        match = candidate;
                        break;
                    }
                }
                entry = match;
            }

            // The two branches open replace groups with different keys so Compose keeps their
            // slots apart; the one endReplaceGroup below closes whichever group was opened.
            if (entry == null) {
                composer2.startReplaceGroup(105930796);
            } else {
                composer2.startReplaceGroup(-1520603531);
                NavBackStackEntryProviderKt.LocalOwnersProvider(
                        entry,
                        (SaveableStateHolder) localeValue,
                        Composables.lambda(-1263531443, new SeminarRowLambda(entry, screenScope), composer2),
                        composer2,
                        384
                );
            }

            composer2.endReplaceGroup();
            return unit;
        }

        LazyItemScope itemScope = (LazyItemScope) scopeArg;
        int intValue = ((Number) valueArg).intValue();
        Composer composer3 = (Composer) composerArg;
        int intValue2 = ((Number) flagsArg).intValue();
        ButtonContent onDismiss = (ButtonContent) stateValue;
        UiAction onPick = (UiAction) onSelectValue;

        int flags;
        // Bits 4 or 2 record whether the item scope changed, and bits 0x20 or 0x10 whether the
        // index changed; each pair is computed only when the caller left those bits at zero.
        if ((intValue2 & 6) == 0) {
            flags = (composer3.changedInstance(itemScope) ? 4 : 2) | intValue2;
        } else {
            flags = intValue2;
        }
        if ((intValue2 & 0x30) == 0) {
            flags |= composer3.changed(intValue) ? 0x20 : 0x10;
        }

        // When the composer decides the masked flags allow skipping, the whole row is skipped to
        // its group end.
        if (composer3.shouldExecute((flags & 0x93) != 0x92, flags & 1)) {
            LanguageOption option = (LanguageOption) ((List) itemsValue).get(intValue);
            composer3.startReplaceGroup(981693614);

            String code;
            String expected;
            // Example: with the holder false and an option code of "en", isSelected is true
            // whatever the locale string is.
            if (((BooleanHolder) selectedValue).value) {
                code = option.code;
                expected = (String) localeValue;
            } else {
                code = option.code;
                expected = "en";
            }
            boolean isSelected = code.equals(expected);

            // The row callback is rebuilt only when the pick or dismiss instance changes, or on
            // first composition while the slot is still empty.
            boolean changed = composer3.changedInstance(onPick) | composer3.changedInstance(onDismiss);
            Object callback = composer3.rememberedValue();

            if (changed || callback == SlotMarkers.empty) {
                callback = new LanguageRowCallback(onPick, onDismiss, (byte) 0);
                composer3.updateRememberedValue(callback);
            }

            Composables.languageRow(option, isSelected, (UiAction) callback, composer3, 0);

            Dividers.divider(null, 0.0f, 0L, composer3, 0, 7);
            composer3.endReplaceGroup();
        } else {
            composer3.skipToGroupEnd();
        }

        return unit;
    }
}
