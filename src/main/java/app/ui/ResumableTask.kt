/*
 * Runs twenty coroutine bodies as one resumable suspend lambda: `kind` picks the body in
 * `invokeSuspend`, and `label` records which suspending call the body is waiting on. Each body
 * sets `label` before a suspending call and returns COROUTINE_SUSPENDED when the callee suspends.
 * The resumed result then comes back through `invokeSuspend`, and the same body continues from the
 * branch for that label. Locals are lost across a suspension, so some bodies keep a value in
 * `owner` (a view model, a scope, a saved exception or a response) and kind 17 keeps its iterator
 * in `pending`. `invoke` builds a fresh instance through `create`, which fills `owner` according
 * to the kind, and starts it at label 0 with Unit. The bodies update state holders with
 * compare-and-set loops or `setState`, send one-off messages with `emit`, and start further tasks
 * through `Launcher.launch`.
 */
package app.ui

import app.ui.CoroutineContinuation as TaskContinuation
import app.ui.SuspendLambdaBase as BaseSuspendLambda
import app.ui.SuspendMarker as SuspendSignal
import app.ui.Failures as Errors
import app.ui.HttpResult as ApiResponse
import app.ui.ResumableTaskParts.ChannelDrain
import app.ui.ResumableTaskParts.Checks
import app.ui.ResumableTaskParts.CollectionSizes
import app.ui.ResumableTaskParts.CounterBox
import app.ui.ResumableTaskParts.CursorBlink
import app.ui.ResumableTaskParts.Delays
import app.ui.ResumableTaskParts.EmptyListValue
import app.ui.ResumableTaskParts.Equality
import app.ui.ResumableTaskParts.EventForwarder
import app.ui.ResumableTaskParts.EventHost
import app.ui.ResumableTaskParts.EventProcessor
import app.ui.ResumableTaskParts.FlowOps
import app.ui.ResumableTaskParts.ForwardingCollector
import app.ui.ResumableTaskParts.FrameAction
import app.ui.ResumableTaskParts.FrameCallback
import app.ui.ResumableTaskParts.FrameClocks
import app.ui.ResumableTaskParts.InputEvent
import app.ui.ResumableTaskParts.IoDispatcher
import app.ui.ResumableTaskParts.Launcher
import app.ui.ResumableTaskParts.LoadedItems
import app.ui.ResumableTaskParts.Loading as UiLoading
import app.ui.ResumableTaskParts.MentorApi
import app.ui.ResumableTaskParts.MentorMapper
import app.ui.ResumableTaskParts.NothingResult
import app.ui.ResumableTaskParts.NothingValueException
import app.ui.ResumableTaskParts.ScopeChecks
import app.ui.ResumableTaskParts.SharedEvents
import app.ui.ResumableTaskParts.SharedUpstream
import app.ui.ResumableTaskParts.SpeakerRepository
import app.ui.ResumableTaskParts.StateTarget
import app.ui.ResumableTaskParts.StringChecks
import app.ui.ResumableTaskParts.SuspendAction
import app.ui.ResumableTaskParts.TextOps
import app.ui.ResumableTaskParts.UpstreamFlow
import app.ui.ResumableTaskParts.ViewModelScopes
import app.ui.ClipItem as ListItem
import app.ui.SpeakerProfileViewModel as ItemListViewModel
import app.ui.SpeakerReviewUiState as ItemListState
import app.ui.SpeechViewModel as VoiceCloningViewModel
import app.ui.VoiceSelectionUiState as VoiceCloningUiState
import app.ui.VoiceSettingsTask as VoiceCloningIoTask
import app.ui.VoiceSetupTask as VoiceCloningTask
import app.ui.VoiceSetupTask as ViewModelTask
import androidx.compose.foundation.lazy.LazyListState as ListScrollState
import app.ui.AnyState as ValueState
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.Job as JobHandle
import app.ui.AnyProducer as ProducerChannel
import kotlinx.coroutines.channels.ReceiveChannel as EventChannel
import retrofit2.HttpException as HttpFailure
import android.app.Application
import android.content.Context

import com.galtaza.R
import com.galtaza.data.network.dto.ArticleNetwork
import com.galtaza.data.network.dto.SentenceBlockNetwork
import com.galtaza.data.network.dto.strapi.StrapiDataItem
import com.galtaza.data.network.dto.strapi.StrapiListResponse

import java.io.IOException
import java.time.LocalDate
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject
import kotlinx.coroutines.flow.update

/**
 * Coroutine state machine shared by several screens: [kind] picks the task, [label] is the resume point.
 */
