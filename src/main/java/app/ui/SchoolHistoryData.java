package app.ui;

/* Sample article: a Korean text split into sentence groups, each word broken into annotated segments. */
public abstract class SchoolHistoryData {

    /**
     * It is assigned last in the static block because it takes the finished groups list.
     */
    public static final app.ui.Article document;

    /**
     * Holds the three sentence groups in reading order. The same list is handed to document.
     */
    public static final java.util.List<app.ui.Group> groups;

    static {
        // There is one group per sentence of the article, filled in order 0, 1, 2 before the list
        // is taken.
        app.ui.Group[] groupArr = new app.ui.Group[3];
        // The length must equal the number of assignments below. Any slot left unset stays null
        // and would end up in the group's list as a null utterance.
        app.ui.Utterance[] utteranceArr = new app.ui.Utterance[22];
        // Each Utterance takes its text, its segments in reading order, and its position in the
        // group, 0 to 21 here. In this file "sino" segments carry a third field, while "grammar"
        // and "native" segments pass null there. The last two Segment arguments are null
        // throughout. Words with several segments go through listOf and single-segment words
        // through listOfOne.
        app.ui.Utterance utterance = new app.ui.Utterance("1910\ub144\uc5d0\ub294", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("1910\ub144", "sino", "1910\u5e74", "\u6c49\u5b57\u8bcd\u6839: 1910\u5e74", null, null), new app.ui.Segment("\uc5d0", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u5728...", null, null), new app.ui.Segment("\ub294", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u5f3a\u8c03", null, null)}), 0);
        app.ui.Utterance utterance2 = new app.ui.Utterance("\uac04\ucc99\ubbfc", app.ui.Lists.listOfOne(new app.ui.Segment("\uac04\ucc99\ubbfc", "sino", "\u57a6\u62d3\u6c11", "\u6c49\u5b57\u8bcd\u6839: \u57a6\u8352\u79fb\u6c11", null, null)), 1);
        app.ui.Utterance utterance3 = new app.ui.Utterance("\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\ud559\uad50", "sino", "\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u5b66\u6821", null, null)), 2);
        // Segment texts need not join back into the utterance text. The opening bracket here
        // belongs to no segment, and neither do the commas and brackets in several other words. A
        // sentence-final period, by contrast, is kept in the last grammar segment.
        app.ui.Utterance utterance4 = new app.ui.Utterance("40\uac1c\uc18c(\uad00\ub9bd\ud559\ub2f9\uc740", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("40\uac1c\uc18c", "sino", "40\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 40\u4e2a\u573a\u6240", null, null), new app.ui.Segment("\uad00\ub9bd\ud559\ub2f9", "sino", "\u5b98\u7acb\u5b66\u5802", "\u6c49\u5b57\u8bcd\u6839: \u5b98\u7acb\u5b66\u5802", null, null), new app.ui.Segment("\uc740", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u4e3b\u9898", null, null)}), 3);
        app.ui.Utterance utterance5 = new app.ui.Utterance("9\uac1c\uc18c,", app.ui.Lists.listOfOne(new app.ui.Segment("9\uac1c\uc18c", "sino", "9\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 9\u4e2a\u573a\u6240", null, null)), 4);
        app.ui.Utterance utterance6 = new app.ui.Utterance("\uc0ac\ub9bd\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\uc0ac\ub9bd\ud559\uad50", "sino", "\u79c1\u7acb\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u79c1\u7acb\u5b66\u6821", null, null)), 5);
        app.ui.Utterance utterance7 = new app.ui.Utterance("19\uac1c\uc18c,", app.ui.Lists.listOfOne(new app.ui.Segment("19\uac1c\uc18c", "sino", "19\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 19\u4e2a\u573a\u6240", null, null)), 6);
        app.ui.Utterance utterance8 = new app.ui.Utterance("\uc885\uad50\ub2e8\uccb4", app.ui.Lists.listOfOne(new app.ui.Segment("\uc885\uad50\ub2e8\uccb4", "sino", "\u5b97\u6559\u56e2\u4f53", "\u6c49\u5b57\u8bcd\u6839: \u5b97\u6559\u56e2\u4f53", null, null)), 7);
        app.ui.Utterance utterance9 = new app.ui.Utterance("7\uac1c\uc18c,", app.ui.Lists.listOfOne(new app.ui.Segment("7\uac1c\uc18c", "sino", "7\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 7\u4e2a\u573a\u6240", null, null)), 8);
        app.ui.Utterance utterance10 = new app.ui.Utterance("\uc77c\ubcf8\uc778\uc774", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\uc77c\ubcf8\uc778", "sino", "\u65e5\u672c\u4eba", "\u6c49\u5b57\u8bcd\u6839: \u65e5\u672c\u4eba", null, null), new app.ui.Segment("\uc774", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u4e3b\u683c", null, null)}), 9);
        app.ui.Utterance utterance11 = new app.ui.Utterance("\uc138\uc6b4", app.ui.Lists.listOfOne(new app.ui.Segment("\uc138\uc6b4", "native", null, "\u56fa\u6709\u8bcd: \u5efa\u7acb", null, null)), 10);
        app.ui.Utterance utterance12 = new app.ui.Utterance("\ubcf4\ud1b5\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\ubcf4\ud1b5\ud559\uad50", "sino", "\u666e\u901a\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u666e\u901a\u5b66\u6821", null, null)), 11);
        app.ui.Utterance utterance13 = new app.ui.Utterance("5\uac1c\uc18c)\uac00", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("5\uac1c\uc18c", "sino", "5\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 5\u4e2a\u573a\u6240", null, null), new app.ui.Segment("\uac00", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u4e3b\u683c", null, null)}), 12);
        app.ui.Utterance utterance14 = new app.ui.Utterance("\uc788\uc5c8\uace0", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\uc788", "native", null, "\u56fa\u6709\u8bcd: \u6709/\u5b58\u5728", null, null), new app.ui.Segment("\uc5c8\uace0", "grammar", null, "\u8bed\u6cd5\u8bcd\u5c3e: \u5e76\u5217\u8fde\u63a5", null, null)}), 13);
        app.ui.Utterance utterance15 = new app.ui.Utterance("1928\ub144\uc5d0\ub294", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("1928\ub144", "sino", "1928\u5e74", "\u6c49\u5b57\u8bcd\u6839: 1928\u5e74", null, null), new app.ui.Segment("\uc5d0", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u5728...", null, null), new app.ui.Segment("\ub294", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u5f3a\u8c03", null, null)}), 14);
        app.ui.Utterance utterance16 = new app.ui.Utterance("638\uac1c", app.ui.Lists.listOfOne(new app.ui.Segment("638\uac1c", "sino", "638\u4e2a", "\u6c49\u5b57\u8bcd\u6839: 638\u4e2a", null, null)), 15);
        app.ui.Utterance utterance17 = new app.ui.Utterance("\ud559\uad50\uc5d0", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\ud559\uad50", "sino", "\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u5b66\u6821", null, null), new app.ui.Segment("\uc5d0", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u5728...", null, null)}), 16);
        app.ui.Utterance utterance18 = new app.ui.Utterance("\ud559\uc0dd", app.ui.Lists.listOfOne(new app.ui.Segment("\ud559\uc0dd", "sino", "\u5b66\u751f", "\u6c49\u5b57\u8bcd\u6839: \u5b66\u751f", null, null)), 17);
        // A single segment covers the whole mixed count, ten-thousand unit included. For example,
        // 3 × 10,000 + 1,878 = 31,878, the figure the article's Chinese line uses. The comma
        // inside the number stays in the segment; only the trailing comma is dropped.
        app.ui.Utterance utterance19 = new app.ui.Utterance("3\ub9cc1,878\uba85,", app.ui.Lists.listOfOne(new app.ui.Segment("3\ub9cc1,878\uba85", "sino", "3\u4e071878\u540d", "\u6c49\u5b57\u8bcd\u6839: \u89c4\u6a21", null, null)), 18);
        app.ui.Utterance utterance20 = new app.ui.Utterance("\uad50\uc6d0", app.ui.Lists.listOfOne(new app.ui.Segment("\uad50\uc6d0", "sino", "\u6559\u5458", "\u6c49\u5b57\u8bcd\u6839: \u6559\u5458", null, null)), 19);
        app.ui.Utterance utterance21 = new app.ui.Utterance("1,203\uba85\uc744", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("1,203\uba85", "sino", "1203\u540d", "\u6c49\u5b57\u8bcd\u6839: \u89c4\u6a21", null, null), new app.ui.Segment("\uc744", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd: \u5bbe\u683c", null, null)}), 20);
        // This is the last word of the first sentence, and its grammar segment keeps the period.
        app.ui.Utterance utterance22 = new app.ui.Utterance("\uc774\ub8e8\uc5c8\ub2e4.", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\uc774\ub8e8", "native", null, "\u56fa\u6709\u8bcd: \u6784\u6210", null, null), new app.ui.Segment("\uc5c8\ub2e4.", "grammar", null, "\u8bed\u6cd5\u8bcd\u5c3e: \u8fc7\u53bb\u65f6\u6001\u7ec8\u7ed3", null, null)}), 21);
        utteranceArr[0] = utterance;
        utteranceArr[1] = utterance2;
        utteranceArr[2] = utterance3;
        utteranceArr[3] = utterance4;
        utteranceArr[4] = utterance5;
        utteranceArr[5] = utterance6;
        utteranceArr[6] = utterance7;
        utteranceArr[7] = utterance8;
        utteranceArr[8] = utterance9;
        utteranceArr[9] = utterance10;
        utteranceArr[10] = utterance11;
        utteranceArr[11] = utterance12;
        utteranceArr[12] = utterance13;
        utteranceArr[13] = utterance14;
        utteranceArr[14] = utterance15;
        utteranceArr[15] = utterance16;
        utteranceArr[16] = utterance17;
        utteranceArr[17] = utterance18;
        utteranceArr[18] = utterance19;
        utteranceArr[19] = utterance20;
        utteranceArr[20] = utterance21;
        utteranceArr[21] = utterance22;
        // The second argument matches the group's slot in groupArr. Only this first group passes
        // true; all three pass 242.
        groupArr[0] = new app.ui.Group(null, 0, null, null, null, app.ui.Lists.listOf(utteranceArr), true, 242);
        // Ten words, indices 0 to 9, assigned directly rather than through named locals.
        app.ui.Utterance[] utteranceArr2 = new app.ui.Utterance[10];
        // This is a separate Utterance with the same text as utterance16 of the first group.
        // Positions restart at 0 in every group, so an index alone does not identify a word across
        // groups.
        utteranceArr2[0] = new app.ui.Utterance("638\uac1c", app.ui.Lists.listOfOne(new app.ui.Segment("638\uac1c", "sino", "638\u4e2a", "\u6c49\u5b57\u8bcd\u6839: 638\u4e2a", null, null)), 0);
        utteranceArr2[1] = new app.ui.Utterance("\ud559\uad50\ub294", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\ud559\uad50", "sino", "\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u5b66\u6821", null, null), new app.ui.Segment("\ub294", "grammar", null, "\u8bed\u6cd5\u52a9\u8bcd", null, null)}), 1);
        utteranceArr2[2] = new app.ui.Utterance("\uad00\ub9bd\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\uad00\ub9bd\ud559\uad50", "sino", "\u5b98\u7acb\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u5b98\u7acb\u5b66\u6821", null, null)), 2);
        utteranceArr2[3] = new app.ui.Utterance("174\uac1c\uc18c,", app.ui.Lists.listOfOne(new app.ui.Segment("174\uac1c\uc18c", "sino", "174\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 174\u4e2a\u573a\u6240", null, null)), 3);
        utteranceArr2[4] = new app.ui.Utterance("\uc0ac\ub9bd\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\uc0ac\ub9bd\ud559\uad50", "sino", "\u79c1\u7acb\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u79c1\u7acb\u5b66\u6821", null, null)), 4);
        utteranceArr2[5] = new app.ui.Utterance("409\uac1c\uc18c,", app.ui.Lists.listOfOne(new app.ui.Segment("409\uac1c\uc18c", "sino", "409\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 409\u4e2a\u573a\u6240", null, null)), 5);
        utteranceArr2[6] = new app.ui.Utterance("\uc77c\ubcf8\uc778\uc774", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\uc77c\ubcf8\uc778", "sino", "\u65e5\u672c\u4eba", "\u6c49\u5b57\u8bcd\u6839: \u65e5\u672c\u4eba", null, null), new app.ui.Segment("\uc774", "grammar", null, "\u4e3b\u683c", null, null)}), 6);
        utteranceArr2[7] = new app.ui.Utterance("\uc138\uc6b4", app.ui.Lists.listOfOne(new app.ui.Segment("\uc138\uc6b4", "native", null, "\u56fa\u6709\u8bcd: \u521b\u7acb", null, null)), 7);
        utteranceArr2[8] = new app.ui.Utterance("\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\ud559\uad50", "sino", "\u5b66\u6821", "\u6c49\u5b57\u8bcd\u6839: \u5b66\u6821", null, null)), 8);
        // This is the last word of the second sentence, and here too the period stays in the
        // grammar segment.
        utteranceArr2[9] = new app.ui.Utterance("45\uac1c\uc18c\uc600\ub2e4.", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("45\uac1c\uc18c", "sino", "45\u4e2a\u6240", "\u6c49\u5b57\u8bcd\u6839: 45\u4e2a\u573a\u6240", null, null), new app.ui.Segment("\uc600\ub2e4.", "grammar", null, "\u8bed\u6cd5\u8bcd\u5c3e: \u8fc7\u53bb\u65f6\u65ad\u5b9a", null, null)}), 9);
        // The flag is false for this group and the next.
        groupArr[1] = new app.ui.Group(null, 1, null, null, null, app.ui.Lists.listOf(utteranceArr2), false, 242);
        // Fifteen words, indices 0 to 14.
        app.ui.Utterance[] utteranceArr3 = new app.ui.Utterance[15];
        // From here on, most annotations are a bare gloss without the "category: " prefix used
        // earlier; utteranceArr2[1] and [6] already lack it too. Code reading the fourth field
        // cannot rely on a colon being present.
        utteranceArr3[0] = new app.ui.Utterance("1935\ub144\uc5d0\ub294", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("1935\ub144", "sino", "1935\u5e74", "\u6c49\u5b57\u8bcd\u6839", null, null), new app.ui.Segment("\uc5d0", "grammar", null, "\u5728", null, null), new app.ui.Segment("\ub294", "grammar", null, "\u5f3a\u8c03", null, null)}), 0);
        utteranceArr3[1] = new app.ui.Utterance("353\uac1c", app.ui.Lists.listOfOne(new app.ui.Segment("353\uac1c", "sino", "353\u4e2a", "\u6c49\u5b57\u8bcd\u6839", null, null)), 1);
        utteranceArr3[2] = new app.ui.Utterance("\ud559\uad50\uc5d0", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\ud559\uad50", "sino", "\u5b66\u6821", "\u5b66\u6821", null, null), new app.ui.Segment("\uc5d0", "grammar", null, "\u5728", null, null)}), 2);
        utteranceArr3[3] = new app.ui.Utterance("\ud559\uc0dd", app.ui.Lists.listOfOne(new app.ui.Segment("\ud559\uc0dd", "sino", "\u5b66\u751f", "\u5b66\u751f", null, null)), 3);
        utteranceArr3[4] = new app.ui.Utterance("4\ub9cc6,121\uba85\uc774\uc5c8\uace0", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("4\ub9cc6,121\uba85", "sino", "4\u4e076121\u540d", "\u89c4\u6a21", null, null), new app.ui.Segment("\uc774\uc5c8\uace0", "grammar", null, "\u8fc7\u53bb\u5f0f\u8fde\u63a5", null, null)}), 4);
        utteranceArr3[5] = new app.ui.Utterance("1944\ub144\uc5d0\ub294", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("1944\ub144", "sino", "1944\u5e74", "1944\u5e74", null, null), new app.ui.Segment("\uc5d0", "grammar", null, "\u5728", null, null), new app.ui.Segment("\ub294", "grammar", null, "\u5f3a\u8c03", null, null)}), 5);
        utteranceArr3[6] = new app.ui.Utterance("\uc5f0\uae38\uc2dc\uc640", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("\uc5f0\uae38\uc2dc", "sino", "\u5ef6\u5409\u5e02", "\u5ef6\u5409\u5e02", null, null), new app.ui.Segment("\uc640", "grammar", null, "\u548c", null, null)}), 6);
        utteranceArr3[7] = new app.ui.Utterance("\uc8fc\ubcc0", app.ui.Lists.listOfOne(new app.ui.Segment("\uc8fc\ubcc0", "sino", "\u5468\u8fb9", "\u5468\u8fb9", null, null)), 7);
        utteranceArr3[8] = new app.ui.Utterance("5\uac1c", app.ui.Lists.listOfOne(new app.ui.Segment("5\uac1c", "sino", "5\u4e2a", "5\u4e2a", null, null)), 8);
        utteranceArr3[9] = new app.ui.Utterance("\ud604", app.ui.Lists.listOfOne(new app.ui.Segment("\ud604", "sino", "\u53bf", "\u884c\u653f\u53bf", null, null)), 9);
        utteranceArr3[10] = new app.ui.Utterance("\uc18c\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\uc18c\ud559\uad50", "sino", "\u5c0f\u5b66\u6821", "\u5c0f\u5b66\u6821\u65e7\u79f0", null, null)), 10);
        // Two segments from either side of the bracket share one utterance because no space
        // separates them.
        utteranceArr3[11] = new app.ui.Utterance("474\uac1c\uc18c(\ud559\uc0dd", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("474\uac1c\uc18c", "sino", "474\u4e2a\u6240", "474\u5904", null, null), new app.ui.Segment("\ud559\uc0dd", "sino", "\u5b66\u751f", "\u5b66\u751f", null, null)}), 11);
        utteranceArr3[12] = new app.ui.Utterance("8\ub9cc4,887\uba85),", app.ui.Lists.listOfOne(new app.ui.Segment("8\ub9cc4,887\uba85", "sino", "8\u4e074887\u540d", "\u89c4\u6a21", null, null)), 12);
        utteranceArr3[13] = new app.ui.Utterance("\uc911\ud559\uad50", app.ui.Lists.listOfOne(new app.ui.Segment("\uc911\ud559\uad50", "sino", "\u4e2d\u5b66", "\u4e2d\u5b66", null, null)), 13);
        // One utterance holds a count, a bracketed head count and the final ending. The brackets
        // themselves belong to no segment.
        utteranceArr3[14] = new app.ui.Utterance("21\uac1c\uc18c(7,057\uba85)\uc774\uc5c8\ub2e4.", app.ui.Lists.listOf(new app.ui.Segment[]{new app.ui.Segment("21\uac1c\uc18c", "sino", "21\u4e2a\u6240", "21\u5904", null, null), new app.ui.Segment("7,057\uba85", "sino", "7057\u540d", "\u89c4\u6a21", null, null), new app.ui.Segment("\uc774\uc5c8\ub2e4.", "grammar", null, "\u8fc7\u53bb\u5f0f\u7ec8\u7ed3", null, null)}), 14);
        // All three slots are filled at this point, so the list built next contains no nulls.
        groupArr[2] = new app.ui.Group(null, 2, null, null, null, app.ui.Lists.listOf(utteranceArr3), false, 242);
        // groups must be assigned before the Article below is built. Reading a static final field
        // in this initializer before it is assigned does not compile. The same list is then passed
        // into the Article.
        groups = app.ui.Lists.listOf(groupArr);
        // A fixed date rather than the current one keeps the sample the same on every load.
        java.time.LocalDate date = java.time.LocalDate.of(2023, 10, 26);
        // The article text is the utterance texts of all three groups, in group order, joined by
        // single spaces. The hyphenated syllable line, the romanized line and the Chinese line
        // follow the same three sentences. Changing a word therefore means changing all four
        // strings as well as the matching utterance.
        document = new app.ui.Article(2, "test-uuid-456", "", "", date, "1910\ub144\uc5d0\ub294 \uac04\ucc99\ubbfc \ud559\uad50 40\uac1c\uc18c(\uad00\ub9bd\ud559\ub2f9\uc740 9\uac1c\uc18c, \uc0ac\ub9bd\ud559\uad50 19\uac1c\uc18c, \uc885\uad50\ub2e8\uccb4 7\uac1c\uc18c, \uc77c\ubcf8\uc778\uc774 \uc138\uc6b4 \ubcf4\ud1b5\ud559\uad50 5\uac1c\uc18c)\uac00 \uc788\uc5c8\uace0 1928\ub144\uc5d0\ub294 638\uac1c \ud559\uad50\uc5d0 \ud559\uc0dd 3\ub9cc1,878\uba85, \uad50\uc6d0 1,203\uba85\uc744 \uc774\ub8e8\uc5c8\ub2e4. 638\uac1c \ud559\uad50\ub294 \uad00\ub9bd\ud559\uad50 174\uac1c\uc18c, \uc0ac\ub9bd\ud559\uad50 409\uac1c\uc18c, \uc77c\ubcf8\uc778\uc774 \uc138\uc6b4 \ud559\uad50 45\uac1c\uc18c\uc600\ub2e4. 1935\ub144\uc5d0\ub294 353\uac1c \ud559\uad50\uc5d0 \ud559\uc0dd 4\ub9cc6,121\uba85\uc774\uc5c8\uace0 1944\ub144\uc5d0\ub294 \uc5f0\uae38\uc2dc\uc640 \uc8fc\ubcc0 5\uac1c \ud604 \uc18c\ud559\uad50 474\uac1c\uc18c(\ud559\uc0dd 8\ub9cc4,887\uba85), \uc911\ud559\uad50 21\uac1c\uc18c(7,057\uba85)\uc774\uc5c8\ub2e4.", "\ucc9c-\uad6c-\ubc31-\uc2ed-\ub144-\uc5d0-\ub294 \uad00-\uccad-\ubbfc \ud559-\uad50 \uc0ac-\uc2ed-\uac1c-\uc18c(\uad00-\ub9ac-\ud30d-\ub2f9-\uc740 \uad6c-\uac1c-\uc18c, \uc0ac-\ub9bd-\ud559-\uad50 \uc2ed-\uad6c-\uac1c-\uc18c, \uc885-\uad50-\ub2e8-\uccb4 \uce60-\uac1c-\uc18c, \uc77c-\ubcf4-\ub2c8-\ub2c8 \uc2a8 \ubcf4-\ud1b5-\ud559-\uad50 \uc624-\uac1c-\uc18c)\uac00 \uc774-\uc3a7-\uace0 \ucc9c-\uad6c-\ubc31-\uc774-\uc2ed-\ud314-\ub144-\uc5d0-\ub294 \uc721-\ubc31-\uc0bc-\uc2ed-\ud314-\uac1c \ud559-\uad50-\uc5d0 \ud559-\uc0dd \uc0bc-\ub9cc-\ucc9c-\ud314-\ubc31-\uce60-\uc2ed-\ud314-\uba85, \uad50-\uc6d0 \ucc9c-\uc774-\ubc31-\uc0bc-\uba85-\uc744 \uc774-\ub8e8-\uc5bb-\ub2e4. \uc721-\ubc31-\uc0bc-\uc2ed-\ud314-\uac1c \ud559-\uad50-\ub294 \uad00-\ub9ac-\ud30d-\uad50 \ubc31-\uce60-\uc2ed-\uc0ac-\uac1c-\uc18c, \uc0ac-\ub9bd-\ud559-\uad50 \uc0ac-\ubc31-\uad6c-\uac1c-\uc18c, \uc77c-\ubcf4-\ub2c8-\ub2c8 \uc2a8 \ud559-\uad50 \uc0ac-\uc2ed-\uc624-\uac1c-\uc18c-\uc5ec-\ub530. \ucc9c-\uad6c-\ubc31-\uc0bc-\uc2ed-\uc624-\ub144-\uc5d0-\ub294 \uc0bc-\ubc31-\uc624-\uc2ed-\uc0bc-\uac1c \ud559-\uad50-\uc5d0 \ud559-\uc0dd \uc0ac-\ub9cc-\ub274-\ucc9c-\ubc31-\uc774-\uc2ed-\uc77c-\uba85-\uc774-\uc5bb-\uace0 \ucc9c-\uad6c-\ubc31-\uc0ac-\uc2ed-\uc0ac-\ub144-\uc5d0-\ub294 \uc601-\uc77c-\uc2dc-\uc640 \uc8fc-\ubcc0 \uc624-\uac1c \ud604 \uc18c-\ud559-\uad50 \uc0ac-\ubc31-\uce60-\uc2ed-\uc0ac-\uac1c-\uc18c(\ud559-\uc0dd \ud314-\ub9cc-\uc0ac-\ucc9c-\ud314-\ubc31-\ud314-\uc2ed-\uce60-\uba85), \uc911-\ud559-\uad50 \uc774-\uc2ed-\uc77c-\uac1c-\uc18c(\uce60-\ucc9c-\uc624-\uc2ed-\uce60-\uba85)\uc774-\uc5bb-\ub2e4.", "1910nyeo-ne-neun gan-cheong-min hak-gyo sa-sip-gae-so(gwal-li-pak-dang-eun gu-gae-so, sa-ri-pak-gyo sip-gu-gae-so, jong-gyo-dan-che chil-gae-so, il-bo-ni-ni seun bo-tong-hak-gyo o-gae-so)ga i-sseot-go 1928nyeo-ne-neun yuk-baek-sam-sip-pal-gae hak-gyo-e hak-saeng sam-man-cheon-pal-baek-chil-sip-pal-myeong, gyo-won cheon-i-baek-sam-myeong-eul i-ru-eot-da. yuk-baek-sam-sip-pal-gae hak-gyo-neun gwal-li-pak-gyo baek-chil-sip-sa-gae-so, sa-ri-pak-gyo sa-baek-gu-gae-so, il-bo-ni-ni seun hak-gyo sa-sip-o-gae-so-yeot-da. 1935nyeo-ne-neun sam-baek-o-sip-sam-gae hak-gyo-e hak-saeng sa-man-nyuk-cheon-baek-i-sip-il-myeong-i-eot-go 1944nyeo-ne-neun yeong-il-si-wa ju-byeon o-gae hyeon so-hak-gyo sa-baek-chil-sip-sa-gae-so(hak-saeng pal-man-sa-cheon-pal-baek-pal-sip-chil-myeong), jung-hak-gyo i-sip-il-myeong(chil-cheon-o-sip-chil-myeong)i-eot-da.", null, null, null, null, null, 5, null, "1910 \u5e74\u6709\u57a6\u6b96\u6c11\u5b66\u6821 40 \u6240\uff08\u5b98\u529e\u5b66\u5802 9 \u6240\uff0c\u79c1\u7acb\u5b66\u6821 19 \u6240\uff0c\u5b97\u6559\u56e2\u4f53 7 \u6240\uff0c\u65e5\u672c\u4eba\u8bbe\u7acb\u7684\u666e\u901a\u5b66\u6821 5 \u6240\uff09\uff0c\u5230 1928 \u5e74\uff0c\u5b66\u6821\u6570\u91cf\u8fbe\u5230 638 \u6240\uff0c\u5b66\u751f 31,878 \u4eba\uff0c\u6559\u5e08 1,203 \u4eba\u3002\u8fd9 638 \u6240\u5b66\u6821\u5305\u62ec\u5b98\u529e\u5b66\u6821 174 \u6240\uff0c\u79c1\u7acb\u5b66\u6821 409 \u6240\uff0c\u65e5\u672c\u4eba\u8bbe\u7acb\u7684\u5b66\u6821 45 \u6240\u30021935 \u5e74\u6709 353 \u6240\u5b66\u6821\uff0c\u5b66\u751f 46,121 \u4eba\uff1b1944 \u5e74\uff0c\u5ef6\u5409\u5e02\u53ca\u5468\u8fb9 5 \u53bf\u6709\u5c0f\u5b66 474 \u6240\uff08\u5b66\u751f 84,887 \u4eba\uff09\uff0c\u4e2d\u5b66 21 \u6240\uff08\u5b66\u751f 7,057 \u4eba\uff09\u3002", groups, null, null, 835328);
    }
}
