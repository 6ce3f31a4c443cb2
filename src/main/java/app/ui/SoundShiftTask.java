/*
 * Builds pronunciation feedback for one word of a spoken utterance and hands it to a click
 * callback. The constructor only stores its inputs, and run does all the work in one pass. It
 * reads two scores for the word, picks a main segment and a label from the utterance, and joins
 * the segments into one history string. It then compares the word with its reference form,
 * syllable by syllable, to explain any sound change. The result is packed into a Feedback and
 * passed to the sink exactly once per call.
 */
package app.ui;

import android.content.Context;
import android.util.Pair;

import com.galtaza.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Each task holds everything needed to build one Feedback, so run has no other inputs and can be
 * called later from a button without extra context.
 */
public final class SoundShiftTask implements ButtonContent {
    public final Context context;
    public final int index;
    /**
     * Reference forms, one per entry of words; they are matched to words by position after both
     * lists are filtered down to entries that contain Hangul.
     */
    public final List references;
    /**
     * Each entry is read as a Pair whose first and second parts are Numbers; index selects the
     * entry for this word.
     */
    public final List scores;
    /**
     * Receives the finished Feedback at the end of run.
     */
    public final ClickAction sink;
    public final Utterance utterance;
    /**
     * Words of the utterance as Strings; index points into this list, and entries without Hangul
     * are skipped when positions are matched to references.
     */
    public final List words;

    /**
     * Stores its arguments and does nothing else; nothing is checked here, so null context, words
     * or references only surface when run is called.
     */
    public SoundShiftTask(List scores, int index, Utterance utterance, Context context, List words, List references, ClickAction sink) {
        this.scores = scores;
        this.index = index;
        this.utterance = utterance;
        this.context = context;
        this.words = words;
        this.references = references;
        this.sink = sink;
    }