class ResumableTask(
    @JvmField var owner: Any?,
    @JvmField val arg: Any?,
    completion: TaskContinuation?,
    @JvmField val kind: Byte,
) : BaseSuspendLambda(2, completion), Invokable2 {

    /**
     * Resume point inside the body chosen by `kind`; 0 is the start. Every body writes it just
     * before a suspending call, so the next `invokeSuspend` enters the branch that takes that
     * call's result. A value the body does not know hits the illegal-state branch and the body
     * returns null. The range differs per body, from 0..2 up to 0..8 for kind 7.
     */
    @JvmField
    var label: Byte = 0

    /** Kind 17: the speakers whose clone sample is still to be asked for. */
    private var pending: Iterator<*>? = null

    /**
     * Leaves `owner` null. `create` uses this form for kinds that either ignore the receiver or
     * fill `owner` themselves while running, such as a saved exception, view model or response.
     */
    constructor(arg: Any?, completion: TaskContinuation?, kind: Byte) : this(null, arg, completion, kind)

    /**
     * Kind 0. At step 0 it waits for one frame from the context's frame clock, then collects the
     * owner's shared event flow into an `EventForwarder` that targets `arg`. Step 1 is the resume
     * after the frame and falls through to collecting. Step 2 is the resume after collection, and
     * whatever result arrives there is turned into a throwable and thrown.
     */
    private fun collectEvents(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // The frame action is wrapped in a `FrameCallback` and handed to the clock. The
                // work that matters here is that the body does not collect until a frame has
                // passed.
                val action = FrameAction(1)
                label = 1
                // When the clock suspends, `label` is already 1. The resume then only checks the
                // result for failure and runs the collection code below.
                if (FrameClocks.from(taskContext).awaitFrame(FrameCallback(action, 1), this) == suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> throw NothingResult.asThrowable(result)
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // If the host has no event flow, nothing is collected and the task ends with Unit.
        val events = (owner as EventHost).eventFlow() ?: return UnitValue.INSTANCE
        val forwarder = EventForwarder(arg as StateTarget, 0)
        // Label 2 is set before `collect` so that any resume after collection ends lands in the
        // step-2 branch, which rethrows.
        label = 2
        SharedEvents.collect(events as SharedEvents, forwarder, this)
        return suspended
    }

    /**
     * Kind 1: sends the text in `arg` through the owner's message API. It posts SENDING, then
     * calls `send` (step 1). A successful response posts the text, SENT and the send time. An
     * unsuccessful response posts the failure status and emits the localized unexpected-error text
     * (step 2). Any exception along the way ends the `handleFailure` block with `failure` set. The
     * code after the block then posts the failure status and emits the same text (step 3).
     */
    private fun sendMessage(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val text = arg as String
        val model = owner as MessageViewModel
        val appContext: Context = model.appContext
        val messages = model.errorMessage
        val sendStatus = model.sendStatus
        val step = label.toInt()
        val failed = SendStatus.FAILURE_UNEXPECTED_ERROR
        lateinit var failure: Exception
        // Every `return@handleFailure` follows an assignment to `failure`, and every other path
        // returns from the method directly. So the code after this block only runs with `failure`
        // initialised.
        run handleFailure@{
            var response: Any? = result
            when (step) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    sendStatus.post(SendStatus.SENDING)
                    try {
                        // The sender is read from the account holder and cast to String. A null or
                        // non-String value throws, and the catch sends it to the failure path
                        // before any request is made.
                        val sender = model.account.sender.value as String
                        val request = MessageRequest(text, null, sender, 2)
                        label = 1
                        // Label 1 is written first. A suspended call resumes at step 1 with the
                        // response as `result`, and a direct answer falls through to the response
                        // handling below.
                        response = model.messageApi.send(request, this)
                        if (response == suspended) return suspended
                    } catch (e: Exception) {
                        failure = e
                        return@handleFailure
                    }
                }
                // Resume after `send`. `throwOnFailure` rethrows the exception of a failed call,
                // which turns into the failure path instead of escaping the coroutine.
                1 -> try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Exception) {
                    failure = e
                    return@handleFailure
                }
                // Resume after the error-message emit. A failure here is routed to the failure
                // path, which emits again under label 3.
                2 -> try {
                    ResultChecks.throwOnFailure(result)
                    return done
                } catch (e: Exception) {
                    failure = e
                    return@handleFailure
                }
                // Resume after the failure-path emit. Its `throwOnFailure` sits outside any catch,
                // so a failure here propagates to the caller.
                3 -> {
                    ResultChecks.throwOnFailure(result)
                    return done
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            try {
                val apiResponse = response as ApiResponse
                // Success branch: the text becomes the last message, the status becomes SENT, and
                // the current wall-clock time in milliseconds is posted as the last send time.
                if (apiResponse.raw.isSuccessful()) {
                    model.lastMessage.post(text)
                    sendStatus.post(SendStatus.SENT)
                    val lastSentAt = model.lastSentAt
                    val currentTimeMillis = System.currentTimeMillis()
                    lastSentAt.post(currentTimeMillis)
                    return done
                }
                // The error body is read as a string at most once. A response without an error
                // body gives null, and no JSON parse is attempted.
                val errorText = apiResponse.errorBody?.string()
                try {
                    // A body that is not JSON makes the `JSONObject` constructor throw. That
                    // exception is swallowed here and does not reach the failure path, so the
                    // status and message below are still sent.
                    val json = if (errorText != null) JSONObject(errorText) else null
                    json?.optString("detail", "Unknown error.")
                } catch (ignored: Exception) {
                    // A malformed error body is ignored.
                }
                sendStatus.post(failed)
                // A null string from resources becomes an empty message, so `emit` always receives
                // a non-null String.
                val string: String? = appContext.getString(R.string.failure_unexpected_error)
                val message = string ?: ""
                // Label 2 lets a suspended `emit` resume in the step-2 branch, which ends the task
                // with Unit.
                label = 2
                if (messages.emit(message, this) == suspended) return suspended
                return done
            } catch (e: Exception) {
                failure = e
            }
        }
        failure.message
        // Both the exception path here and the unsuccessful-response path post the same failure
        // status and the same localized text. The exception message is not shown to the user.
        sendStatus.post(failed)
        val string: String? = appContext.getString(R.string.failure_unexpected_error)
        val message = string ?: ""
        label = 3
        if (messages.emit(message, this) != suspended) return done
        return suspended
    }

    /**
     * Kind 2: loads the article whose uuid is in `arg`. It sets Loading, picks a language tag from
     * the current locale, and fetches the article (step 1). It maps the network object to an
     * `Article` with defaults for missing fields and sets UiSuccess. Any exception, including a
     * date that cannot be parsed, sets UiError with the localized unexpected-error text and emits
     * the same text (step 2).
     */
    private fun loadArticle(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val model = owner as ArticleViewModel
        val appContext: Context = model.appContext
        val articleState = model.articleState
        val step = label.toInt()
        lateinit var failure: Exception
        run handleFailure@{
            var response: Any? = result
            when (step) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    try {
                        articleState.setState(null, UiLoading.INSTANCE)
                        // Locale to tag: Korean with country KR, KP or CN map to "ko-KR", "ko-KP"
                        // or "ko-CN". Any locale whose language is "zh", compared ignoring case,
                        // maps to "zh-CN" whatever its country. Everything else, including Korean
                        // with another country, falls back to "en". `Locale.equals` also compares
                        // variant and script, so a Korean locale that carries a variant does not
                        // match the first three branches.
                        val locale = ArticleViewModel.currentLocale()
                        var language = "en"
                        if (locale.equals(Locale("ko", "KR"))) {
                            language = "ko-KR"
                        } else if (locale.equals(Locale("ko", "KP"))) {
                            language = "ko-KP"
                        } else if (locale.equals(Locale("ko", "CN"))) {
                            language = "ko-CN"
                        } else if (StringChecks.equalsText(locale.language, "zh", true)) {
                            language = "zh-CN"
                        }
                        val articleApi = model.articleApi
                        val uuid = arg as String
                        label = 1
                        // The third argument is a comma-separated list of related fields asked for
                        // together with the article. The cover image, author image and `likedBy`
                        // entries feed the image URLs built below.
                        response = articleApi.getArticle(uuid, language, "cover_image,author_image,likedBy", this)
                        if (response == suspended) return suspended
                    } catch (e: Exception) {
                        failure = e
                        return@handleFailure
                    }
                }
                1 -> try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Exception) {
                    failure = e
                    return@handleFailure
                }
                2 -> {
                    ResultChecks.throwOnFailure(result)
                    return done
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            try {
                val network = response as ArticleNetwork
                network.title
                val id = network.id
                // A missing id becomes 0, and each missing text field becomes an empty string. So
                // the `Article` is always built with non-null values for these.
                val articleId = id ?: 0
                val sharedArticleUuid = network.sharedArticleUuid
                val uuid = sharedArticleUuid ?: ""
                val title = network.title ?: ""
                val snippet = network.snippet ?: ""
                val contentMarkdown = network.contentMarkdown ?: ""
                val contentRomanized = network.contentRomanized ?: ""
                val contentSpokenGuide = network.contentSpokenGuide ?: ""
                val translation = network.translation ?: ""
                var publicationDate = network.publicationDate
                // A missing publication date becomes today's date in the device's default time
                // zone. `LocalDate.parse` accepts only ISO local-date text, so a value with a time
                // part throws and leads to the error state.
                if (publicationDate == null) {
                    publicationDate = LocalDate.now().toString()
                }
                val date = LocalDate.parse(publicationDate)
                val author = network.author ?: ""
                val category = network.category
                val readTimeMinutes = network.readTimeMinutes ?: 0
                val locale = network.locale
                val coverPath = network.coverImage?.data?.attributes?.url
                // The base URL and the relative path are joined by plain concatenation with no
                // separator added. A missing path leaves the URL null instead of pointing at the
                // base URL.
                val coverImageUrl = if (coverPath != null) BackendConfig.baseUrl() + coverPath else null
                // The thumbnail is looked up under the "thumbnail" key of the cover image's
                // formats map. A missing map or key gives a null thumbnail URL.
                val thumbnailPath = network.coverImage?.data?.attributes?.formats?.get("thumbnail")?.url
                val thumbnailUrl = if (thumbnailPath != null) BackendConfig.baseUrl() + thumbnailPath else null
                val authorPath = network.authorImage?.data?.attributes?.url
                val authorImageUrl = if (authorPath != null) BackendConfig.baseUrl() + authorPath else null
                val textAnnotations = network.textAnnotations
                val blocks: ArrayList<Any?>?
                if (textAnnotations != null) {
                    blocks = ArrayList(CollectionSizes.sizeOrDefault(textAnnotations, 10))
                    for (block: SentenceBlockNetwork in textAnnotations) {
                        blocks.add(SentenceMapper.toModel(block))
                    }
                } else {
                    blocks = null
                }
                val standardGyeonggiMale = network.standardGyeonggiMale
                val maleAudioUrl = standardGyeonggiMale?.audioUrl
                // A narration track is built only when both the track object and its audio URL are
                // present. The word timestamps come from the same network track.
                val maleNarration = if (standardGyeonggiMale != null && maleAudioUrl != null) {
                    NarrationAudio(maleAudioUrl, network.standardGyeonggiMale!!.wordTimestamps)
                } else {
                    null
                }
                val standardGyeonggiFemale = network.standardGyeonggiFemale
                val femaleAudioUrl = standardGyeonggiFemale?.audioUrl
                val femaleNarration = if (standardGyeonggiFemale != null && femaleAudioUrl != null) {
                    NarrationAudio(femaleAudioUrl, network.standardGyeonggiFemale!!.wordTimestamps)
                } else {
                    null
                }
                // The constructor is positional, so the argument order must follow `Article`'s
                // parameter order. Several of these arguments share the String type, and a swap
                // would compile without complaint.
                val article = Article(
                    articleId, uuid, title, snippet, date, contentMarkdown, contentSpokenGuide, contentRomanized,
                    coverImageUrl, thumbnailUrl, author, authorImageUrl, category, readTimeMinutes, locale,
                    translation, blocks, maleNarration, femaleNarration, network.suggestedAmbience,
                )
                articleState.setState(null, UiSuccess(article))
                return done
            } catch (e: Exception) {
                failure = e
            }
        }
        failure.message
        // The error state always carries the localized generic text, not the exception's message.
        // The same text is then emitted as a one-off message.
        articleState.setState(null, UiError(appContext.getString(R.string.failure_unexpected_error)))
        val messages = model.messages
        val string = appContext.getString(R.string.failure_unexpected_error)
        label = 2
        if (messages.emit(string, this) != suspended) return done
        return suspended
    }

    /**
     * Kind 3: applies the voice in `arg` to the owner's audio panel. It first asks whether
     * narration is available (step 1). If not, it launches article task kind 6 and stops.
     * Otherwise it stores the selection and works out a translation target locale. It then plays a
     * ready track, shows the dialog while a translation is busy, starts a translation, or for the
     * standard voice plays the standard track or emits a notice (step 2).
     */
    private fun selectVoice(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val voice = arg as NarrationVoice
        val model = owner as NarrationVoiceHost
        val article = model.article
        val dialogVisible = model.dialogVisible
        val translationState = model.translationState
        val audioState = model.audioState
        val available: Any?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                available = model.checkAvailability(this)
                if (available == suspended) return suspended
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                available = result
            }
            2, 3 -> {
                ResultChecks.throwOnFailure(result)
                return done
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The availability answer must be a Boolean, whether it came back directly or through the
        // step-1 resume. A false answer hands over to another task in the view model's scope and
        // ends this one.
        if (!(available as Boolean)) {
            Launcher.launch(ViewModelScopes.scopeOf(model), null, null, ArticleTask(model, null, 6), 3)
            return done
        }
        val previousVoice = (audioState.value as AudioPanelState).selectedVoice
        // A compare-and-set retry loop: it reads the current panel state, builds a copy with the
        // new voice, and retries when another writer changed the state in between. This way no
        // concurrent update is overwritten.
        while (true) {
            val value = audioState.value
            if (audioState.compareAndSet(value, AudioPanelState.copyOf(value as AudioPanelState, null, null, null, false, voice, 15))) break
        }
        // The locale comes from the article in the holder's success state when there is one, and
        // from `model.article` otherwise. A null locale becomes "ko-CN", which the table below
        // maps to "ko-CN".
        val current = model.articleHolder.state.value
        val loaded = current as? UiSuccess
        var articleLocale = (if (loaded != null) loaded.data as Article else article).locale
        if (articleLocale == null) {
            articleLocale = "ko-CN"
        }
        // Language the article gets translated into when the chosen voice needs the other side.
        var target = when (articleLocale) {
            "en", "en-US" -> "ko-KR"
            "ko-KP" -> "zh-KP"
            "ko-KR" -> "zh-KR"
            "zh-CN" -> "ko-CN"
            else -> "zh-CN"
        }
        // The target is then overridden per voice. For ordinals 0 and 1 a Korean-prefixed article
        // locale becomes its own target; for ordinal 2 a non-Korean one does. For example, "en"
        // with ordinal 0 keeps "ko-KR", "en" with ordinal 2 becomes "en", and "ko-KR" with ordinal
        // 2 keeps "zh-KR". Any other ordinal hits the no-branch error and returns null.
        val ordinal = voice.ordinal
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                Errors.noWhenBranchMatched()
                return null
            }
            if (!StringChecks.hasPrefix(articleLocale, "ko", false)) {
                target = articleLocale
            }
        } else if (StringChecks.hasPrefix(articleLocale, "ko", false)) {
            target = articleLocale
        }
        target.equals(articleLocale)
        val standard = NarrationVoice.STANDARD_GYEONGGI
        if (voice != standard) {
            Objects.toString(audioState.value)
            // Each non-standard voice reads its own track: the dialect track for `KOREAN_DIALECT`
            // and the other track for every remaining non-standard voice.
            val track = if (voice == NarrationVoice.KOREAN_DIALECT) {
                (audioState.value as AudioPanelState).dialectTrack
            } else {
                (audioState.value as AudioPanelState).otherTrack
            }
            // A track counts as playable only when it is marked ready and has a source.
            val playable = track.ready && track.source != null
            // A translation counts as busy while it is loading, is pending, or already has a
            // result.
            val busy = (translationState.value as TranslationState).loading ||
                (translationState.value as TranslationState).pending ||
                (translationState.value as TranslationState).result != null
            // Playability is checked before busyness. A ready track therefore plays and closes the
            // dialog even while a translation is still busy.
            if (playable) {
                model.playVoice(voice)
                dialogVisible.setState(null, false)
                return done
            }
            if (busy) {
                dialogVisible.setState(null, true)
                return done
            }
            // With nothing playable and no translation under way, a translation task is launched
            // for the article's shared uuid and the target. The flag passed with it records
            // whether the target starts with "ko", and the dialog is opened.
            val uuid = article.sharedUuid
            val korean = StringChecks.hasPrefix(target, "ko", false)
            Launcher.launch(ViewModelScopes.scopeOf(model), null, null, TranslateTask(uuid, model, target, korean, null), 3)
            dialogVisible.setState(null, true)
            return done
        }
        // Standard voice: a ready standard track plays at once. Otherwise a fixed bilingual notice
        // is emitted under label 2, and the step-2 branch finishes the task.
        if ((audioState.value as AudioPanelState).standardTrack.ready) {
            model.playVoice(standard)
            return done
        }
        val notices = model.notices
        label = 2
        if (notices.emit("\u6807\u51c6\u4eac\u757f\u97f3\u8f68\u6682\u672a\u4e0a\u4f20 / Standard Gyeonggi audio not available yet.",
                this) != suspended) {
            return done
        }
        return suspended
    }

    /**
     * Kind 4: waits 300 ms, then scrolls the list state in `owner` to the last index of the item
     * list held by the state in `arg`. Any Exception along the way is swallowed and the task ends
     * with Unit. Because the kotlinx `CancellationException` is an Exception, cancelling during
     * the delay also ends the task quietly.
     */
    private fun scrollToLast(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val step = label.toInt()
        when (step) {
            0 -> ResultChecks.throwOnFailure(result)
            // Steps 1 and 2 skip the outer check. They run `throwOnFailure` inside the try below,
            // so a failed resume is swallowed by its catch, while a failure at step 0 propagates.
            1, 2 -> {}
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            when (step) {
                0 -> {
                    label = 1
                    if (Delays.delay(300L, this) == suspended) return suspended
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> {
                    ResultChecks.throwOnFailure(result)
                    return done
                }
            }
            val scrollState = owner as ListScrollState
            val value = (arg as ValueState).value
            // The index is computed after the delay, so items added during the wait are included.
            // An empty list gives -1.
            val lastIndex = (value as LoadedItems).items.size - 1
            // Label 2 makes the resume after scrolling land in the branch that only checks the
            // result and ends.
            label = 2
            if (scrollState.scrollToItem(lastIndex, this) != suspended) return done
            return suspended
        } catch (e: Exception) {
            e.message
            return done
        }
    }

    /**
     * Kind 5: loads mentors for the view model in `arg`. It sets Loading and fetches the list
     * (step 1). A body with items is mapped to profiles and then mentors for UiSuccess; a body
     * with no items gives UiSuccess with an empty list. A null body emits the invalid-response
     * text (step 2), and an error status emits a text with the server detail and code (step 3). An
     * exception sets the generic error and emits it (step 4), with the exception kept in `owner`
     * across that emit.
     */
    private fun loadMentors(result: Any?): Any? {
        val model = arg as MentorsViewModel
        val messages = model.messages
        val mentorsState = model.mentorsState
        val appContext: Context = model.appContext
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        lateinit var failure: Exception
        run report@{
            lateinit var error: Exception
            run unexpected@{
                var response: Any? = result
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        mentorsState.setState(null, UiLoading.INSTANCE)
                        try {
                            label = 1
                            // Label 1 is set first. The call's result, direct or resumed, must be
                            // the HTTP result handled after this `when`.
                            response = MentorApi.fetchMentors(model.mentorApi, null, this, 29)
                            if (response == suspended) return suspended
                        } catch (e: Exception) {
                            error = e
                            return@unexpected
                        }
                    }
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Exception) {
                        error = e
                        return@unexpected
                    }
                    // Resumes after the step-2 or step-3 emit end the task. A failed resume goes
                    // to the unexpected-error path.
                    2, 3 -> try {
                        ResultChecks.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    } catch (e: Exception) {
                        error = e
                        return@unexpected
                    }
                    // Step 4 resumes after the generic-error emit. The exception was kept in
                    // `owner` because locals do not survive the suspension, and it is restored
                    // here before the check.
                    4 -> {
                        failure = owner as Exception
                        ResultChecks.throwOnFailure(result)
                        return@report
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var code = 0
                var errorText: String? = null
                var detail = "Unknown error."
                try {
                    val apiResponse = response as ApiResponse
                    if (apiResponse.raw.isSuccessful()) {
                        val body = apiResponse.body as StrapiListResponse<*>?
                        if (body != null) {
                            if (!body.data.isEmpty()) {
                                body.data.size
                                Objects.toString(body.data)
                                val data: Iterable<*> = body.data
                                val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(data, 10))
                                val iterator = data.iterator()
                                while (iterator.hasNext()) {
                                    val item = iterator.next() as StrapiDataItem<*>
                                    item.id
                                    Checks.verify(item.attributes)
                                    // Each item's attributes become a profile with the item id, or
                                    // 0 when the id is missing. A null attributes object throws
                                    // and ends in the unexpected-error path.
                                    list.add((item.attributes as MentorAttributes).toProfile(item.id ?: 0, appContext))
                                }
                                if (!iterator.hasNext()) {
                                    list.toString()
                                    val mentors = MentorMapper.toMentors(appContext, list)
                                    mentorsState.setState(null, UiSuccess(mentors))
                                    return UnitValue.INSTANCE
                                }
                            }
                            // Reached when the body's data list is empty: the screen shows success
                            // with no mentors, not an error.
                            mentorsState.setState(null, UiSuccess(EmptyListValue.INSTANCE))
                            return UnitValue.INSTANCE
                        }
                        // Successful status with a null body: the state shows the invalid-response
                        // error and the same text is emitted under label 2. `owner` is cleared
                        // first, since it holds no saved exception on this path.
                        mentorsState.setState(null, UiError(appContext.getString(R.string.failed_to_load_mentors_invalid_response)))
                        val string = appContext.getString(R.string.failed_to_load_mentors_invalid_response)
                        owner = null
                        label = 2
                        if (messages.emit(string, this) == suspended) return suspended
                        return UnitValue.INSTANCE
                    }
                    code = apiResponse.raw.code
                    errorText = apiResponse.errorBody?.string()
                } catch (e: Exception) {
                    error = e
                    return@unexpected
                }
                try {
                    // Error detail: a body such as {"detail":"Not found"} gives "Not found". A
                    // body without that key keeps "Unknown error.", and a body that is not JSON
                    // throws into the catch and also keeps it.
                    val json = if (errorText != null) JSONObject(errorText) else null
                    if (json != null) {
                        val message = json.optString("detail", "Unknown error.")
                        if (message != null) {
                            detail = message
                        }
                    }
                } catch (ignored: Exception) {
                    // A malformed error body keeps the default detail.
                }
                try {
                    mentorsState.setState(null, UiError(appContext.getString(R.string.failed_to_load_mentors_invalid_response)))
                    // The message is formatted with the detail and the HTTP code, for example "Not
                    // found" and 404. The UI state, by contrast, shows the invalid-response text.
                    val string = appContext.getString(R.string.failed_to_load_mentors, detail, code)
                    owner = null
                    label = 3
                    if (messages.emit(string, this) == suspended) return suspended
                    return UnitValue.INSTANCE
                } catch (e: Exception) {
                    error = e
                }
            }
            mentorsState.setState(null, UiError(appContext.getString(R.string.failure_unexpected_error)))
            val string = appContext.getString(R.string.failure_unexpected_error)
            // The exception is parked in `owner` before the emit so that step 4 can restore it
            // after a suspension.
            owner = error
            label = 4
            if (messages.emit(string, this) == suspended) return suspended
            failure = error
        }
        failure.message
        return UnitValue.INSTANCE
    }

    /**
     * Kind 6: drives cursor blinking on the `CursorBlink` in `arg`. A previous job in `owner` is
     * cancelled and joined first (step 1). The alpha is then set to 1. When blinking is off the
     * task waits forever (step 2); otherwise the alpha alternates between 0 and 1 every 500 ms
     * (steps 3 and 4). When anything is thrown, including cancellation, the catch sets the alpha
     * to 0 and rethrows, so a stopped blink leaves the cursor hidden.
     */
    private fun blink(result: Any?): Any? {
        val cursor = arg as CursorBlink
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val step = label.toInt()
        when (step) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // Cancelling and then joining makes sure the old blink loop has finished before
                // this one writes the alpha, so two loops never toggle the same value.
                val previous = owner as JobHandle?
                if (previous != null) {
                    label = 1
                    previous.cancel(null)
                    val joined = previous.join(this)
                    val outcome = if (joined != suspended) UnitValue.INSTANCE else joined
                    if (outcome == suspended) return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            // Steps 2 to 4 check their resumed result inside the try, so a cancellation delivered
            // there also passes through the catch that hides the cursor.
            2, 3, 4 -> {}
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            when (step) {
                0, 1 -> {
                    cursor.alpha.set(1.0f)
                    if (!cursor.blinking) {
                        label = 2
                        // This wait never completes normally, so step 2 only throws: either the
                        // failure in `result`, or `NothingValueException` if a value arrives.
                        Delays.awaitForever(this)
                        return suspended
                    }
                    label = 3
                    if (Delays.delay(500L, this) == suspended) return suspended
                }
                2 -> {
                    ResultChecks.throwOnFailure(result)
                    throw NothingValueException()
                }
                // Resume after the delay that followed alpha 1. It goes on to the loop, which sets
                // the alpha to 0.
                3 -> ResultChecks.throwOnFailure(result)
                else -> {
                    ResultChecks.throwOnFailure(result)
                    // Step 4 resumes after the delay that followed alpha 0. It shows the cursor
                    // again and starts the next 500 ms wait under label 3.
                    cursor.alpha.set(1.0f)
                    label = 3
                    if (Delays.delay(500L, this) == suspended) return suspended
                }
            }
            // Toggle every 500 ms until cancelled.
            do {
                // Each pass hides the cursor and waits under label 4, then shows it and waits
                // under label 3. The labels thus record which half of the cycle comes next.
                cursor.alpha.set(0.0f)
                label = 4
                if (Delays.delay(500L, this) == suspended) {
                    break
                }
                cursor.alpha.set(1.0f)
                label = 3
            } while (Delays.delay(500L, this) != suspended)
            return suspended
        } catch (e: Throwable) {
            cursor.alpha.set(0.0f)
            throw e
        }
    }

    /**
     * Kind 7: changes the username to `arg`. It posts CHANGING and calls the API (step 1). A
     * success with a body posts CHANGED, stores the returned user (step 2) and then emits the
     * changed message (step 3). A success without a body emits the failure (step 4). An HTTP 400
     * maps the detail to the duplicate (step 5) or too-short (step 6) status. An HTTP 401 ends
     * with no further status. Other codes emit the failure (step 7), and exceptions emit the
     * generic auth error (step 8).
     */
    private fun changeUsername(result: Any?): Any? {
        val model = owner as ProfileViewModel
        val status = model.status
        val application: Application = model.application
        val messages = model.messages
        val step = label.toInt()
        val failed = UsernameStatus.FAILURE_UNEXPECTED_ERROR
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        run finish@{
            lateinit var failure: Exception
            run unexpected@{
                var response: Any? = result
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            status.post(UsernameStatus.USERNAME_CHANGING)
                            val request = UsernameRequest(arg as String)
                            val userApi = model.userApi
                            label = 1
                            response = userApi.changeUsername(request, this)
                            if (response == suspended) return suspended
                        } catch (e: Exception) {
                            failure = e
                            return@unexpected
                        }
                    }
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Exception) {
                        failure = e
                        return@unexpected
                    }
                    // Step 2 runs after the user has been stored, either resumed or called inline
                    // from the success branch. It emits the changed message under label 3.
                    2 -> try {
                        ResultChecks.throwOnFailure(result)
                        val message = UsernameStatus.USERNAME_CHANGED.message(application)
                        label = 3
                        if (messages.emit(message, this) == suspended) return suspended
                        return@finish
                    } catch (e: Exception) {
                        failure = e
                        return@unexpected
                    }
                    // Resumes after any of the message emits end the task. A failure here goes to
                    // the unexpected-error path.
                    3, 4, 5, 6, 7 -> try {
                        ResultChecks.throwOnFailure(result)
                        return@finish
                    } catch (e: Exception) {
                        failure = e
                        return@unexpected
                    }
                    8 -> {
                        ResultChecks.throwOnFailure(result)
                        return@finish
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var code = 0
                var errorText: String? = null
                var detail = "Unknown error."
                try {
                    val apiResponse = response as ApiResponse
                    if (apiResponse.raw.isSuccessful()) {
                        if (apiResponse.body != null) {
                            // The new name: the server's user is stored, then the changed message follows at step 2.
                            status.post(UsernameStatus.USERNAME_CHANGED)
                            label = 2
                            // The server's user object is stored under label 2 before the changed
                            // message is sent.
                            val stored = callSuspending(this) { model.store(apiResponse.body as com.galtaza.data.network.dto.UserNetwork) }
                            if (stored == suspended) return suspended
                            // When storing did not suspend, the body is re-entered at once with
                            // Unit. Label 2 is already set, so this takes the same step-2 path as
                            // a later resume.
                            return invokeSuspend(UnitValue.INSTANCE)
                        }
                        status.post(failed)
                        val message = failed.message(application)
                        label = 4
                        if (messages.emit(message, this) == suspended) return suspended
                        return@finish
                    }
                    code = apiResponse.raw.code
                    errorText = apiResponse.errorBody?.string()
                } catch (e: Exception) {
                    failure = e
                    return@unexpected
                }
                try {
                    var json: JSONObject? = null
                    if (errorText != null) {
                        json = JSONObject(errorText)
                    }
                    if (json != null) {
                        val message = json.optString("detail", "Unknown error.")
                        if (message != null) {
                            detail = message
                        }
                    }
                } catch (ignored: Exception) {
                    // A malformed error body keeps the default detail.
                }
                // Worked cases: a 401 ends with no further status post, so the status stays at
                // CHANGING. A 500 posts the failure and emits it under label 7. A 400 is decided
                // by the server's detail text.
                if (code != 400) {
                    if (code == 401) {
                        return@finish
                    }
                    try {
                        status.post(failed)
                        val message = failed.message(application)
                        label = 7
                        if (messages.emit(message, this) == suspended) return suspended
                        return@finish
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    try {
                        // A detail that `TextOps.matches` pairs with the duplicate-name text posts
                        // the duplicate status and emits its message under label 5.
                        if (TextOps.matches("Username already taken", detail)) {
                            val duplicate = UsernameStatus.FAILURE_DUPLICATE_USERNAME_ERROR
                            status.post(duplicate)
                            val message = duplicate.message(application)
                            label = 5
                            if (messages.emit(message, this) == suspended) return suspended
                            return@finish
                        }
                        if (TextOps.matches("username must be at least 3 characters", detail)) {
                            val tooShort = UsernameStatus.FAILURE_USERNAME_TOO_SHORT
                            status.post(tooShort)
                            val message = tooShort.message(application)
                            label = 6
                            if (messages.emit(message, this) == suspended) return suspended
                        }
                        // A 400 whose detail matches neither known text ends here without a
                        // further status post.
                        return@finish
                    } catch (e: Exception) {
                        failure = e
                    }
                }
            }
            failure.message
            status.post(failed)
            // The exception path posts the username failure status but emits the message of
            // `AuthStatus`'s unexpected-error value.
            val message = AuthStatus.FAILURE_UNEXPECTED_ERROR.message(application)
            label = 8
            if (messages.emit(message, this) == suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 8: collects the shared upstream in `owner` into a forwarding collector that writes to
     * the producer channel in `arg`. Any resume at step 1 or 2 only checks the result and ends
     * with Unit. After starting the collection the body always reports suspension.
     */
    private fun forwardShared(result: Any?): Any? {
        val channel = arg as ProducerChannel
        val upstream = owner as SharedUpstream
        val step = label.toInt()
        if (step != 0) {
            if (step != 1 && step != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            return UnitValue.INSTANCE
        }
        ResultChecks.throwOnFailure(result)
        val collector = ForwardingCollector(channel, 0)
        label = 1
        upstream.collect(collector, this)
        return SuspendSignal.COROUTINE_SUSPENDED
    }

    /**
     * Kind 9: event loop over the processor in `arg`, with `owner` holding the coroutine scope
     * given to `create`. While the scope is active it receives an input event (step 1) and passes
     * it to `processor.handle` (step 2). The two distances are recomputed from the density for
     * every event, so a density change applies to the next one. An inactive scope or any throwable
     * clears `processor.activeJob`, and the throwable is rethrown.
     */
    private fun consumeEvents(result: Any?): Any? {
        val processor = arg as EventProcessor
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val scope: TaskScope
        when (step) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                scope = owner as TaskScope
            }
            1, 2 -> scope = owner as TaskScope
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            var received: Any? = result
            // Step 1 resumes with a received event and goes straight to handling it. Step 2
            // resumes after handling and goes on to the activity check and the next receive.
            if (step == 1) {
                ResultChecks.throwOnFailure(result)
            } else {
                if (step == 2) {
                    ResultChecks.throwOnFailure(result)
                }
                if (!ScopeChecks.isActive(scope.scopeContext())) {
                    processor.activeJob = null
                    return UnitValue.INSTANCE
                }
                val events = processor.events
                // The scope is written back to `owner` before each suspension, because it is only
                // reachable through this field once the body resumes.
                owner = scope
                label = 1
                received = events.receive(this)
                if (received == suspended) return suspended
            }
            while (true) {
                val event = received as InputEvent
                val largeDistance = processor.density.toPx(6.0f)
                val smallDistance = processor.density.toPx(1.0f)
                val target = processor.target
                owner = scope
                label = 2
                if (processor.handle(target, event, largeDistance, smallDistance, this) == suspended) {
                    return suspended
                }
                if (!ScopeChecks.isActive(scope.scopeContext())) {
                    processor.activeJob = null
                    return UnitValue.INSTANCE
                }
                val events = processor.events
                owner = scope
                label = 1
                received = events.receive(this)
                if (received == suspended) return suspended
            }
        } catch (e: Throwable) {
            // Clearing `activeJob` on every exit, normal or thrown, lets the processor start a new
            // job later.
            processor.activeJob = null
            throw e
        }
    }

    /**
     * Kind 10: obtains a call token for the channel name in `arg`. It refuses when no "jwt_token"
     * is stored, then requests access (step 1). An unsuccessful or empty access response is turned
     * into an exception. It then generates the token (step 2), sets UiSuccess with the body, or
     * sets UiError and emits the generic text (steps 4 and 5). Exceptions set an error carrying
     * their message and emit the generic text (step 6).
     */
    private fun requestToken(result: Any?): Any? {
        val model = owner as CallViewModel
        val appContext: Context = model.appContext
        val messages = model.messages
        val tokenState = model.tokenState
        val step = label.toInt()
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        lateinit var failure: Exception
        run handleFailure@{
            var response: Any? = result
            when (step) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    try {
                        // Only whether a token is stored is checked here. Its value is not passed
                        // on by this body.
                        if (model.session.preferences().getString("jwt_token", null) == null) {
                            tokenState.setState(null, UiError("User not authenticated."))
                            return done
                        }
                        val tokenApi = model.tokenApi
                        label = 1
                        response = tokenApi.requestToken(this)
                        if (response == suspended) return suspended
                    } catch (e: Exception) {
                        failure = e
                        return@handleFailure
                    }
                }
                1 -> try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Exception) {
                    failure = e
                    return@handleFailure
                }
                // Step 2 handles the token response, whether resumed or passed in directly from
                // the first call's handling. A failed result or a bad cast goes to the failure
                // path.
                2 -> try {
                    ResultChecks.throwOnFailure(result)
                    val apiResponse = result as ApiResponse
                    if (apiResponse.raw.isSuccessful()) {
                        if (apiResponse.body != null) {
                            tokenState.setState(null, UiSuccess(apiResponse.body))
                            return done
                        }
                        tokenState.setState(null, UiError("Empty response for Agora token."))
                        val string = appContext.getString(R.string.failure_unexpected_error)
                        label = 4
                        if (messages.emit(string, this) == suspended) return suspended
                        return done
                    }
                    val errorText = apiResponse.errorBody?.string()
                    // The message joins the HTTP code and the error text. For example, 403 with
                    // body "denied" gives "...: 403 - denied"; with no error body, "null" is
                    // appended.
                    val message = "Agora token generation failed: " + apiResponse.raw.code + " - " + errorText
                    tokenState.setState(null, UiError(message))
                    val string = appContext.getString(R.string.failure_unexpected_error)
                    label = 5
                    if (messages.emit(string, this) == suspended) return suspended
                    return done
                } catch (e: Exception) {
                    failure = e
                    return@handleFailure
                }
                3, 4, 5 -> try {
                    ResultChecks.throwOnFailure(result)
                    return done
                } catch (e: Exception) {
                    failure = e
                    return@handleFailure
                }
                6 -> {
                    ResultChecks.throwOnFailure(result)
                    return done
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            try {
                val apiResponse = response as ApiResponse
                if (!apiResponse.raw.isSuccessful()) {
                    apiResponse.errorBody?.string()
                    // An unsuccessful access response becomes an `HttpException` and a missing
                    // body becomes an `IOException`. Both are caught below and end in the failure
                    // path.
                    throw HttpFailure(apiResponse)
                }
                if (apiResponse.body == null) {
                    throw IOException("Lesson access token not received.")
                }
                // With the lesson's access, the call token for the channel [arg] (step 2).
                label = 2
                response = model.tokenApi.generateToken(TokenRequest(arg as String?), this)
                if (response == suspended) return suspended
                // A direct token response re-enters the body at once under label 2, so it is
                // handled by the same branch as a resumed one.
                return invokeSuspend(response)
            } catch (e: Exception) {
                failure = e
            }
        }
        failure.message
        // The stored error text starts with a fixed prefix followed by the exception's message.
        val message = Checks.concat("Error during token generation: ", failure.message)
        tokenState.setState(null, UiError(message))
        val string = appContext.getString(R.string.failure_unexpected_error)
        label = 6
        if (messages.emit(string, this) == suspended) return suspended
        return done
    }

    /**
     * Kind 11: moves elements from the drain's channel to its collector while its shared counter
     * stays positive. Each pass checks that the scope is active, receives an element (step 1, with
     * the collector kept in `owner`), passes it to the collector (step 2) and decrements the
     * counter. For example, a count of 3 lets three elements through and then ends. A count that
     * is not positive at step 0 fails the check and returns null.
     */
    private fun drainChannel(result: Any?): Any? {
        val drain = arg as ChannelDrain
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
            } else {
                // Resume after `receive`: the collector saved in `owner` is restored and called
                // with the element that arrived as `result`.
                val collector = owner as Invokable2
                ResultChecks.throwOnFailure(result)
                owner = null
                label = 2
                if (collector.invoke(result, this) == suspended) return suspended
            }
            // Resume after the collector call: the element has been handled, so the counter is
            // decremented. Reaching 0 ends the drain; otherwise the loop continues.
            if (((drain.pending as CounterBox).count as AtomicInteger).decrementAndGet() == 0) {
                return UnitValue.INSTANCE
            }
        } else {
            ResultChecks.throwOnFailure(result)
            if (((drain.pending as CounterBox).count as AtomicInteger).get() <= 0) {
                Errors.illegalState("Check failed.")
                return null
            }
        }
        do {
            ScopeChecks.ensureActive((drain.scope as TaskScope).scopeContext())
            val collector = drain.collector as Invokable2
            val channel = drain.channel as EventChannel
            // The collector is saved before `receive`, because the step-1 resume must call it
            // after the locals are gone.
            owner = collector
            label = 1
            val element = channel.receive(this)
            if (element == suspended) return suspended
            owner = null
            label = 2
            if (collector.invoke(element, this) == suspended) return suspended
        } while (((drain.pending as CounterBox).count as AtomicInteger).decrementAndGet() != 0)
        return UnitValue.INSTANCE
    }

    /**
     * Kind 12: collects the upstream flow in `arg` into a forwarding collector over the producer
     * channel that `create` put in `owner`. The body ends with Unit when the collection returns,
     * whether directly or through a resume.
     */
    private fun forwardUpstream(result: Any?): Any? {
        val upstream = arg as UpstreamFlow
        val step = label.toInt()
        if (step != 0) {
            if (step != 1 && step != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val channel = owner as ProducerChannel
            val collector = ForwardingCollector(channel, 1)
            label = 1
            val collected = upstream.collect(collector, this)
            val suspended = SuspendSignal.COROUTINE_SUSPENDED
            if (collected == suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 13: prepares the list view model in `owner` (step 1) and reloads it (step 2). It then
     * selects the id in `arg` when any item is active or the state asks for auto-selection.
     * Exceptions, including failed resumes, are swallowed, and the task ends with Unit without
     * selecting.
     */
    private fun reloadAndSelect(result: Any?): Any? {
        val model = owner as ItemListViewModel
        val state = model.state
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        if (step != 0 && step != 1 && step != 2) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (step == 0) {
            ResultChecks.throwOnFailure(result)
        }
        try {
            if (step == 0) {
                label = 1
                if (model.prepare(this) == suspended) return suspended
            } else {
                ResultChecks.throwOnFailure(result)
            }
            // Step 1 still has to reload, while step 2 resumes after the reload and goes straight
            // to the selection check.
            if (step != 2) {
                label = 2
                if (model.reload(this) == suspended) return suspended
            }
            val items = (state.value as ItemListState).items
            var anyActive = false
            // An empty list leaves `anyActive` false, so the selection then depends only on
            // `autoSelect`.
            if (!items.isEmpty()) {
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    if ((iterator.next() as ListItem).isActive) {
                        anyActive = true
                        break
                    }
                }
            }
            val autoSelect = (state.value as ItemListState).autoSelect
            if (anyActive || autoSelect) {
                model.select(arg as String)
            }
        } catch (e: Exception) {
            e.message
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 14: fills the state's reassignment list with the user's speakers. It reads the first
     * user id from the user store (step 1) and ends when it is null. It then lists the speakers
     * (step 2, with the view model kept in `owner`). An unsuccessful response or any exception
     * leaves the state unchanged.
     */
    private fun fetchUserItems(result: Any?): Any? {
        var model = arg as ItemListViewModel
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        if (step != 0 && step != 1 && step != 2) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // At step 2 the view model comes from `owner`, where it was stored before the list call.
        if (step == 2) {
            model = owner as ItemListViewModel
        }
        if (step == 0) {
            ResultChecks.throwOnFailure(result)
        }
        try {
            var response: Any? = result
            if (step == 2) {
                ResultChecks.throwOnFailure(result)
            } else {
                var userId: Any? = result
                if (step == 0) {
                    label = 1
                    userId = FlowOps.firstValue(model.userStore.userIdFlow(), this)
                    if (userId == suspended) return suspended
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                val number = (userId as Int?) ?: return UnitValue.INSTANCE
                val repo = model.repo
                owner = model
                label = 2
                response = SpeakerRepository.listSpeakers(repo, number, this)
                if (response == suspended) return suspended
            }
            val apiResponse = response as ApiResponse
            if (apiResponse.raw.isSuccessful()) {
                var empty: List<*> = EmptyListValue.INSTANCE
                if (apiResponse.body != null) {
                    // The user's other speakers, the targets of a reassignment.
                    empty = (apiResponse.body as List<*>).filter { (it as SpeakerDto).consistentSpeakerId != model.speakerId }
                }
                val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(empty, 10))
                list.addAll(empty)
                val state = model.state
                // The compare-and-set loop replaces only the reassignment list and retries if
                // another writer changed the state in the meantime.
                while (true) {
                    val value = state.value
                    @Suppress("UNCHECKED_CAST")
                    if (state.compareAndSet(value, (value as ItemListState).copy(allSpeakersForReassignment = list as List<SpeakerDto>))) break
                }
                list.size
                return UnitValue.INSTANCE
            }
            apiResponse.errorBody?.string()
        } catch (e: Exception) {
            e.message
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 15: joins the job in `owner` (step 1) and then executes the action in `arg` (step 2). A
     * failed resume is rethrown before either step, so the action never runs after a failed join.
     */
    private fun joinThenRun(result: Any?): Any? {
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        if (step != 0 && step != 1 && step != 2) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwOnFailure(result)
        if (step == 2) {
            return UnitValue.INSTANCE
        }
        if (step == 0) {
            val job = owner as JobHandle
            label = 1
            if (job.join(this) == suspended) return suspended
        }
        val action = arg as SuspendAction
        label = 2
        if (action.execute(this) == suspended) return suspended
        return UnitValue.INSTANCE
    }

    /**
     * Kind 16: starts three setup tasks (kinds 1, 2 and 3) in the scope that `create` placed in
     * `owner`. It then awaits the view model's first, second and third setup in that order (steps
     * 1 to 3) and finally launches task kind 8 in the view model's scope.
     */
    private fun startSetup(result: Any?): Any? {
        val model = arg as VoiceCloningViewModel
        val scope = owner as TaskScope?
        val step = label.toInt()
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        if (step != 0 && step != 1 && step != 2 && step != 3) {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // Every step checks its result first, so a failed await stops the sequence before the
        // remaining awaits and the final launch.
        ResultChecks.throwOnFailure(result)
        if (step == 0) {
            Launcher.launch(scope, null, null, VoiceCloningTask(model, null, 1), 3)
            Launcher.launch(scope, null, null, VoiceCloningTask(model, null, 2), 3)
            Launcher.launch(scope, null, null, VoiceCloningTask(model, null, 3), 3)
            val setup = model.firstSetup
            owner = null
            label = 1
            if (setup.await(this) == suspended) return suspended
        }
        // `step <= 1` and `step <= 2` continue a resumed body with the next await, so each setup
        // is awaited exactly once.
        if (step <= 1) {
            val setup = model.secondSetup
            owner = null
            label = 2
            if (setup.await(this) == suspended) return suspended
        }
        if (step <= 2) {
            val setup = model.thirdSetup
            owner = null
            label = 3
            if (setup.await(this) == suspended) return suspended
        }
        Launcher.launch(ViewModelScopes.scopeOf(model), null, null, ViewModelTask(model, null, 8), 3)
        return UnitValue.INSTANCE
    }

    /**
     * Kind 17: walks the speakers in the UI state one at a time. For each it asks for the clone
     * sample status (step 1) and reads the user id (step 2). With an id, it runs settings task
     * kind 3 on the IO dispatcher (step 3). A successful sample with a body is applied to its
     * speaker. Any exception only skips the current speaker. An empty speaker list ends the task
     * at once.
     */
    private fun processPending(result: Any?): Any? {
        val model = arg as VoiceCloningViewModel
        val step = label.toInt()
        val iterator: Iterator<*>?
        if (step != 0) {
            val suspended = SuspendSignal.COROUTINE_SUSPENDED
            if (step != 1 && step != 2 && step != 3) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            lateinit var response: ApiResponse
            // Steps 2 and 3 restore the sample response from `owner`, where step 1 parked it
            // before suspending.
            if (step != 1) {
                response = owner as ApiResponse
            }
            try {
                var checkResult = true
                var resumed: Any? = result
                if (step == 3) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    val userId: Any?
                    if (step == 1) {
                        ResultChecks.throwOnFailure(result)
                        response = result as ApiResponse
                        owner = response
                        label = 2
                        userId = FlowOps.firstValue(model.userStore.userIdFlow(), this)
                        if (userId == suspended) return suspended
                    } else {
                        ResultChecks.throwOnFailure(result)
                        userId = result
                    }
                    // A null user id skips the IO task, but the sample response is still applied
                    // below.
                    if ((userId as Int?) == null) {
                        checkResult = false
                    } else {
                        val task = VoiceCloningIoTask(model, null, 3)
                        owner = response
                        label = 3
                        resumed = Launcher.withContext(IoDispatcher.INSTANCE, task, this)
                        if (resumed == suspended) return suspended
                    }
                }
                if (checkResult) {
                    // The IO task's result is cast to an HTTP result. Any other value throws here,
                    // and the catch skips applying the sample for this speaker.
                    resumed as ApiResponse
                }
                if (response.raw.isSuccessful() && response.body != null) {
                    val sample = response.body as CloneSampleStatus
                    // A sample without a speaker id is ignored.
                    sample.consistentSpeakerId?.let { model.updateSample(it, sample) }
                }
            } catch (e: Exception) {
                e.message
            }
            iterator = pending
        } else {
            ResultChecks.throwOnFailure(result)
            val speakers = (model.uiState.value as VoiceCloningUiState).speakers
            if (speakers.isEmpty()) {
                return UnitValue.INSTANCE
            }
            iterator = speakers.iterator()
        }
        // `pending` is always set before label 1 is written, so the iterator is non-null on every
        // resumed step.
        if (iterator!!.hasNext()) {
            // Each speaker's clone sample is asked for in turn (step 1 takes the answer).
            val speaker = iterator.next() as IdentifiedSpeaker
            pending = iterator
            label = 1
            val response = model.repo.getVoiceCloneSampleStatus(speaker.id, this)
            if (response == SuspendSignal.COROUTINE_SUSPENDED) return response
            // A direct answer re-enters the body under label 1 at once, so it takes the same path
            // as a resumed one.
            return invokeSuspend(response)
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 18: deletes the speaker whose id is in `arg`. A null user id emits the not-found text
     * (step 2) and then sets the not-authenticated error. A failed deletion stores an error with
     * the HTTP details and emits a retry text (step 5). A success emits the deleted text (step 4),
     * updates the state, reloads and adjusts the state again if the deleted speaker was selected.
     * Exceptions store an error and emit a fixed text (step 6).
     */
    private fun deleteSpeaker(result: Any?): Any? {
        val speakerId = arg as String
        val model = owner as VoiceCloningViewModel
        val appContext: Context = model.appContext
        val messages = model.messages
        val uiState = model.uiState
        val step = label.toInt()
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (step) {
            0 -> ResultChecks.throwOnFailure(result)
            // Steps 1 to 5 check their results inside the try below, so a failed resume goes to
            // the exception path. Step 6 checks outside it and ends.
            1, 2, 3, 4, 5 -> {}
            6 -> {
                ResultChecks.throwOnFailure(result)
                return done
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        lateinit var failure: Exception
        try {
            // The nested labelled blocks route each outcome. `return@notAuthenticated` leads to
            // the not-authenticated update, `return@speakerDeleted` to the post-deletion updates,
            // and `return@handleResponse` to inspecting the deletion response.
            run notAuthenticated@{
                run speakerDeleted@{
                    var response: Any? = result
                    run handleResponse@{
                        var userId: Any? = result
                        when (step) {
                            0 -> {
                                label = 1
                                userId = FlowOps.firstValue(model.userStore.userIdFlow(), this)
                                if (userId == suspended) return suspended
                            }
                            // Step 1 resumes with the user id and continues to the null check
                            // below.
                            1 -> ResultChecks.throwOnFailure(result)
                            2 -> {
                                ResultChecks.throwOnFailure(result)
                                return@notAuthenticated
                            }
                            3 -> {
                                ResultChecks.throwOnFailure(result)
                                return@handleResponse
                            }
                            4 -> {
                                ResultChecks.throwOnFailure(result)
                                return@speakerDeleted
                            }
                            else -> {
                                ResultChecks.throwOnFailure(result)
                                return done
                            }
                        }
                        if ((userId as Int?) == null) {
                            val string = appContext.getString(R.string.user_id_not_found_cannot_delete_speaker)
                            label = 2
                            // When the emit completes at once, control jumps straight to the
                            // not-authenticated update; otherwise step 2 does the same after the
                            // resume.
                            if (messages.emit(string, this) != suspended) return@notAuthenticated
                            return suspended
                        }
                        val repo = model.repo
                        label = 3
                        response = repo.deleteSpeaker(speakerId, this)
                        if (response == suspended) return suspended
                    }
                    val apiResponse = response as ApiResponse
                    if (!apiResponse.raw.isSuccessful()) {
                        val errorText = apiResponse.errorBody?.string()
                        val raw = apiResponse.raw
                        // For example, code 404, message "Not Found" and no error body give
                        // "SpeakerDto deletion failed: 404 - Not Found - null".
                        val error = "SpeakerDto deletion failed: " + raw.code + " - " + raw.message + " - " + errorText
                        while (true) {
                            val value = uiState.value
                            if (uiState.compareAndSet(value,
                                    VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, null, null, null, null, null, false, null, null,
                                    null, null, false, null, false, 0.0f, false, error, false, null, null, 0.0f, false,
                                    null, null, -12582913, 3))) break
                        }
                        label = 5
                        if (messages.emit("Failed to delete speaker. Please try again.", this) == suspended) {
                            return suspended
                        }
                        return done
                    }
                    val string = appContext.getString(R.string.speaker_deleted_successfully)
                    label = 4
                    if (messages.emit(string, this) == suspended) return suspended
                }
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value,
                            VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, null, null, null, null, null, false, null, null, null, null,
                            false, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null, -4194305,
                            3))) break
                }
                // The reload is called without suspending. The selection check below reads the
                // state right after it.
                model.reload()
                // Only when `Equality.areSame` reports the deleted id as the selected speaker does
                // the selection-related state get a further update.
                if (Equality.areSame(speakerId, (uiState.value as VoiceCloningUiState).selectedSpeakerId)) {
                    while (true) {
                        val value = uiState.value
                        if (uiState.compareAndSet(value,
                                VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, null, null, null, null, null, false, null, null, null,
                                null, false, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null,
                                -1048585, 3))) break
                    }
                }
                return done
            }
            while (true) {
                val value = uiState.value
                if (uiState.compareAndSet(value,
                        VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, null, null, null, null, null, false, null, null, null, null,
                        false, null, false, 0.0f, false, appContext.getString(R.string.user_not_authenticated), false, null,
                        null, 0.0f, false, null, null, -12582913, 3))) break
            }
            return done
        } catch (e: Exception) {
            failure = e
        }
        // The stored error joins a fixed prefix with the exception's message.
        val error = Checks.concat("SpeakerDto deletion error: ", failure.message)
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value,
                    VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, null, null, null, null, null, false, null, null, null, null, false,
                    null, false, 0.0f, false, error, false, null, null, 0.0f, false, null, null, -12582913, 3))) break
        }
        label = 6
        if (messages.emit("Failed to delete speaker due to an unexpected error.", this) == suspended) {
            return suspended
        }
        return done
    }

    /**
     * Kind 19 and the fallback for any unknown kind: loads the user's speakers into the UI state.
     * It marks loading, reads the user id (step 1) and lists the speakers (step 2, with the view
     * model in `owner`). Each returned speaker is wrapped with the sample already known for it.
     * Error statuses, IO failures and other exceptions each store their own formatted error.
     */
    private fun loadSpeakers(result: Any?): Any? {
        var model = arg as VoiceCloningViewModel
        val appContext: Context = model.appContext
        val uiState = model.uiState
        val step = label.toInt()
        val done = UnitValue.INSTANCE
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (step) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(value,
                            VoiceCloningUiState.copyOf(value as VoiceCloningUiState, true, null, null, null, null, null, null, false,
                            null, null, null, null, false, null, false, 0.0f, false, null, false,
                            null, null, 0.0f, false, null, null, -6, 3))) break
                }
            }
            1 -> {}
            // At step 2 the view model is restored from `owner`, where it was put before the list
            // call.
            2 -> model = owner as VoiceCloningViewModel
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            var response: Any? = result
            if (step == 2) {
                ResultChecks.throwOnFailure(result)
            } else {
                var userId: Any? = result
                if (step == 0) {
                    label = 1
                    userId = FlowOps.firstValue(model.userStore.userIdFlow(), this)
                    if (userId == suspended) return suspended
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                // A null user id ends the task right after the step-0 update. The list call is
                // never made.
                val number = (userId as Int?) ?: return done
                val repo = model.repo
                owner = model
                label = 2
                response = SpeakerRepository.listSpeakers(repo, number, this)
                if (response == suspended) return suspended
            }
            val apiResponse = response as ApiResponse
            val raw = apiResponse.raw
            if (!raw.isSuccessful()) {
                val errorText = apiResponse.errorBody?.string()
                val formatArgs = arrayOfNulls<Any>(3)
                formatArgs[0] = raw.code
                formatArgs[1] = raw.message
                formatArgs[2] = errorText
                // The error text is formatted from three arguments: the HTTP code, the status
                // message and the error body, which may be null.
                val string = model.appContext.getString(R.string.api_error_3, *formatArgs)
                val state = model.uiState
                while (true) {
                    val value = state.value
                    if (state.compareAndSet(value,
                            VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, string, null, null, null, null,
                            false, null, null, null, null, false, null, false, 0.0f, false,
                            null, false, null, null, 0.0f, false, null, null, -6, 3))) break
                }
                return done
            }
            var empty: List<*> = EmptyListValue.INSTANCE
            if (apiResponse.body != null) {
                empty = apiResponse.body as List<*>
            }
            val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(empty, 10))
            // Each speaker keeps the clone sample state already known for it.
            val known = (model.uiState.value as VoiceCloningUiState).speakers.filterIsInstance<IdentifiedSpeaker>()
            for (speaker in empty) {
                // Samples carry over by id. A known speaker "x" with sample S and a new item whose
                // consistent id is "x" keep S, while an id seen for the first time gets a null
                // sample.
                list.add(IdentifiedSpeaker(speaker as SpeakerDto, known.firstOrNull { it.id == speaker.consistentSpeakerId }?.sample))
            }
            list.size
            val state = model.uiState
            while (true) {
                val value = state.value
                if (state.compareAndSet(value,
                        VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, list, null, null, null, null, null, false, null, null,
                        null, null, false, null, false, 0.0f, false, null, false, null, null,
                        0.0f, false, null, null, -4, 3))) break
            }
            val selectedId = (state.value as VoiceCloningUiState).selectedSpeakerId
            // Only selected ids starting with "user_" are checked. For example, "user_7" with a
            // list of "user_3" and "user_5" clears `selectedVoiceId`, while an id without that
            // prefix is left alone.
            if (selectedId == null || !StringChecks.hasPrefix(selectedId, "user_", false)) {
                return done
            }
            val iterator = (state.value as VoiceCloningUiState).speakers.iterator()
            if (!iterator.hasNext()) {
                return done
            }
            do {
                if ((iterator.next() as IdentifiedSpeaker).id == selectedId) return done
            } while (iterator.hasNext())
            // The selected speaker is gone: no voice is selected any more.
            state.update { it.copy(selectedVoiceId = null) }
            return done
        } catch (e: IOException) {
            val string = appContext.getString(R.string.network_error_please_check_your_connection, e.message)
            while (true) {
                val value = uiState.value
                if (uiState.compareAndSet(value,
                        VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, string, null, null, null, null, false, null, null, null,
                        null, false, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null, -6,
                        3))) break
            }
            return done
        } catch (e: Exception) {
            val string = appContext.getString(R.string.an_unexpected_error_occurred, e.message)
            while (true) {
                val value = uiState.value
                if (uiState.compareAndSet(value,
                        VoiceCloningUiState.copyOf(value as VoiceCloningUiState, false, null, string, null, null, null, null, false, null, null, null,
                        null, false, null, false, 0.0f, false, null, false, null, null, 0.0f, false, null, null,
                        -6, 3))) break
            }
            return done
        }
    }

    /**
     * Builds a fresh task for the given value and starts it at label 0 with Unit. Kind 6 reports
     * suspension whatever the start returns. The blink body either suspends or throws on every
     * path, so a finished value never goes missing there.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val done = UnitValue.INSTANCE
        if (kind.toInt() == 6) {
            (create(continuation as TaskContinuation, value) as ResumableTask).invokeSuspend(done)
            return SuspendSignal.COROUTINE_SUSPENDED
        }
        return (create(continuation as TaskContinuation, value) as ResumableTask).invokeSuspend(done)
    }

    /**
     * Each new instance keeps the kind. Kinds 5, 11, 14 and 17 copy only `arg`, leaving `owner`
     * free for values saved while running. Kinds 9, 12 and 16 put the invocation value in `owner`
     * (a scope or a channel). Every other kind from 0 to 18 copies both fields, and anything
     * outside 0..18, including negative bytes, becomes kind 19.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return when (kind.toInt()) {
            5, 11, 14, 17 -> ResumableTask(arg, completion, kind)
            9, 12, 16 -> {
                val task = ResumableTask(arg, completion, kind)
                task.owner = value
                task
            }
            in 0..18 -> ResumableTask(owner, arg, completion, kind)
            else -> ResumableTask(arg, completion, 19)
        }
    }

    /**
     * A dispatch on `kind` alone. The resume point inside each body is kept in `label`, and every
     * kind outside 0..18 runs the speaker-list body.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> collectEvents(result)
            1 -> sendMessage(result)
            2 -> loadArticle(result)
            3 -> selectVoice(result)
            4 -> scrollToLast(result)
            5 -> loadMentors(result)
            6 -> blink(result)
            7 -> changeUsername(result)
            8 -> forwardShared(result)
            9 -> consumeEvents(result)
            10 -> requestToken(result)
            11 -> drainChannel(result)
            12 -> forwardUpstream(result)
            13 -> reloadAndSelect(result)
            14 -> fetchUserItems(result)
            15 -> joinThenRun(result)
            16 -> startSetup(result)
            17 -> processPending(result)
            18 -> deleteSpeaker(result)
            else -> loadSpeakers(result)
        }
    }
}
