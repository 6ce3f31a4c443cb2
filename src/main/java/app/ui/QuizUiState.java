/*
 * Immutable snapshot of a quiz screen: loading flag, question list, error text, position, answer
 * feedback flags, score and completion. Changes are made by building a new instance, usually
 * through copy$default, which takes a replacement for every field plus a mask saying which of them
 * to ignore. equals, hashCode and toString cover all nine fields, and toString and hashCode also
 * reserve a slot for a selectedOption that is always null.
 */
package app.ui;

import java.util.List;

public final class QuizUiState {
    public final boolean isLoadingQuestions;
    public final List questions;
    public final String errorMessage;
    public final int currentQuestionIndex;
    public final int score;
    public final boolean quizCompleted;
    public final boolean showFeedback;
    public final boolean isAnswerSubmitted;
    public final boolean isAnswerCorrect;

    /**
     * Parameter order differs from field order: the three answer flags come before score, so
     * positional calls must follow this list. Nothing here checks currentQuestionIndex against the
     * size of questions.
     */
    public QuizUiState(boolean isLoadingQuestions, List questions, String errorMessage, int currentQuestionIndex, boolean showFeedback, boolean isAnswerSubmitted, boolean isAnswerCorrect, int score, boolean quizCompleted) {
        this.isLoadingQuestions = isLoadingQuestions;
        this.questions = questions;
        this.errorMessage = errorMessage;
        this.currentQuestionIndex = currentQuestionIndex;
        this.showFeedback = showFeedback;
        this.isAnswerSubmitted = isAnswerSubmitted;
        this.isAnswerCorrect = isAnswerCorrect;
        this.score = score;
        this.quizCompleted = quizCompleted;
    }

    // Each set bit in mask keeps the current value of the matching field; bit 0x10 is the unused selectedOption slot.
    public static QuizUiState copy$default(QuizUiState quizUiState, boolean isLoadingQuestions, List questions, String errorMessage, int currentQuestionIndex, boolean showFeedback, boolean isAnswerSubmitted, boolean isAnswerCorrect, int score, boolean quizCompleted, int mask) {
        // Example: to change only score, set every bit from 1 to 512 except 256, giving mask 1023
        // - 256 = 767; bit 16 has no effect either way.
        boolean newLoading = (mask & 1) != 0 ? quizUiState.isLoadingQuestions : isLoadingQuestions;
        List newQuestions = (mask & 2) != 0 ? quizUiState.questions : questions;
        String newError = (mask & 4) != 0 ? quizUiState.errorMessage : errorMessage;
        int newIndex = (mask & 8) != 0 ? quizUiState.currentQuestionIndex : currentQuestionIndex;
        boolean newFeedback = (mask & 32) != 0 ? quizUiState.showFeedback : showFeedback;
        boolean newSubmitted = (mask & 64) != 0 ? quizUiState.isAnswerSubmitted : isAnswerSubmitted;
        boolean newCorrect = (mask & 128) != 0 ? quizUiState.isAnswerCorrect : isAnswerCorrect;
        int newScore = (mask & 256) != 0 ? quizUiState.score : score;
        boolean newCompleted = (mask & 512) != 0 ? quizUiState.quizCompleted : quizCompleted;
        // The getClass calls throw NullPointerException on a null source state or a null resulting
        // question list, so questions must not be null while errorMessage may be.
        quizUiState.getClass();
        newQuestions.getClass();
        return new QuizUiState(newLoading, newQuestions, newError, newIndex, newFeedback, newSubmitted, newCorrect, newScore, newCompleted);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // All nine fields must match; questions and errorMessage go through Strings.areEqual,
            // and the rest through ==.
            return (obj instanceof QuizUiState) && this.isLoadingQuestions == ((QuizUiState) obj).isLoadingQuestions && Strings.areEqual(this.questions, ((QuizUiState) obj).questions) && Strings.areEqual(this.errorMessage, ((QuizUiState) obj).errorMessage) && this.currentQuestionIndex == ((QuizUiState) obj).currentQuestionIndex && this.showFeedback == ((QuizUiState) obj).showFeedback && this.isAnswerSubmitted == ((QuizUiState) obj).isAnswerSubmitted && this.isAnswerCorrect == ((QuizUiState) obj).isAnswerCorrect && this.score == ((QuizUiState) obj).score && this.quizCompleted == ((QuizUiState) obj).quizCompleted;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in the same order as equals, with the 31 multipliers passed to
        // HashUtils; a null errorMessage contributes 0.
        int questionsHash = HashUtils.hashObject(Boolean.hashCode(this.isLoadingQuestions) * 31, 31, this.questions);
        String message = this.errorMessage;
        int errorHash = (questionsHash + (message == null ? 0 : message.hashCode())) * 31;
        // 961 = 31 * 31 also covers the always-null selectedOption slot
        int flagsHash = HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashInt(this.currentQuestionIndex, errorHash, 961), 31, this.showFeedback), 31, this.isAnswerSubmitted), 31, this.isAnswerCorrect);
        int scoreHash = HashUtils.hashInt(this.score, flagsHash, 31);
        return Boolean.hashCode(this.quizCompleted) + scoreHash;
    }

    public final String toString() {
        // selectedOption is printed as the literal null, matching the slot that copy$default skips
        // and hashCode reserves.
        return "QuizUiState(isLoadingQuestions=" + this.isLoadingQuestions + ", questions=" + this.questions + ", errorMessage=" + this.errorMessage + ", currentQuestionIndex=" + this.currentQuestionIndex + ", selectedOption=null, showFeedback=" + this.showFeedback + ", isAnswerSubmitted=" + this.isAnswerSubmitted + ", isAnswerCorrect=" + this.isAnswerCorrect + ", score=" + this.score + ", quizCompleted=" + this.quizCompleted + ")";
    }
}
