/*
 * Tests send mentor applications two ways: by calling submitApplication on MediaViewModel
 * directly, and by driving the apply form in a compose activity. Both run against the backend
 * rule's server. Helpers write files into the cache directory and register a chosen duration with
 * the media metadata shadow, so a clip's length is whatever the test asks for. submitApplication
 * returns a Job that await polls while idling the main looper; until does the same for any
 * condition and also waits for compose to be idle. Checks compare the view model's status and
 * message values with the server's stored applications, counted before and after. The last test
 * shows that a permission request from the sheet starts only once the sheet is hidden.
 */
package com.galtaza

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.ui.ApiClient
import app.ui.ApplicationStatus
import app.ui.MediaViewModel
import app.ui.MediaRepository
import app.ui.PreferencesHolder
import app.ui.SessionSource
import app.ui.SettingsSource
import app.ui.submitApplication
import app.ui.verifiedEmailToken
import app.ui.ProfileForm
import kotlinx.coroutines.Job
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.activity.ComponentActivity
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.ui.ApplyFormViews
import app.ui.ButtonContent
import app.ui.ViewModelCallback
import app.ui.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.core.app.ActivityOptionsCompat
import app.ui.MeetingFlowFunction
import app.ui.PermissionKind

/** The apply job: a mentor application through MediaViewModel (its ApplicationViewModel part) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApplyJobTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var app: Application

    @Before
    fun setUp() {
        // app is read in setUp, not as a field initializer, so it is taken from the running
        // Robolectric environment of each test.
        app = RuntimeEnvironment.getApplication()
    }

    /**
     * Writes the bytes to a cache file of that name, replacing any earlier file with the same
     * name, and returns its file Uri.
     */
    private fun file(name: String, bytes: ByteArray): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) })

    /**
     * Every clip has 4000 bytes, which the stored clip's size is checked against; only the
     * registered duration differs. For example, 40 seconds is registered as "40000" milliseconds.
     */
    private fun clip(name: String, seconds: Int): Uri = file(name, ByteArray(4000) { it.toByte() }).also {
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, it), MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}"
        )
    }

    /**
     * Builds a real 64 by 64 bitmap and compresses it to PNG at quality 100, so the picture file
     * holds decodable image data.
     */
    private fun picture(): Uri {
        val out = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return file("me.png", out.toByteArray())
    }

    /**
     * The confirmation token is set on the server's user and also saved under
     * jwt_token_confirmation, so both sides hold the same value. The cast requires the test
     * application to be MyApp.
     */
    private fun applicant(name: String): MediaViewModel {
        val user = backend.server.accounts.create(name, "$name@example.org", "pw")
        user.confirmationToken = backend.server.accounts.issueToken(user)
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token_confirmation", user.confirmationToken).commit()
        return MediaViewModel(
            app, (app as MyApp).settingsManager, ApiClient.create(app, MediaRepository::class.java),
            ApiClient.create(app, SettingsSource::class.java), ApiClient.create(app, SessionSource::class.java),
        )
    }

    /**
     * Every field except the picture and audio is fixed. The final 4.5f is what the first test
     * expects back as yearsOfExperience 4.
     */
    private fun MediaViewModel.submit(picture: Uri?, audio: Uri?): Job =
        submitApplication(picture, null, audio, "Min", "Kim", "Busan", "KR", "I speak the Busan dialect.", ProfileForm(3, "dialect"), 4.5f)

    /**
     * Polls for up to 20000 ms in 5 ms steps, idling the main looper so work posted there can let
     * the job finish. The final assertion turns a timeout into a test failure.
     */
    private fun await(job: Job) {
        val end = System.currentTimeMillis() + 20000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(job.isCompleted)
    }

    @Test
    fun completeApplicationReachesServerWithPictureAndClip() {
        val vm = applicant("mina")
        // Counting before submitting lets the test check that exactly one application was added.
        val before = backend.server.applications.byId.size
        await(vm.submit(picture(), clip("intro.m4a", 40)))
        // The media error message is passed as the failure text, so a refused submission shows its
        // reason.
        assertEquals(vm.mediaErrorMessage.value, ApplicationStatus.APPLIED, vm.uploadStatus.value)
        // The last stored value is taken as the application this submission added.
        val stored = backend.server.applications.byId.values.last()
        assertEquals(before + 1, backend.server.applications.byId.size)
        assertEquals("Min", stored.fields.get("firstName").asString)
        assertEquals(4, stored.fields.get("yearsOfExperience").asInt)
        assertEquals("introductionAudio", stored.clip.name())
        assertEquals(4000, stored.clip.bytes().size)
        assertEquals("image/jpeg", stored.picture.contentType())
        assertTrue(stored.picture.bytes().isNotEmpty())
        // A second application of the same user is a conflict.
        await(vm.submit(picture(), clip("intro2.m4a", 30)))
        // A second submission by the same user must come back as a duplicate failure.
        assertEquals(ApplicationStatus.FAILURE_DUPLICATE_ERROR, vm.uploadStatus.value)
    }

    @Test
    fun incompleteApplicationIsRefusedBeforeSending() {
        val vm = applicant("jun")
        val before = backend.server.applications.byId.size
        await(vm.submit(null, clip("a.m4a", 40)))
        assertEquals(app.getString(R.string.profile_picture_is_required), vm.mediaErrorMessage.value)
        // 14 seconds is refused by the 15-second minimum named in the message.
        await(vm.submit(picture(), clip("short.m4a", 14)))
        assertEquals(app.getString(R.string.audio_introduction_must_be_at_least_seconds_long, 15L), vm.mediaErrorMessage.value)
        // 121 seconds is refused by the 120-second maximum.
        await(vm.submit(picture(), clip("long.m4a", 121)))
        assertEquals(app.getString(R.string.audio_introduction_exceeds_maximum_duration_of_seconds, 120L), vm.mediaErrorMessage.value)
        assertEquals(ApplicationStatus.FAILURE_UNEXPECTED_ERROR, vm.uploadStatus.value)
        // None of the three refused submissions reached the server.
        assertEquals(before, backend.server.applications.byId.size)
    }

    /** A text field of the form, by its label. */
    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(app.getString(label))).performScrollTo()

    /**
     * Excludes editable nodes, so a field labelled with the same text is never matched instead of
     * the button.
     */
    private fun button(label: String) = compose.onNode(hasText(label) and hasSetTextAction().not()).performScrollTo()

    /**
     * Works like await, but for any condition. It also waits for compose to be idle on each pass,
     * so state changes reach the screen before the next check.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    @Test
    fun applyFormRefusesAShortClipAndSendsACompleteApplication() {
        val user = backend.server.accounts.create("hye", "hye@example.org", "pw")
        // Only jwt_token is stored here; this user gets no confirmation token, unlike those made
        // by applicant.
        PreferencesHolder(app).getPrefs().edit().putString("jwt_token", backend.server.accounts.issueToken(user)).commit()
        // Both back actions do nothing and return Unit.
        val back = object : ButtonContent {
            override fun run(): Any = Unit
        }
        // As the apply route opens it: the view model comes from the factory (its kind 1).
        compose.setContent { ApplyFormViews.FormScreen(null, null, back, back, currentComposer, 0, 3) }
        // The view model is taken from the activity's provider with the factory's kind 1, so the
        // test reads the one kept for that activity.
        val vm = ViewModelProvider(compose.activity, ViewModelFactory(app, 1))[MediaViewModel::class.java]

        // The introduction's source sheet: choosing a video file starts the video picker.
        button(app.getString(R.string.select_introduction_media)).performClick()
        compose.onNodeWithText(app.getString(R.string.pick_video_file)).performClick()
        compose.waitForIdle()
        val picker = shadowOf(compose.activity).nextStartedActivityForResult.intent
        // Action and type are compared as one pair, so a failure shows both values.
        assertEquals(Intent.ACTION_GET_CONTENT to "video/*", picker.action to picker.type)

        // A clip of 10 seconds is refused when it is picked; the submit button stays off.
        ViewModelCallback(vm, 3).invoke(clip("short.m4a", 10))
        // Waits until picking the short clip has set an error message.
        until { vm.mediaErrorMessage.value != null }
        compose.onNodeWithText(app.getString(R.string.audio_is_too_short_min_seconds_please_select_record_a_longer_one, 15L)).assertExists()
        ViewModelCallback(vm, 0).invoke(picture())
        ViewModelCallback(vm, 3).invoke(clip("intro.m4a", 40))
        // A picture and a 40-second clip must both be stored before the form is filled in.
        until { vm.selectedAudioUri.value != null && vm.selectedItem.value != null }

        field(R.string.full_name).performTextInput("Hye-jin Park")
        field(R.string.name_shown_to_heritage_seekers).performTextInput("Hye")
        field(R.string.words_shown_to_students).performTextInput("Let us speak like in Busan.")
        compose.onNodeWithText(app.getString(R.string.choose_from_predefined_options)).performScrollTo().performClick()
        // Opening the options list and choosing the Gyeongsang dialect fills the dialect choice.
        compose.onNodeWithText(app.getString(R.string.gyeong_sang_dialect)).performClick()
        // onNode needs exactly one toggleable node on screen, so this clicks the only one present.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        // Every other field is filled, yet applying stays off until the email is verified below.
        button(app.getString(R.string.apply)).assertIsNotEnabled()

        // The contact address is confirmed with the code the server mailed to it.
        field(R.string.email_address).performTextInput("hye.park@example.org")
        button(app.getString(R.string.verify)).performClick()
        // Waits until the server has recorded a code for this address.
        until { backend.server.applications.emailCodes.containsKey("hye.park@example.org") }
        compose.waitForIdle()
        // The code-sent hint (ComposeLayoutUtils.showCodeSentStatus) stands above the code entry.
        compose.onNodeWithText(app.getString(R.string.enter_verification_code_sent_to_email, "hye.park@example.org")).assertExists()
        // The code is read straight from the server's record, so the entry matches what was
        // issued.
        field(R.string.verification_code).performTextInput(backend.server.applications.emailCodes["hye.park@example.org"]!!.code)
        button(app.getString(R.string.verify)).performClick()
        // The second verify click has succeeded once the view model holds a verified email token.
        until { vm.verifiedEmailToken != null }

        button(app.getString(R.string.apply)).assertIsEnabled().performClick()
        until { vm.uploadStatus.value == ApplicationStatus.APPLIED }
        // single fails unless this user has exactly one stored application.
        val stored = backend.server.applications.byId.values.single { it.userId == user.id }
        assertEquals("Hye-jin Park", stored.fields.get("firstName").asString)
        assertEquals("Let us speak like in Busan.", stored.fields.get("bio").asString)
        assertEquals("introductionAudio", stored.clip.name())
        // After a successful application the screen shows the pending-review text.
        compose.onNodeWithText(app.getString(R.string.application_pending_review)).assertExists()
    }

    /** The sheet's stage 1: a choice starts nothing while the sheet is still shown; once it is hidden the request starts and the sheet's flag drops. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun aSheetChoiceStartsOnlyOnceTheSheetIsHidden() {
        // Records each permission string passed to launch, instead of starting a real request.
        val started = mutableListOf<String>()
        val launcher = object : ActivityResultLauncher<String>() {
            override val contract = ActivityResultContracts.RequestPermission()
            override fun launch(input: String, options: ActivityOptionsCompat?) { started += input }
            override fun unregister() {}
        }
        // Stands for the sheet's shown flag; the function clears it once the request starts.
        val shown = mutableStateOf<Any?>(true)
        // The same recording launcher fills all four launcher slots. Only the sheet's starting
        // value changes between the two calls.
        fun choose(sheet: SheetValue) = MeetingFlowFunction(SheetState(true, Density(1f), sheet, { true }, false),
            PermissionKind.RECORD_AUDIO, launcher, launcher, launcher, launcher, shown).invoke(null)
        choose(SheetValue.Expanded)
        // While expanded, nothing is launched and the flag stays true.
        assertEquals(emptyList<String>() to true, started to shown.value)
        choose(SheetValue.Hidden)
        // Once hidden, exactly one RECORD_AUDIO request is launched and the flag is false.
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO) to false, started to shown.value)
    }
}
