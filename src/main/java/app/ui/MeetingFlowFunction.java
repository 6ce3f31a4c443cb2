/*
 * One function object whose stage byte picks one of three behaviours. Stage 0 takes a
 * PermissionKind, launches a coroutine on the stored scope with the sheet state, and sets a stage
 * 1 instance of this class to run when that coroutine completes. Stage 1 acts only if the sheet is
 * no longer visible: it clears permissionGranted and fires the launcher for the kind. Any other
 * stage acts as an AnimatedContent transition spec for navigation back stack entries and keeps a
 * z-index per entry in a float map. The Object fields hold different types in each stage and are
 * cast inside each branch.
 */
package app.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.MutableObjectFloatMap;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.SizeTransform;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class MeetingFlowFunction implements Condition {
    /**
     * 0, 1 or any other value selects the branch in invoke; the public constructor fixes it at 1.
     */
    public final byte stage;
    /**
     * These slots change meaning by stage: scope holds the CoroutineScope in stage 0, the
     * PermissionKind in stage 1 and the z-index map otherwise; in the default branch client is the
     * navigator, three launcher slots hold transition mappers and recordAudioPermissionLauncher
     * holds the list of entries to animate.
     */
    public final Object client;
    public final Object audioPermissionLauncher;
    public final Object scope;
    public final Object recordAudioPermissionLauncher;
    public final Object videoPermissionLauncher;
    public final Object cameraPermissionLauncher;
    /**
     * Set to false in stage 1 before a launcher fires; in the default branch, true makes a forward
     * change lower the z-index.
     */
    public final MutableState permissionGranted;

    /**
     * Builds the stage 1 completion handler; client comes first here, while the general
     * constructor takes scope first.
     */
    public MeetingFlowFunction(
            SheetState client,
            PermissionKind scope,
            ActivityResultLauncher videoLauncher,
            ActivityResultLauncher cameraLauncher,
            ActivityResultLauncher audioLauncher,
            ActivityResultLauncher recordAudioLauncher,
            MutableState permissionGranted) {
        this.stage = (byte) 1;
        this.client = client;
        this.scope = scope;
        this.videoPermissionLauncher = videoLauncher;
        this.cameraPermissionLauncher = cameraLauncher;
        this.audioPermissionLauncher = audioLauncher;
        this.recordAudioPermissionLauncher = recordAudioLauncher;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.stage;
        Unit unit = Unit.INSTANCE;
        MutableState permissionGranted = this.permissionGranted;
        Object launcher = this.recordAudioPermissionLauncher;
        Object rawLauncher = this.audioPermissionLauncher;
        Object cameraLauncher = this.cameraPermissionLauncher;
        Object videoLauncher = this.videoPermissionLauncher;
        Object drawerState = this.client;
        Object permissionKind = this.scope;
        switch (b) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) permissionKind;
                SheetState drawerState2 = (SheetState) drawerState;
                ActivityResultLauncher videoLauncherD = (ActivityResultLauncher) videoLauncher;
                ActivityResultLauncher cameraLauncherD = (ActivityResultLauncher) cameraLauncher;
                ActivityResultLauncher rawLauncherD = (ActivityResultLauncher) rawLauncher;
                ActivityResultLauncher recordAudioLauncherD = (ActivityResultLauncher) launcher;
                PermissionKind permissionKind2 = (PermissionKind) obj;
                // Null check on the incoming kind: a null kind throws before anything is launched.
                permissionKind2.getClass();
                // The handler is a new stage 1 instance that carries the sheet, the kind and all
                // four launchers, so the launcher is chosen only after the coroutine finishes.
                FlowExecutor.launch(coroutineScope, null, null, new DrawerCoroutine(drawerState2, null, (byte) 2), 3)
                        .invokeOnCompletion((Function1) new MeetingFlowFunction(drawerState2, permissionKind2, videoLauncherD, cameraLauncherD, rawLauncherD, recordAudioLauncherD, permissionGranted));
                return unit;
            case 1:
                SheetState drawerState3 = (SheetState) drawerState;
                PermissionKind permissionKind3 = (PermissionKind) permissionKind;
                ActivityResultLauncher videoLauncherE = (ActivityResultLauncher) videoLauncher;
                ActivityResultLauncher cameraLauncherE = (ActivityResultLauncher) cameraLauncher;
                ActivityResultLauncher rawLauncherE = (ActivityResultLauncher) rawLauncher;
                ActivityResultLauncher recordAudioLauncherE = (ActivityResultLauncher) launcher;
                Throwable throwable = (Throwable) obj;
                // While the sheet is still visible, nothing is launched and the flag stays as it
                // is.
                if (!drawerState3.isVisible()) {
                    permissionGranted.setValue(Boolean.FALSE);
                    // Video and audio launch with MIME type patterns, camera and record audio with
                    // Android permission names; OTHER launches nothing but still returns Unit.
                    if (permissionKind3.equals(PermissionKind.VIDEO)) {
                        videoLauncherE.launch("video/*");
                    } else if (permissionKind3.equals(PermissionKind.CAMERA)) {
                        cameraLauncherE.launch("android.permission.CAMERA");
                    } else if (permissionKind3.equals(PermissionKind.AUDIO)) {
                        rawLauncherE.launch("audio/*");
                    } else if (permissionKind3.equals(PermissionKind.RECORD_AUDIO)) {
                        recordAudioLauncherE.launch("android.permission.RECORD_AUDIO");
                    } else if (!permissionKind3.equals(PermissionKind.OTHER)) {
                        // A kind other than the five listed goes to IllegalStateHandler, and
                        // invoke returns null instead of Unit.
                        IllegalStateHandler.handle();
                        return null;
                    }
                }
                return unit;
            default:
                MutableObjectFloatMap scores = (MutableObjectFloatMap) permissionKind;
                ComposeNavigator flags = (ComposeNavigator) drawerState;
                Condition colorMapper = (Condition) videoLauncher;
                Condition pauseMapper = (Condition) cameraLauncher;
                Condition fadeMapper = (Condition) rawLauncher;
                State seminarStateFlow = (State) launcher;
                AnimatedContentTransitionScope speakerTransition = (AnimatedContentTransitionScope) obj;
                // Animates only when the starting entry is in the list held by the State;
                // otherwise both enter and exit are none.
                if (((List) seminarStateFlow.getValue()).contains(speakerTransition.getInitialState())) {
                    String key1 = ((NavBackStackEntry) speakerTransition.getInitialState()).getId();
                    // An entry seen for the first time is stored with z-index 0.
                    int index = scores.findKeyIndex(key1);
                    float prevScore;
                    if (index >= 0) {
                        prevScore = scores.values[index];
                    } else {
                        scores.put(key1, 0.0f);
                        prevScore = 0.0f;
                    }
                    String key2 = ((NavBackStackEntry) speakerTransition.getTargetState()).getId();
                    // Example: an initial entry at 2.0 moving to a new entry gives 3.0 when the
                    // navigator is not popping and permissionGranted is false, and 1.0 otherwise;
                    // a target with the same id keeps 2.0.
                    if (!key2.equals(((NavBackStackEntry) speakerTransition.getInitialState()).getId())) {
                        if (!((Boolean) flags.isPop$navigation_compose_release().getValue()).booleanValue() && !((Boolean) permissionGranted.getValue()).booleanValue()) {
                            prevScore += 1.0f;
                        } else {
                            prevScore -= 1.0f;
                        }
                    }
                    float fD = prevScore;
                    // The target's z-index is stored, so the next transition from that entry
                    // continues the count, and it is used as the target content z-index of the
                    // returned transform.
                    scores.put(((NavBackStackEntry) speakerTransition.getTargetState()).getId(), fD);
                    // Enter, exit and size transforms come from the three stored mappers, each
                    // given the same transition scope.
                    return new ContentTransform(
                            (EnterTransition) colorMapper.invoke(speakerTransition),
                            (ExitTransition) pauseMapper.invoke(speakerTransition),
                            fD,
                            (SizeTransform) fadeMapper.invoke(speakerTransition));
                }
                return AnimatedContentKt.togetherWith(EnterTransition.Companion.getNone(), ExitTransition.Companion.getNone());
        }
    }

    /**
     * Takes the stage explicitly, so instances for stage 0 and the default branch can be built.
     */
    public MeetingFlowFunction(
            Object scope,
            Object client,
            Object videoLauncher,
            Object cameraLauncher,
            Object rawLauncher,
            Object recordAudioLauncher,
            MutableState permissionGranted,
            byte stage) {
        this.stage = stage;
        this.client = client;
        this.scope = scope;
        this.videoPermissionLauncher = videoLauncher;
        this.cameraPermissionLauncher = cameraLauncher;
        this.audioPermissionLauncher = rawLauncher;
        this.recordAudioPermissionLauncher = recordAudioLauncher;
        this.permissionGranted = permissionGranted;
    }
}
