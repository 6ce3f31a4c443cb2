package app.ui;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class HangulUtils {

    public static final Set complexFinals;
    public static final Map compoundVowelRules;
    public static final Set ambiguousFinals;
    public static final Set doubleFinals;
    public static final Set doubleInitials;
    public static final String[] finalJamo;
    public static final String[] initialJamo;
    public static final String[] medialJamo;

    static {
        complexFinals = ListUtils.toSet(new Character[]{
                '\u3133',
                '\u3135',
                '\u3136',
                '\u313a',
                '\u313b',
                '\u313c',
                '\u313d',
                '\u313e',
                '\u313f',
                '\u3140',
                '\u3144'
        });
        compoundVowelRules = MapUtilsKt.fromPairs(new Pair[]{
                new Pair('\u3133', ListUtils.toSet(new Character[]{'\u3131', '\u3145'})),
                new Pair('\u3135', ListUtils.toSet(new Character[]{'\u3134', '\u3148'})),
                new Pair('\u3136', ListUtils.toSet(new Character[]{'\u3134', '\u314e'})),
                new Pair('\u313a', ListUtils.toSet(new Character[]{'\u3139', '\u3131'})),
                new Pair('\u313b', ListUtils.toSet(new Character[]{'\u3139', '\u3141'})),
                new Pair('\u313c', ListUtils.toSet(new Character[]{'\u3139', '\u3142'})),
                new Pair('\u313d', ListUtils.toSet(new Character[]{'\u3139', '\u3145'})),
                new Pair('\u313e', ListUtils.toSet(new Character[]{'\u3139', '\u314c'})),
                new Pair('\u313f', ListUtils.toSet(new Character[]{'\u3139', '\u314d'})),
                new Pair('\u3140', ListUtils.toSet(new Character[]{'\u3139', '\u314e'})),
                new Pair('\u3144', ListUtils.toSet(new Character[]{'\u3142', '\u3145'}))
        });
        ambiguousFinals = ListUtils.toSet(new Character[]{'\u3134', '\u3139', '\u3141', '\u3147'});
        doubleFinals = ListUtils.toSet(new Character[]{'\u3132', '\u3138', '\u3143', '\u3146', '\u3149'});
        doubleInitials = ListUtils.toSet(new Character[]{'\u314b', '\u314c', '\u314d', '\u314a'});
        initialJamo = new String[]{"g", "kk", "n", "d", "tt", "r", "m", "b", "pp", "s", "ss", "", "j", "jj", "ch", "k", "t", "p", "h"};
        medialJamo = new String[]{"a", "ae", "ya", "yae", "eo", "e", "yeo", "ye", "o", "wa", "wae", "oe", "yo", "u", "wo", "we", "wi", "yu", "eu", "ui", "i"};
        finalJamo = new String[]{"", "k", "k", "k", "n", "n", "n", "t", "l", "k", "m", "p", "l", "l", "p", "l", "m", "p", "p", "t", "t", "ng", "t", "t", "k", "t", "p", "t"};
    }

    public static String filterHangul(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ('\uac00' <= charAt && charAt < 55204) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    public static boolean isPhonologicalChange(String str, String str2, String str3, String str4) {
        if (str.length() == 0 || str2.length() == 0 || str3.length() == 0 || str4.length() == 0) {
            return false;
        }
        JamoTriple decompose = decompose(StringSplitter.lastChar(str));
        if (decompose == null) {
            return false;
        }
        char final_1 = decompose.finalConsonant;
        JamoTriple decompose2 = decompose(StringSplitter.firstChar(str2));
        if (decompose2 == null) {
            return false;
        }
        char initial_2 = decompose2.initial;
        JamoTriple decompose3 = decompose(StringSplitter.lastChar(str3));
        if (decompose3 == null) {
            return false;
        }
        char final_2 = decompose3.finalConsonant;
        JamoTriple decompose4 = decompose(StringSplitter.firstChar(str4));
        if (decompose4 == null) {
            return false;
        }
        char initial_3 = decompose4.initial;
        if (final_1 != 0) {
            boolean weakInitialChanged = ListUtils.toSet(new Character[]{'\u3147', '\u314e'}).contains(Character.valueOf(initial_2))
                    && !ListUtils.toSet(new Character[]{'\u3147', '\u314e'}).contains(Character.valueOf(initial_3));
            boolean initialChanged = initial_2 != '\u3147' && initial_2 != initial_3;
            Set components = (Set) compoundVowelRules.get(final_1);
            boolean contains = (components == null ? EmptySetHolder.EMPTY : components).contains(final_2);
            if (weakInitialChanged || initialChanged || (final_1 != final_2 && initial_2 != '\u3147' && !contains)) {
                return true;
            }
        }
        return false;
    }

    // Splits a precomposed Hangul syllable into initial, medial and final jamo; null for any other char.
    public static JamoTriple decompose(char c) {
        int i = c - 44032;
        if (i < 0 || i >= 11172) {
            return null;
        }
        return new JamoTriple("\u3131\u3132\u3134\u3137\u3138\u3139\u3141\u3142\u3143\u3145\u3146\u3147\u3148\u3149\u314a\u314b\u314c\u314d\u314e".charAt(i / 588), "\u314f\u3150\u3151\u3152\u3153\u3154\u3155\u3156\u3157\u3158\u3159\u315a\u315b\u315c\u315d\u315e\u315f\u3160\u3161\u3162\u3163".charAt((i % 588) / 28), "\u0000\u3131\u3132\u3133\u3134\u3135\u3136\u3137\u3139\u313a\u313b\u313c\u313d\u313e\u313f\u3140\u3141\u3142\u3144\u3145\u3146\u3147\u3148\u314a\u314b\u314c\u314d\u314e".charAt(i % 28));
    }

}
