/*
 * Bundles several unrelated one-argument callbacks into one class. The kind byte picks the
 * behaviour, and four generic fields hold whatever each behaviour captured. invoke casts the
 * fields and the argument back to the types its case expects. It returns VoidResult for most
 * cases, a disposal object for the effect cases (2, 5 and the default), and a SlotBookingState for
 * kind 10. The cases cover starting an audio recording, driving clocked animations each frame,
 * opening a text input session, filling a lazy list, stepping a scroll animation, navigating, and
 * observing a player's lifecycle.
 */
package app.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import app.ui.ControllerParts.*;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AudioRecordingController implements ValueFunction {
   // Selects which of the bundled callbacks invoke() runs.
   public final byte kind;
   /**
    * These are generic captured values, and their types are fixed by kind. Each case in invoke
    * casts them back, so a field of the wrong type for its kind fails with ClassCastException.
    */
   public final Object third;
   public final Object fourth;
   public final Object first;
   public final Object second;

   /**
    * Accepts any kind. It is the only constructor here for kinds other than 7, 1, 4 and 11, which
    * have dedicated constructors below.
    */
   public AudioRecordingController(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Fixes kind 7. The field order differs from the parameter order: the scope goes to third and
    * the session flag to first, matching the casts in case 7.
    */
   public AudioRecordingController(CoroutineScope scope, MutableState sessionFlag, TranscriptionController controller, MutableState resultFlag) {
      this.kind = 7;
      this.third = scope;
      this.first = sessionFlag;
      this.second = controller;
      this.fourth = resultFlag;
   }

   /**
    * Fixes kind 1, storing the context in first, the done callback in second, the scope in third
    * and the notice host in fourth.
    */
   public AudioRecordingController(CoroutineScope scope, ButtonContent onDone, NoticeHost notices, Context context) {
      this.kind = 1;
      this.third = scope;
      this.second = onDone;
      this.fourth = notices;
      this.first = context;
   }

   /**
    * Fixes kind 4. The time state, clock, scope and scale holder go to first, second, third and
    * fourth, as case 4 reads them.
    */
   public AudioRecordingController(MutableState timeState, AnimationClock clock, FloatHolder scaleHolder, CoroutineScope scope) {
      this.kind = 4;
      this.first = timeState;
      this.second = clock;
      this.fourth = scaleHolder;
      this.third = scope;
   }

   /**
    * Fixes kind 11, which invoke handles in its default branch.
    */
   public AudioRecordingController(LifecycleOwner owner, ExoPlayer player, Context context, Integer integer) {
      this.kind = 11;
      this.second = owner;
      this.third = player;
      this.first = context;
      this.fourth = integer;
   }

   @Override
   public final Object invoke(Object argument) {
      // Kind 11 and any kind above 10 fall to the default branch.
      byte kind = this.kind;
      Object result = VoidResult.INSTANCE;
      Object fourth = this.fourth;
      Object first = this.first;
      Object third = this.third;
      Object second = this.second;
      switch (kind) {
         case 0: {
            Context context = (Context)first;
            RecordingController controller = (RecordingController)second;
            CoroutineScope scope = (CoroutineScope)third;
            NoticeHost notices = (NoticeHost)fourth;
            // A true argument starts a new recording. A false argument only launches notice task 0
            // on the given scope.
            if ((Boolean)argument) {
               File cacheDir = context.getCacheDir();
               // The output file is named temp_audio_<current millis>.m4a in the context's cache
               // directory.
               String fileName = "temp_audio_" + System.currentTimeMillis() + ".m4a";
               File outputFile = new File(cacheDir, fileName);
               // Elapsed time is reset before the recorder is built, so it reads 0 even if
               // starting fails.
               controller.elapsed.update(null, 0L);
               RecorderHolder holder = controller.recorderHolder;
               holder.outputFile = outputFile;
               MediaRecorder recorder;
               // From API 31 the recorder comes from RecorderFactory using the holder's context.
               // Older versions use the no-argument constructor.
               if (Build.VERSION.SDK_INT >= 31) {
                  recorder = RecorderFactory.create(holder.context);
               } else {
                  recorder = new MediaRecorder();
               }

               // MediaRecorder needs the source and output format set before the encoder, and all
               // settings including the output path made before prepare.
               recorder.setAudioSource(1);
               recorder.setOutputFormat(2);
               recorder.setAudioEncoder(3);
               recorder.setOutputFile(outputFile.getAbsolutePath());

               // If prepare or start throws IOException, the recorder is released and the holder
               // is left with no recorder. The recording flag and timer are not touched.
               try {
                  recorder.prepare();
                  recorder.start();
               } catch (IOException exception) {
                  exception.printStackTrace();
                  recorder.release();
                  holder.recorder = null;
                  return result;
               }

               // Only after a successful start is the recorder stored and the recording flag set
               // to true.
               holder.recorder = recorder;
               controller.recording.update(null, Boolean.TRUE);
               // Any earlier timer job is cancelled before a new RecordingTask is launched on the
               // controller's own scope. The controller then references only the newest timer.
               Job timerJob = controller.timerJob;
               if (timerJob != null) {
                  timerJob.cancel(null);
               }

               controller.timerJob = CoroutineLauncher.launch(controller.scope, null, null, new RecordingTask(controller, null), 3);
            } else {
               CoroutineLauncher.launch(scope, null, null, new NoticeTask(notices, context, null, (byte)0), 3);
            }

            return result;
         }
         case 1: {
            CoroutineScope scope = (CoroutineScope)third;
            ButtonContent onDone = (ButtonContent)second;
            NoticeHost notices = (NoticeHost)fourth;
            Context context = (Context)first;
            // A false argument launches notice task 4. onDone runs in both cases.
            if (!(Boolean)argument) {
               CoroutineLauncher.launch(scope, null, null, new NoticeTask(notices, context, null, (byte)4), 3);
            }

            onDone.run();
            return result;
         }
         case 2: {
            TextInputState inputState = (TextInputState)first;
            InputSessionManager sessionManager = (InputSessionManager)second;
            EditorState editorState = (EditorState)third;
            ImeSettings imeSettings = (ImeSettings)fourth;
            DisposableEffectScope effectScope = (DisposableEffectScope)argument;
            // Input starts only while the field has focus. The DisposeCallback is returned either
            // way.
            if (inputState.hasFocus()) {
               InputHost inputHost = inputState.inputHost;
               Function1 onValueChange = inputState.onValueChange;
               Function1 onImeAction = inputState.onImeAction;
               // The empty session reference goes to the callbacks before the session exists. It
               // is filled in after startInput, so the callbacks reach the session through it.
               SessionRef sessionRef = new SessionRef();
               CallbackBridge callbacks = new CallbackBridge(inputHost, onValueChange, sessionRef, (byte)17);
               PlatformInput platformInput = sessionManager.platformInput;
               platformInput.startInput(editorState, imeSettings, callbacks, onImeAction);
               InputSession session = new InputSession(sessionManager, platformInput);
               // The one new session is stored in three places: the manager's active session, the
               // shared reference and the input state.
               sessionManager.activeSession.set(session);
               sessionRef.session = session;
               inputState.inputSession = session;
            }

            return new DisposeCallback((byte)1);
         }
         case 3: {
            PixelDensity density = (PixelDensity)first;
            MutableState heightPx = (MutableState)second;
            MutableState widthPx = (MutableState)third;
            MutableState heightDp = (MutableState)fourth;
            // The packed size keeps the high 32 bits for widthPx and the low 32 bits for heightPx.
            // For packed = (100L << 32) | 50, widthPx becomes 100 and heightPx 50.
            PackedSize size = (PackedSize)argument;
            heightPx.setValue((int)(size.packed & 4294967295L));
            long packed = size.packed;
            widthPx.setValue((int)(packed >> 32));
            ((Number)widthPx.getValue()).intValue();
            // The dp value is converted from the same low half stored in heightPx.
            float dp = density.toDp((int)(packed & 4294967295L));
            heightDp.setValue(new FloatFormatter(dp));
            return result;
         }
         case 4: {
            State timeState = (MutableState)first;
            AnimationClock clock = (AnimationClock)second;
            FloatHolder scaleHolder = (FloatHolder)fourth;
            CoroutineScope scope = (CoroutineScope)third;
            long frameTime = (Long)argument;
            State override = (State)timeState.getValue();
            // A non-null override state replaces the frame time as the current time.
            long time = override != null ? ((Number)override.getValue()).longValue() : frameTime;
            long startTime = clock.startTime;
            ItemArray animations = clock.animations;
            // Restart every animation when the clock is new or the duration scale changed.
            if (startTime == Long.MIN_VALUE || scaleHolder.value != MotionScales.durationScale(scope.getCoroutineContext())) {
               clock.startTime = frameTime;
               Object[] items = animations.items;
               int count = animations.size;

               for (int index = 0; index < count; ++index) {
                  ((ClockedAnimation)items[index]).needsReset = true;
               }

               scaleHolder.value = MotionScales.durationScale(scope.getCoroutineContext());
            }

            // A scale of zero snaps every animation to its spec's initial value and marks it for
            // reset. clock.running keeps its old value in that case.
            float scale = scaleHolder.value;
            if (scale == 0.0F) {
               Object[] items = animations.items;
               int count = animations.size;

               for (int index = 0; index < count; ++index) {
                  ClockedAnimation animation = (ClockedAnimation)items[index];
                  Object initial = animation.spec.initialValue;
                  animation.state.setValue(initial);
                  animation.needsReset = true;
               }
            } else {
               // Play time is elapsed clock time divided by the scale. For example, 1000 ms since
               // start with scale 2.0 gives 500.
               long playTime = (long)((time - clock.startTime) / scale);
               Object[] items = animations.items;
               int count = animations.size;
               boolean allFinished = true;

               for (int index = 0; index < count; ++index) {
                  ClockedAnimation animation = (ClockedAnimation)items[index];
                  boolean finished = animation.finished;
                  if (!finished) {
                     animation.parent.pending.setValue(Boolean.FALSE);
                     // An animation marked for reset counts from the current play time, so its
                     // elapsed time starts at 0.
                     if (animation.needsReset) {
                        animation.needsReset = false;
                        animation.startOffset = playTime;
                     }

                     long elapsed = playTime - animation.startOffset;
                     Object current = animation.spec.valueAt(elapsed);
                     animation.state.setValue(current);
                     finished = animation.spec.isFinishedAt(elapsed);
                     animation.finished = finished;
                  }

                  if (!finished) {
                     allFinished = false;
                  }
               }

               // running stays true while any animation is unfinished. With no animations,
               // allFinished stays true and running becomes false.
               clock.running.setValue(!allFinished);
            }

            return result;
         }
         case 5: {
            EffectHolder holder = (EffectHolder)first;
            BindingSource source = (BindingSource)second;
            BindingState state = (BindingState)third;
            BindingOptions options = (BindingOptions)fourth;
            DisposableEffectScope effectScope = (DisposableEffectScope)argument;
            holder.handler = new HandlerBinding(source, state, options);
            return new DisposeAction(holder, (byte)14);
         }
         case 6: {
            State uiState = (MutableState)first;
            MutableState primaryFlag = (MutableState)second;
            MutableState secondaryFlag = (MutableState)third;
            MutableState tertiaryFlag = (MutableState)fourth;
            LazyListScope scope = (LazyListScope)argument;
            scope.getClass();
            // An empty transcription list produces one default item. Otherwise there is one
            // TranscriptRow item per entry, with keys and content types derived from the list.
            if (((MeetingActivityUiState)uiState.getValue()).realTimeTranscription.isEmpty()) {
               ListScope.itemDefault(scope, null, ItemContents.EMPTY, 3);
            } else {
               List transcription = ((MeetingActivityUiState)uiState.getValue()).realTimeTranscription;
               SpeechOptions keySource = new SpeechOptions((byte)5);
               int size = transcription.size();
               ItemKeyFunction keys = new ItemKeyFunction(keySource, transcription, (byte)9);
               ItemTypeFunction types = new ItemTypeFunction(transcription, (byte)6);
               TranscriptRow row = new TranscriptRow(transcription, primaryFlag, secondaryFlag, tertiaryFlag);
               scope.items(size, keys, types, new ComposableBlock(row, true, 802480018));
            }

            return result;
         }
         case 7: {
            CoroutineScope scope = (CoroutineScope)third;
            MutableState sessionFlag = (MutableState)first;
            TranscriptionController controller = (TranscriptionController)second;
            MutableState resultFlag = (MutableState)fourth;
            String text = (String)argument;
            // getClass on the text throws NullPointerException if the argument is null, before
            // anything is launched.
            text.getClass();
            Objects.toString((AuthFlowParts.PendingUpdate)sessionFlag.getValue());
            CoroutineLauncher.launch(scope, null, null, new AuthStateSync(sessionFlag, controller, text, resultFlag, null), 3);
            return result;
         }
         case 8: {
            FloatHolder consumed = (FloatHolder)first;
            ReviewFeed feed = (ReviewFeed)second;
            ScrollTarget target = (ScrollTarget)third;
            StopCondition stopCondition = (StopCondition)fourth;
            AnimationHandle animation = (AnimationHandle)argument;
            // delta is how far the animation has moved beyond what was already consumed. A value
            // of 30 with 20 consumed gives a step of 10.
            float delta = ((Number)animation.currentValue.getValue()).floatValue() - consumed.value;
            if (!FloatChecks.isNearZero(delta)) {
               // Stop when the feed could not consume the whole step.
               if (!FloatChecks.isNearZero(delta - feed.scrollBy(target, delta))) {
                  animation.cancel();
                  return result;
               }

               // consumed grows only by steps the feed used in full. A partly used step cancels
               // the animation and leaves consumed unchanged.
               consumed.value += delta;
            }

            // The stop condition is checked on every call that reaches here, including calls where
            // the step was near zero.
            if ((Boolean)stopCondition.invoke(consumed.value)) {
               animation.cancel();
            }

            return result;
         }
         case 9: {
            BooleanHolder navigated = (BooleanHolder)first;
            NavigationBackend backend = (NavigationBackend)second;
            RouteEntry entry = (RouteEntry)third;
            Bundle arguments = (Bundle)fourth;
            SeminarArgs args = (SeminarArgs)argument;
            args.getClass();
            // The flag is set before navigate runs.
            navigated.value = true;
            backend.navigate(entry, arguments, args, EmptyItems.INSTANCE);
            return result;
         }
         case 10: {
            Set bookedSlots = (Set)first;
            Set pendingSlots = (Set)second;
            Set cancelledSlots = (Set)third;
            State selectedState = (MutableState)fourth;
            TimeSlot slot = (TimeSlot)argument;
            slot.getClass();
            SlotBookingState state;
            // The first set holding a matching slot decides the state, checked in the order
            // selected, booked, pending, cancelled. Only a slot in none of the sets goes on to the
            // date and time check.
            if (AppUtils.containsMatchingSlot((Collection)(Set)selectedState.getValue(), slot)) {
               state = SlotBookingState.SELECTED;
            } else if (AppUtils.containsMatchingSlot((Collection)bookedSlots, slot)) {
               state = SlotBookingState.BOOKED;
            } else if (AppUtils.containsMatchingSlot((Collection)pendingSlots, slot)) {
               state = SlotBookingState.SET_BUT_NOT_BOOKED;
            } else if (AppUtils.containsMatchingSlot((Collection)cancelledSlots, slot)) {
               state = SlotBookingState.CANCELLED;
            } else if (EqualityChecks.areEqual(slot.date, LocalDate.now().plusDays(1L)) && slot.time.compareTo(LocalTime.now()) < 0) {
               state = SlotBookingState.PAST_START_TIME;
            } else {
               state = SlotBookingState.INITIAL;
            }

            return state;
         }
         default: {
            LifecycleOwner owner = (LifecycleOwner)second;
            ExoPlayer player = (ExoPlayer)third;
            Context context = (Context)first;
            Integer integer = (Integer)fourth;
            ((DisposableEffectScope)argument).getClass();
            PlayerObserver observer = new PlayerObserver(player, (byte)4);
            owner.getLifecycle().addObserver(observer);
            return new PlayerDisposer(owner, observer, context, integer, player);
         }
      }
   }
}