    /**
     * Gathers the scores, segment data and optional sound-change analysis, then calls sink.perform
     * once with the Feedback and returns Unit.INSTANCE. Analysis is null whenever the word cannot
     * be matched to its reference or needs no explanation.
     */
    @Override
    public final Object run() {
        float avgDiff;
        float wordDiff;
        List scores = this.scores;
        int index = this.index;
        // -1 stands for a missing score when scores is null or index is at or past its end; a
        // negative index is not caught here and reaches scores.get.
        if (scores == null || index >= scores.size()) {
            avgDiff = -1.0f;
        } else {
            avgDiff = ((Number) ((Pair) scores.get(index)).first).floatValue();
        }
        // Same range test as above, repeated for the second part of the Pair, so both scores are
        // -1 together or both are read.
        if (scores == null || index >= scores.size()) {
            wordDiff = -1.0f;
        } else {
            wordDiff = ((Number) ((Pair) scores.get(index)).second).floatValue();
        }
        Utterance utterance = this.utterance;
        // Both scans below walk this same list from its start, so the main segment and the label
        // may come from different segments.
        List segments = utterance.segments;
        Iterator it = segments.iterator();
        Object candidate;
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            // first segment that is not a grammar note
            if (!Strings.areEqual(((Segment) candidate).type, "grammar")) {
                break;
            }
        }
        // A null candidate means every segment had type "grammar" or the list was empty; the code
        // then falls back to the list's first element.
        Segment mainSegment = (Segment) candidate;
        if (mainSegment == null) {
            mainSegment = (Segment) SetUtilsKt.first(segments);
        }
        // Ends as the label of the first segment whose label is non-null, or stays null when no
        // segment has one.
        String endSegmentLabel = null;
        Iterator it2 = segments.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            endSegmentLabel = ((Segment) it2.next()).label;
            if (endSegmentLabel != null) {
                break;
            }
        }
        // All segments joined with a blank line between them; each segment is turned into text by
        // the CacheConfig built with 9.
        String analysisHistory = SetUtilsKt.joinToString(utterance.segments, "\n\n", null, null, new CacheConfig((byte) 9), 30);
        AnalysisResult analysis;
        Context context = this.context;
        // getClass is called only for its side effect: it throws NullPointerException at once if
        // context is null, before any analysis work starts.
        context.getClass();
        List words = this.words;
        words.getClass();
        List references = this.references;
        references.getClass();
        // A negative index or one past the end of words yields no analysis, while the scores and
        // segment data are still sent.
        if (index < 0 || index >= words.size()) {
            analysis = null;
        } else {
            // Keeps only words that still have characters after filterHangul, so words and
            // references can be aligned by position.
            List processedOriginal = new ArrayList();
            for (Object element : words) {
                if (HangulUtils.filterHangul((String) element).length() > 0) {
                    processedOriginal.add(element);
                }
            }
            List processedRef = new ArrayList();
            for (Object element : references) {
                if (HangulUtils.filterHangul((String) element).length() > 0) {
                    processedRef.add(element);
                }
            }
            // The analysis needs the word itself to contain Hangul and needs both filtered lists
            // to be the same length; otherwise positions in the two lists would not match up and
            // analysis is null.
            if (HangulUtils.filterHangul((String) words.get(index)).length() != 0 && processedOriginal.size() == processedRef.size()) {
                int count;
                // Counts Hangul-bearing words in words[0..index]. For example, words ["A", "1",
                // "B"] with only A and B bearing Hangul and index 2 gives count 2.
                List subList = SetUtilsKt.take(words, index + 1);
                if (subList.isEmpty()) {
                    count = 0;
                } else {
                    count = 0;
                    for (Object next : subList) {
                        // The increment sits inside the test so each Hangul word is counted; the
                        // counter only goes negative after an int overflow, which throws.
                        if (HangulUtils.filterHangul((String) next).length() > 0 && ++count < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // In the example above, count 2 gives targetWordIndex 1, the position of B in the
                // filtered lists.
                int targetWordIndex = count - 1;
                // count is the number of Hangul-bearing words up to and including index, so
                // targetWordIndex is the word's position in the Hangul-only lists.
                if (targetWordIndex < 0 || targetWordIndex >= processedOriginal.size()) {
                    analysis = null;
                } else {
                    // True when the word and its reference are equal after filtering to Hangul; a
                    // matching word can still be analysed if it joins a neighbour.
                    boolean wordMatch = HangulUtils.filterHangul((String) processedOriginal.get(targetWordIndex)).equals(HangulUtils.filterHangul((String) processedRef.get(targetWordIndex)));
                    // count - 2 is the filtered position of the previous word; it may become the
                    // start of the span below.
                    int startIndex = count - 2;
                    boolean attachPrevious;
                    // isPhonologicalChange is given the previous and current word from both lists;
                    // its result decides whether the previous word is pulled into the span. The
                    // first word has no neighbour and gets false.
                    if (startIndex >= 0) {
                        attachPrevious = HangulUtils.isPhonologicalChange(HangulUtils.filterHangul((String) processedOriginal.get(startIndex)), HangulUtils.filterHangul((String) processedOriginal.get(targetWordIndex)), HangulUtils.filterHangul((String) processedRef.get(startIndex)), HangulUtils.filterHangul((String) processedRef.get(targetWordIndex)));
                    } else {
                        attachPrevious = false;
                    }
                    boolean attachNext;
                    // count is the filtered position of the next word, so this holds only when a
                    // following Hangul word exists.
                    if (count < processedOriginal.size()) {
                        attachNext = HangulUtils.isPhonologicalChange(HangulUtils.filterHangul((String) processedOriginal.get(targetWordIndex)), HangulUtils.filterHangul((String) processedOriginal.get(count)), HangulUtils.filterHangul((String) processedRef.get(targetWordIndex)), HangulUtils.filterHangul((String) processedRef.get(count)));
                    } else {
                        attachNext = false;
                    }
                    // With a matching word and no change across either neighbour there is nothing
                    // to explain, and analysis is null.
                    if (!wordMatch || attachPrevious || attachNext) {
                        // The span starts at the previous word only when it is joined; otherwise
                        // it starts at the target word.
                        if (!attachPrevious) {
                            startIndex = targetWordIndex;
                        }
                        // endIndex is the inclusive last position, then made exclusive. For
                        // example, target 2 with both neighbours joined gives subList(1, 4), three
                        // words; with neither joined it gives subList(2, 3).
                        int endIndex = count;
                        if (!attachNext) {
                            endIndex = targetWordIndex;
                        }
                        endIndex++;
                        // The same span is taken from both lists and joined with single spaces;
                        // step2 is also reused later for the romanized line.
                        String step1 = SetUtilsKt.joinToString(processedOriginal.subList(startIndex, endIndex), " ", null, null, null, 62);
                        String step2 = SetUtilsKt.joinToString(processedRef.subList(startIndex, endIndex), " ", null, null, null, 62);
                        String originalHangul = HangulUtils.filterHangul(step1);
                        String referenceHangul = HangulUtils.filterHangul(step2);
                        // Keeps only characters for which decompose returns a JamoTriple, so the
                        // two strings can be compared one syllable at a time.
                        StringBuilder stringBuilder = new StringBuilder();
                        int length = originalHangul.length();
                        for (int i = 0; i < length; i++) {
                            char charAt = originalHangul.charAt(i);
                            if (HangulUtils.decompose(charAt) != null) {
                                stringBuilder.append(charAt);
                            }
                        }
                        String originalSyllables = stringBuilder.toString();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        int length2 = referenceHangul.length();
                        for (int i = 0; i < length2; i++) {
                            char charAt = referenceHangul.charAt(i);
                            if (HangulUtils.decompose(charAt) != null) {
                                stringBuilder2.append(charAt);
                            }
                        }
                        String referenceSyllables = stringBuilder2.toString();
                        List reasons = new ArrayList();
                        Collection explanations;
                        // A length mismatch means the syllables cannot be paired by position, so a
                        // single message is chosen instead of the pair and syllable rules.
                        if (originalSyllables.length() != referenceSyllables.length()) {
                            // syllable count changed: either a vowel glide or a contraction
                            int position = 0;
                            String vowelMsg;
                            while (true) {
                                // Reached only when no reference syllable has a vowel from the
                                // glide list, so the contraction message is used; the loop always
                                // sets vowelMsg before it leaves.
                                if (position >= referenceSyllables.length()) {
                                    vowelMsg = context.getString(R.string.sound_shift_analyzer_in_natural_speech_adjacent_syllables_contract_into_a_shorter_form_because_it_s_faster_and_easier_to_say);
                                    break;
                                }
                                char syllable = referenceSyllables.charAt(position);
                                // The first reference syllable whose medial is in this list
                                // selects the glide message. A character that decompose rejects
                                // gives null here, and contains then sees no match.
                                List glideVowels = ListUtils.toList(new Character[]{'\u3158', '\u3159', '\u315a', '\u315d', '\u315e', '\u315f', '\u3155'});
                                JamoTriple jamo = HangulUtils.decompose(syllable);
                                if (SetUtilsKt.contains(glideVowels, jamo != null ? Character.valueOf(jamo.medial) : null)) {
                                    vowelMsg = context.getString(R.string.sound_shift_analyzer_in_natural_speech_two_neighboring_vowels_glide_together_into_one_combined_syllable_because_it_s_much_faster_and_smoother_to_pronounce);
                                    break;
                                }
                                position++;
                            }
                            // Throws if getString returned null, so the singleton list never holds
                            // null.
                            vowelMsg.getClass();
                            explanations = CollectionUtilsKt.singletonList(vowelMsg);
                        } else {
                            // changes between neighbouring syllables
                            int lastPair = originalSyllables.length() - 1;
                            // Pairs each syllable with the next one, so i stops one before the
                            // last; a one-syllable span skips this loop.
                            for (int i = 0; i < lastPair; i++) {
                                JamoTriple current = HangulUtils.decompose(originalSyllables.charAt(i));
                                if (current != null) {
                                    char coda = current.finalConsonant;
                                    int nextPosition = i + 1;
                                    JamoTriple next = HangulUtils.decompose(originalSyllables.charAt(nextPosition));
                                    if (next != null) {
                                        char nextVowel = next.medial;
                                        char nextInitial = next.initial;
                                        JamoTriple refCurrent = HangulUtils.decompose(referenceSyllables.charAt(i));
                                        if (refCurrent != null) {
                                            char refCoda = refCurrent.finalConsonant;
                                            JamoTriple refNext = HangulUtils.decompose(referenceSyllables.charAt(nextPosition));
                                            if (refNext != null) {
                                                char refInitial = refNext.initial;
                                                // Only pairs where the original and reference jamo
                                                // differ in either syllable are explained; unchanged
                                                // pairs add nothing.
                                                if (!current.equals(refCurrent) || !next.equals(refNext)) {
                                                    String vowelMsg;
                                                    // The rules below are tried in order and the first
                                                    // match sets vowelMsg; the label lets the two nasal
                                                    // rules further down leave the chain before the
                                                    // tensing rules are tried.
                                                    explained:
                                                    {
                                                        // Needs four things at once: the coda is one of two
                                                        // finals, the next syllable has a given initial and
                                                        // vowel, and the reference initial has a given
                                                        // value. The coda is passed to the message.
                                                        if (ListUtils.toList(new Character[]{'\u3137', '\u314c'}).contains(coda) && nextInitial == '\u314e' && nextVowel == '\u3163' && refInitial == '\u314a') {
                                                            vowelMsg = context.getString(R.string.sound_shift_analyzer_when_meets_your_tongue_naturally_slides_forward_and_merges_the_breath_into_much_smoother_than_pronouncing_them_separately, new Object[]{Character.valueOf(coda)});
                                                        } else {
                                                            // Finals whose presence, or a given next initial,
                                                            // lets the breath-fusion message be chosen.
                                                            Character[] aspiratingFinals = new Character[]{'\u314e', '\u3136', '\u3140', '\u3145', '\u3148', '\u314a', '\u313a', '\u313c', '\u3135'};
                                                            // By precedence this reads (!A && nextInitial != X)
                                                            // || !B || nextInitial == refInitial. So the fusion
                                                            // message is chosen only when the coda is in the
                                                            // list or the next initial is X, the reference
                                                            // initial is in doubleInitials, and the initial
                                                            // changed; every other case goes to the rules
                                                            // inside.
                                                            if (!ListUtils.toList(aspiratingFinals).contains(coda) && nextInitial != '\u314e' || !HangulUtils.doubleInitials.contains(refInitial) || nextInitial == refInitial) {
                                                                // Needs a coda from a two-final list, a given next
                                                                // initial, a non-empty reference coda and a given
                                                                // reference initial; both codas are formatted into
                                                                // the message.
                                                                if (ListUtils.toList(new Character[]{'\u3133', '\u3144'}).contains(coda) && nextInitial == '\u3147' && refCoda != '\0' && refInitial == '\u3146') {
                                                                    vowelMsg = context.getString(R.string.sound_shift_analyzer_trying_to_pronounce_both_consonants_in_before_a_vowel_feels_heavy_korean_keeps_in_place_and_slides_into_the_next_syllable_as_a_crisp_much_smoother, new Object[]{Character.valueOf(coda), Character.valueOf(refCoda)});
                                                                } else if (HangulUtils.complexFinals.contains(coda) && nextInitial == '\u3147' && refCoda != '\0' && !ListUtils.toList(new Character[]{'\u3147', '\u3134', '\u3139'}).contains(refInitial)) {
                                                                    vowelMsg = context.getString(R.string.sound_shift_analyzer_trying_to_pronounce_both_final_consonants_in_before_a_vowel_feels_heavy_korean_keeps_in_place_and_slides_right_over_into_the_next_syllable_much_smoother, new Object[]{Character.valueOf(coda), Character.valueOf(refCoda), Character.valueOf(refInitial)});
                                                                } else {
                                                                    Character[] hieutFinals = new Character[]{'\u314e', '\u3136', '\u3140'};
                                                                    // Covers a coda from the three-final list before
                                                                    // that initial. The first item needs the reference
                                                                    // initial to be that initial too; the other two
                                                                    // match whatever the reference initial is.
                                                                    if (ListUtils.toList(hieutFinals).contains(coda) && nextInitial == '\u3147' && (refInitial == '\u3147' || ListUtils.toList(new Character[]{'\u3136', '\u3140'}).contains(coda))) {
                                                                        vowelMsg = context.getString(R.string.sound_shift_analyzer_pronouncing_a_breathy_right_before_a_vowel_takes_extra_effort_so_korean_lets_drop_silently_and_blends_the_syllables_smoothly_together);
                                                                    } else if (coda != '\0' && ListUtils.toList(new Character[]{'\u3147', '\u314e'}).contains(nextInitial) && refCoda == '\0' && !ListUtils.toList(new Character[]{'\u3147', '\u314e'}).contains(refInitial)) {
                                                                        vowelMsg = context.getString(R.string.when_is_followed_bysound_shift_analyzer_a_weak_or_empty_pausing_between_them_feels_choppy_korean_slides_straight_into_the_next_syllable_much_smoother_to_pronounce, new Object[]{Character.valueOf(coda), Character.valueOf(nextInitial), Character.valueOf(refInitial)});
                                                                    } else if (coda != '\0' && nextInitial == '\u3147' && refCoda != '\0' && ListUtils.toList(new Character[]{'\u3134', '\u3139'}).contains(refInitial)) {
                                                                        vowelMsg = context.getString(R.string.sound_shift_analyzer_when_a_consonant_ending_like_meets_a_vowel_pausing_between_them_feels_awkward_korean_inserts_a_natural_bridge_so_the_two_syllables_flow_together_easily, new Object[]{Character.valueOf(coda), Character.valueOf(nextVowel), Character.valueOf(refInitial)});
                                                                    } else {
                                                                        palatalized:
                                                                        {
                                                                            // This rule fires only when all three tests pass.
                                                                            // When the first two pass and the third fails,
                                                                            // control falls through to the rules below, not to
                                                                            // the end of the chain.
                                                                            if (ListUtils.toList(new Character[]{'\u3137', '\u314c'}).contains(coda) && nextInitial == '\u3147') {
                                                                                Character[] palatalInitials = new Character[]{'\u3148', '\u314a'};
                                                                                if (ListUtils.toList(palatalInitials).contains(refInitial)) {
                                                                                    vowelMsg = context.getString(R.string.sound_shift_analyzer_when_meets_your_tongue_naturally_slides_forward_into_because_it_s_way_easier_to_pronounce_together, new Object[]{Character.valueOf(coda), Character.valueOf(nextVowel), Character.valueOf(refInitial)});
                                                                                    break palatalized;
                                                                                }
                                                                            }
                                                                            // Either order of the two consonants across the
                                                                            // boundary matches, but both reference positions
                                                                            // must be the second of them.
                                                                            if ((coda == '\u3134' && nextInitial == '\u3139' || coda == '\u3139' && nextInitial == '\u3134') && refCoda == '\u3139' && refInitial == '\u3139') {
                                                                                vowelMsg = context.getString(R.string.sound_shift_analyzer_saying_right_next_to_forces_your_tongue_to_flip_twice_which_feels_awkward_korean_blends_both_into_a_smooth_double_so_your_tongue_doesn_t_trip);
                                                                            } else if (coda == '\u3134' && refCoda == '\u3134' && nextInitial == '\u3139' && refInitial == '\u3134') {
                                                                                vowelMsg = context.getString(R.string.sound_shift_analyzer_in_multi_syllable_words_where_meets_flipping_the_tongue_for_breaks_the_rhythm_korean_keeps_the_smooth_flow_going_by_turning_into_as_well);
                                                                            } else if (coda != refCoda && nextInitial == '\u3139' && refInitial == '\u3134') {
                                                                                vowelMsg = context.getString(R.string.sound_shift_analyzer_when_and_meet_switching_from_straight_to_a_tongue_flipped_is_awkward_korean_smooths_both_out_together_shifting_to_and_to_so_your_mouth_barely_has_to_move, new Object[]{Character.valueOf(coda), Character.valueOf(coda), Character.valueOf(coda), Character.valueOf(refCoda)});
                                                                            } else {
                                                                                Set ambiguousFinals = HangulUtils.ambiguousFinals;
                                                                                // Both codas must be in ambiguousFinals and differ
                                                                                // from each other.
                                                                                if (ambiguousFinals.contains(coda) && ambiguousFinals.contains(refCoda) && coda != refCoda) {
                                                                                    vowelMsg = context.getString(R.string.sound_shift_analyzer_your_tongue_already_has_to_move_to_make_next_so_keeping_in_its_original_spot_takes_extra_effort_korean_shifts_to_so_your_mouth_is_already_in_position_for_the_next_syllable, new Object[]{Character.valueOf(nextInitial), Character.valueOf(coda), Character.valueOf(coda), Character.valueOf(refCoda)});
                                                                                } else {
                                                                                    // A changed coda whose reference is in the
                                                                                    // three-final list gets its own message and skips
                                                                                    // the tensing rules; any other changed coda falls
                                                                                    // through to them.
                                                                                    if (coda != refCoda) {
                                                                                        Character[] nasalFinals = new Character[]{'\u3147', '\u3134', '\u3141'};
                                                                                        if (ListUtils.toList(nasalFinals).contains(refCoda)) {
                                                                                            vowelMsg = context.getString(R.string.sound_shift_analyzer_when_and_meet_stopping_the_air_completely_feels_clunky_korean_keeps_the_airflow_smooth_by_shifting_to_try_saying_both_out_loud_it_flows_way_more_easily, new Object[]{Character.valueOf(coda), Character.valueOf(nextInitial), Character.valueOf(coda), Character.valueOf(refCoda)});
                                                                                            break explained;
                                                                                        }
                                                                                    } else {
                                                                                        // With the coda unchanged, a coda from this list
                                                                                        // before the given initial change also gets its own
                                                                                        // message and skips the tensing rules.
                                                                                        Character[] nasalFinals = new Character[]{'\u3141', '\u3147'};
                                                                                        if (ListUtils.toList(nasalFinals).contains(coda) && nextInitial == '\u3139' && refInitial == '\u3134') {
                                                                                            vowelMsg = context.getString(R.string.sound_shift_analyzer_right_after_a_nasal_flipping_your_tongue_for_feels_clunky_korean_keeps_the_nasal_flow_going_by_turning_into_way_smoother_to_pronounce, new Object[]{Character.valueOf(coda)});
                                                                                            break explained;
                                                                                        }
                                                                                    }
                                                                                    // The reference initial must be in doubleFinals and
                                                                                    // differ from the next initial; the message wraps a
                                                                                    // cause sentence that depends on the coda.
                                                                                    if (coda != '\0' && nextInitial != refInitial && HangulUtils.doubleFinals.contains(refInitial)) {
                                                                                        String cause;
                                                                                        // An ambiguous reference coda chooses the first
                                                                                        // cause. Otherwise the reference coda is shown, or
                                                                                        // the original coda when the reference has none; for
                                                                                        // example, refCoda '\0' with coda K formats K.
                                                                                        if (ambiguousFinals.contains(refCoda)) {
                                                                                            cause = context.getString(R.string.sound_shift_analyzer_right_after_your_tongue_and_vocal_cords_naturally_build_up_tension_before, new Object[]{Character.valueOf(refCoda), Character.valueOf(nextInitial)});
                                                                                        } else {
                                                                                            Character stopCoda = refCoda;
                                                                                            if (refCoda == '\0') {
                                                                                                stopCoda = null;
                                                                                            }
                                                                                            cause = context.getString(R.string.right_after_a_stopped_your_vocal_cords_are_already_tensed_up_making_a_soft_hard_to_release_gently, new Object[]{Character.valueOf(stopCoda != null ? stopCoda.charValue() : coda), Character.valueOf(nextInitial)});
                                                                                        }
                                                                                        cause.getClass();
                                                                                        vowelMsg = context.getString(R.string.sound_shift_analyzer_so_pops_out_as_a_sharper, new Object[]{cause, Character.valueOf(nextInitial), Character.valueOf(refInitial)});
                                                                                    } else if (coda == '\0' && nextInitial != refInitial && HangulUtils.doubleFinals.contains(refInitial)) {
                                                                                        vowelMsg = context.getString(R.string.sound_shift_analyzer_in_tightly_linked_compound_words_korean_naturally_tenses_into_so_the_two_syllables_snap_together_cleanly, new Object[]{Character.valueOf(nextInitial), Character.valueOf(refInitial)});
                                                                                    } else {
                                                                                        // No rule matched, so this pair adds no reason.
                                                                                        vowelMsg = null;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                vowelMsg = context.getString(R.string.sound_shift_analyzer_pronouncing_and_separately_takes_extra_breath_and_effort_instead_the_breath_fuses_directly_into_faster_and_much_easier_to_say, new Object[]{Character.valueOf(coda), Character.valueOf(nextInitial), Character.valueOf(refInitial)});
                                                            }
                                                        }
                                                    }
                                                    // Null is skipped, so reasons holds only messages
                                                    // that were actually found.
                                                    if (vowelMsg != null) {
                                                        reasons.add(vowelMsg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // changes within a single syllable: vowels and final consonants
                            int syllableCount = originalSyllables.length();
                            // Second pass over each syllable alone, adding vowel and
                            // final-consonant reasons after the pair reasons found above.
                            for (int i = 0; i < syllableCount; i++) {
                                JamoTriple original = HangulUtils.decompose(originalSyllables.charAt(i));
                                if (original != null) {
                                    char coda = original.finalConsonant;
                                    JamoTriple reference = HangulUtils.decompose(referenceSyllables.charAt(i));
                                    if (reference != null) {
                                        char refCoda = reference.finalConsonant;
                                        char refVowel = reference.medial;
                                        char vowel = original.medial;
                                        vowelCheck:
                                        {
                                            // A given original vowel gets one of two messages,
                                            // chosen by the reference vowel; any other reference
                                            // vowel falls through to the next test.
                                            if (vowel == '\u3162') {
                                                if (refVowel == '\u3154') {
                                                    String vowelMsg = context.getString(R.string.sound_shift_analyzer_saying_the_two_part_vowel_in_fast_speech_takes_extra_mouth_movement_so_korean_naturally_relaxes_it_to_a_simple_sound);
                                                    vowelMsg.getClass();
                                                    reasons.add(vowelMsg);
                                                    break vowelCheck;
                                                }
                                                if (refVowel == '\u3163') {
                                                    String vowelMsg = context.getString(R.string.sound_shift_analyzer_after_a_consonant_pronouncing_the_full_two_part_vowel_feels_heavy_so_korean_simplifies_it_to_a_clean_sound);
                                                    vowelMsg.getClass();
                                                    reasons.add(vowelMsg);
                                                    break vowelCheck;
                                                }
                                            }
                                            // This vowel rule is skipped when the syllable's
                                            // initial is the listed one.
                                            if (vowel == '\u3156' && refVowel == '\u3154' && original.initial != '\u3147') {
                                                String vowelMsg = context.getString(R.string.sound_shift_analyzer_after_a_consonant_adding_a_y_glide_in_is_awkward_to_articulate_so_korean_smooths_it_into_a_simple_sound);
                                                vowelMsg.getClass();
                                                reasons.add(vowelMsg);
                                            }
                                        }
                                        // Uses reasons.isEmpty over the whole list, so a coda
                                        // change is explained only when nothing at all has been
                                        // added so far, from either pass or from an earlier
                                        // syllable.
                                        if (coda != '\0' && refCoda != '\0' && coda != refCoda && reasons.isEmpty()) {
                                            String vowelMsg;
                                            // A complex final and a plain final get different
                                            // messages; both receive the original and reference
                                            // codas.
                                            if (HangulUtils.complexFinals.contains(coda)) {
                                                vowelMsg = context.getString(R.string.sound_shift_analyzer_korean_syllables_only_pronounce_one_final_consonant_at_the_end_of_a_word_so_simplifies_to_a_clean, new Object[]{Character.valueOf(coda), Character.valueOf(refCoda)});
                                            } else {
                                                vowelMsg = context.getString(R.string.sound_shift_analyzer_at_the_end_of_a_syllable_is_awkward_to_finish_clearly_so_korean_simplifies_it_to_a_clean_stop, new Object[]{Character.valueOf(coda), Character.valueOf(refCoda)});
                                            }
                                            vowelMsg.getClass();
                                            reasons.add(vowelMsg);
                                        }
                                    }
                                }
                            }
                            // fall back to describing the first differing syllable
                            if (reasons.isEmpty()) {
                                // Used only when no rule produced a reason; looks for the first
                                // position where the two syllables differ.
                                Pair difference = null;
                                int lastIndex = originalSyllables.length() - 1;
                                // Positions where either character fails to decompose are skipped,
                                // not treated as differences.
                                for (int position = 0; position <= lastIndex; position++) {
                                    JamoTriple original = HangulUtils.decompose(originalSyllables.charAt(position));
                                    JamoTriple reference = HangulUtils.decompose(referenceSyllables.charAt(position));
                                    if (original != null && reference != null && !original.equals(reference)) {
                                        difference = new Pair(original, reference);
                                        break;
                                    }
                                }
                                // Initial changes are reported before vowel changes. If only the
                                // final differs, the generic message is used; if nothing differs,
                                // no reason is added here.
                                if (difference != null) {
                                    JamoTriple original = (JamoTriple) difference.first;
                                    JamoTriple reference = (JamoTriple) difference.second;
                                    char originalInitial = original.initial;
                                    char referenceInitial = reference.initial;
                                    char referenceVowel = reference.medial;
                                    String vowelMsg;
                                    if (originalInitial != referenceInitial) {
                                        vowelMsg = context.getString(R.string.sound_shift_analyzer_in_natural_regional_or_everyday_speech_softens_into_because_it_flows_more_easily_in_this_word, new Object[]{Character.valueOf(originalInitial), Character.valueOf(reference.initial)});
                                    } else {
                                        char originalVowel = original.medial;
                                        if (originalVowel != referenceVowel) {
                                            vowelMsg = context.getString(R.string.sound_shift_analyzer_in_natural_regional_or_everyday_speech_the_vowel_relaxes_into_so_your_mouth_moves_less, new Object[]{Character.valueOf(originalVowel), Character.valueOf(referenceVowel)});
                                        } else {
                                            vowelMsg = context.getString(R.string.sound_shift_analyzer_in_natural_speech_these_sounds_adjust_slightly_so_the_syllables_flow_smoothly_together);
                                        }
                                    }
                                    vowelMsg.getClass();
                                    reasons.add(vowelMsg);
                                }
                            }
                            // Removes repeated messages, for example when the same rule fires for
                            // two pairs.
                            Collection distinctReasons = SetUtilsKt.toMutableList(SetUtilsKt.distinct(reasons));
                            // The generic message stands in when every path added nothing, so
                            // explanations is never empty.
                            explanations = distinctReasons.isEmpty()
                                    ? CollectionUtilsKt.singletonList(context.getString(R.string.sound_shift_analyzer_in_natural_speech_these_sounds_adjust_slightly_so_the_syllables_flow_smoothly_together))
                                    : distinctReasons;
                        }
                        // romanized jamo of each reference syllable, hyphenated within a word
                        StringBuilder stringBuilder3 = new StringBuilder();
                        // True right after a syllable, so the hyphen goes only between adjacent
                        // syllables of one word; a space or other character resets it.
                        boolean isJustAppended = false;
                        int length3 = step2.length();
                        for (int i6 = 0; i6 < length3; i6++) {
                            char charAt11 = step2.charAt(i6);
                            // Offset into the Unicode Hangul syllable block, which starts at 44032
                            // and holds 11172 syllables; characters outside it are copied
                            // unchanged.
                            int code = charAt11 - 44032;
                            if (code >= 0 && code < 11172) {
                                if (isJustAppended) {
                                    stringBuilder3.append('-');
                                }
                                // Each syllable code is initial*588 + medial*28 + final. For
                                // example, code 600 gives initial 1, medial 600%588/28 = 0 and
                                // final 600%28 = 12, and the three table entries are appended in
                                // that order.
                                stringBuilder3.append(HangulUtils.initialJamo[code / 588]);
                                stringBuilder3.append(HangulUtils.medialJamo[code % 588 / 28]);
                                stringBuilder3.append(HangulUtils.finalJamo[code % 28]);
                                isJustAppended = true;
                            } else {
                                stringBuilder3.append(charAt11);
                                isJustAppended = false;
                            }
                        }
                        // Holds the original span, the reference span, the romanized reference and
                        // the explanations joined with blank lines.
                        analysis = new AnalysisResult(step1, step2, stringBuilder3.toString(), SetUtilsKt.joinToString(explanations, "\n\n", null, null, null, 62));
                    } else {
                        analysis = null;
                    }
                }
            } else {
                analysis = null;
            }
        }
        // Main segment fields are null when no segment was found; analysis is null on every path
        // that skipped or gave up on the comparison.
        Feedback feedback = new Feedback(utterance.text, mainSegment != null ? mainSegment.text : null, mainSegment != null ? mainSegment.reference : null, avgDiff, wordDiff, analysisHistory, endSegmentLabel, analysis);
        // The only output of run; the returned Unit carries no data.
        this.sink.perform(feedback);
        return Unit.INSTANCE;
    }
}
