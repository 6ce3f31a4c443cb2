package app.ui;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The builder block of a route argument (navArgument(name) { type = ... }); R8 merged one block per
 * argument into this class, so the kind tells them apart: most are strings, the kinds whose screens
 * read ints or booleans have those types.
 */
public class StringNavType implements Function1<NavArgumentBuilder, Unit> {
    public final byte kind;

    public StringNavType(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavArgumentBuilder builder) {
        switch (kind) {
            // seminar_details' seminar_id, rating and rating_id: their screen reads them as ints.
            case 2:
            case 18:
            case 20:
                builder.setType(NavType.IntType);
                break;
            // cultural_inheritor_details' id and user_id (ints) and user_name: that route also opens
            // from its deep link, which carries none of them, so they have defaults (no mentor: -1).
            case 23:
            case 24:
                builder.setType(NavType.IntType);
                builder.setDefaultValue(-1);
                break;
            case 25:
                builder.setType(NavType.StringType);
                builder.setDefaultValue("");
                break;
            // seminar_details' is_cultural_inheritor and has_rated, read as booleans.
            case 14:
            case 17:
                builder.setType(NavType.BoolType);
                break;
            default:
                builder.setType(NavType.StringType);
        }
        return Unit.INSTANCE;
    }
}
