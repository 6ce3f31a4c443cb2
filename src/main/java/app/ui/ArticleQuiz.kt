package app.ui

/** A question of the reader's quiz: a word of the article and the meaning to pick for it among others. */
data class QuizQuestion(val word: String, val options: List<String>, val answer: Int)

/**
 * The quiz on an article's words that the reader offers while the narration in the learner's
 * voice is made: for each of the first words with a meaning, pick its meaning among those of
 * other words of the article.
 */
object ArticleQuiz {
    private const val QUESTIONS = 5
    private const val OPTIONS = 4

    @JvmStatic
    fun of(article: Article): QuizUiState {
        val words = article.sentenceBlocks.orEmpty().flatMap { it.words }.flatMap { it.segments }
            .filter { it.type != "grammar" && !it.meaning.isNullOrBlank() }
            .distinctBy { it.meaning }
        val questions = words.take(QUESTIONS).mapIndexed { i, segment ->
            val others = (words - segment).map { it.meaning!! }
            val wrong = List(minOf(OPTIONS - 1, others.size)) { k -> others[(i + k) % others.size] }
            val answer = i % (wrong.size + 1)
            QuizQuestion(segment.text, wrong.toMutableList().apply { add(answer, segment.meaning!!) }, answer)
        }
        return QuizUiState(false, questions, null, 0, false, false, false, 0, false)
    }

    /** The answer [option] to the current question: right or wrong, shown once. */
    @JvmStatic
    fun answer(state: QuizUiState, option: Int): QuizUiState {
        if (state.isAnswerSubmitted || state.quizCompleted) return state
        val question = state.questions[state.currentQuestionIndex] as QuizQuestion
        val correct = option == question.answer
        return QuizUiState(
            false, state.questions, null, state.currentQuestionIndex, true, true, correct,
            state.score + if (correct) 1 else 0, false,
        )
    }

    /** The next question, or the end of the quiz after the last. */
    @JvmStatic
    fun next(state: QuizUiState): QuizUiState {
        val last = state.currentQuestionIndex + 1 >= state.questions.size
        return QuizUiState(
            false, state.questions, null, if (last) state.currentQuestionIndex else state.currentQuestionIndex + 1,
            false, false, false, state.score, last,
        )
    }
}
