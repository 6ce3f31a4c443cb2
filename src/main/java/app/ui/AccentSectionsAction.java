/*
 * Builds the rows of a lazy list of accent groups: for each (accent code, items) pair in sections
 * it adds one header row and then one row per item. The header shows the name found in
 * accentsByCode for the code, and every item row gets the search text, compact flag, sort key and
 * both callbacks, all fixed when the instance is built.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.galtaza.R;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

public final class AccentSectionsAction implements Condition {
    public final List sections;
    public final Map accentsByCode;
    public final Context context;
    public final MutableState colorScheme;
    public final String searchText;
    public final boolean compact;
    public final String sortKey;
    public final Condition onSelect;
    public final Function2 onHeaderClick;

    public AccentSectionsAction(List sections, Map accentsByCode, Context context, MutableState colorScheme, String searchText, boolean compact, String sortKey, Condition onSelect, Function2 onHeaderClick) {
        this.sections = sections;
        this.accentsByCode = accentsByCode;
        this.context = context;
        this.colorScheme = colorScheme;
        this.searchText = searchText;
        this.compact = compact;
        this.sortKey = sortKey;
        this.onSelect = onSelect;
        this.onHeaderClick = onHeaderClick;
    }

    @Override
    public final Object invoke(Object scope) {
        // The cast and the getClass call make a wrong or null scope fail here, before any row is
        // added.
        LazyListScope laScope = (LazyListScope) scope;
        laScope.getClass();
        int index = 0;
        for (Object obj : this.sections) {
            int i = index + 1;
            // The counter only goes negative after int overflow, so this branch guards against a
            // wrapped section index.
            if (index < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) obj;
            String code = (String) pair.getFirst();
            List items = (List) pair.getSecond();
            DialectInfo accentInfo = (DialectInfo) accentsByCode.get(code);
            // A code missing from the map still gets a header, labelled with the localized
            // unknown-accent string and a null info.
            String accentName = accentInfo != null ? accentInfo.name : context.getString(R.string.unknown_accent);

            // The index keeps keys unique even when a code repeats, and Compose lazy lists reject
            // duplicate keys; code en at index 2 gives header_en_2.
            String headerKey = "header_" + code + "_" + index;
            AccentHeader headerContent = new AccentHeader(index, accentName, accentInfo, colorScheme);

            laScope.item(headerKey, null, (Function3) new ComposableLambdaHolder(headerContent, true, -1529178992));
            ItemKey keyFn = new ItemKey((byte) 8);
            // The count, the key lambda and the type lambda all read the same section list, so
            // they stay in step.
            int count = items.size();
            ItemSpec spec = new ItemSpec(keyFn, items);
            ItemSpec typeFn = new ItemSpec(items, (byte) 13);
            AccentItemContent itemContent = new AccentItemContent(items, searchText, compact, sortKey, onSelect, onHeaderClick);
            laScope.items(count, spec, typeFn, (Function4) new ComposableLambdaHolder(itemContent, true, 802480018));

            index = i;
        }
        return Unit.INSTANCE;
    }
}
