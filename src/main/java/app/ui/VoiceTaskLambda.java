/*
 * Packs many small coroutine bodies into one suspend-lambda class, and the kind byte fixed at
 * construction picks which body runs. A caller invokes the lambda with a receiver and a
 * continuation. invoke hands both to create, which builds a fresh instance with the same kind and
 * captured value and, for some kinds, stores the receiver as target. It then runs that copy's
 * invokeSuspend with Unit. The bodies range from focus and pager callbacks to preference writes,
 * job hand-off, interruptible blocking calls and writing a recorded WAV file, and several only
 * launch further tasks in a view-model or given scope.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.galtaza.ui.views.MeetingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import me.pushy.sdk.Pushy;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import app.ui.VoiceTaskLambdaNames.AppTheme;
import app.ui.VoiceTaskLambdaNames.ContentController;
import app.ui.VoiceTaskLambdaNames.CoroutineBuilders;
import app.ui.VoiceTaskLambdaNames.CoroutineChecks;
import app.ui.VoiceTaskLambdaNames.ExpiringValue;
import app.ui.VoiceTaskLambdaNames.FavoriteRepository;
import app.ui.VoiceTaskLambdaNames.GlobalCoroutineScope;
import app.ui.VoiceTaskLambdaNames.InterruptibleTask;
import app.ui.VoiceTaskLambdaNames.JobStates;
import app.ui.VoiceTaskLambdaNames.LifecycleObserverHolder;
import app.ui.VoiceTaskLambdaNames.LocalProvider;
import app.ui.VoiceTaskLambdaNames.NavigationHost;
import app.ui.VoiceTaskLambdaNames.ObserverAdapter;
import app.ui.VoiceTaskLambdaNames.ScopedViewModel;
import app.ui.VoiceTaskLambdaNames.ScopedViewModelImpl;
import app.ui.VoiceTaskLambdaNames.SelectionSnapshot;
import app.ui.VoiceTaskLambdaNames.SpeakerDefaults;
import app.ui.VoiceTaskLambdaNames.SpeakerResultObserver;
import app.ui.VoiceTaskLambdaNames.TimestampedValue;
import app.ui.VoiceTaskLambdaNames.UiHelpers;
import app.ui.VoiceTaskLambdaNames.UnsafeAccess;
import app.ui.VoiceTaskLambdaNames.ViewModelSnapshot;
import app.ui.VoiceTaskLambdaNames.VoiceSampleFilter;
import app.ui.VoiceTaskLambdaNames.VoiceSessionScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.MutableStateFlow;

import sun.misc.Unsafe;

/**
 * Each body calls ResultUtils.throwOnFailure on the incoming result before its own work, so a
 * failure passed in is raised before anything else happens.
 */
public final class VoiceTaskLambda extends SuspendLambdaBase implements Function2 {
   /**
    * Drives the switch in invoke, create and invokeSuspend; create copies it unchanged, so a
    * lambda and every instance it spawns run the same body.
    */
   public final byte kind;
   /**
    * Value bound at construction, such as a state holder, view model, id or callback depending on
    * kind; create hands it on to the new instance.
    */
   public final Object captured;
   /**
    * Second operand: a value given at construction and carried over by create, or, for kinds 8 to
    * 12 and 14 to 18, the receiver that create assigns after building the copy, which is why it is
    * not final.
    */
   public Object target;

   /**
    * Builds a kind 4 lambda holding a list as target and a map as captured; the scope argument is
    * not stored, so create can pass null for it.
    */
   public VoiceTaskLambda(VoiceSessionScope scope, List list, Map map, Continuation completion) {
      super(2, completion);
      this.kind = (byte)4;
      this.target = list;
      this.captured = map;
   }

   @Override
   public final Object invoke(Object receiver, Object continuation) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch(kind) {
      case 0: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 1: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 2: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 3: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 4: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 5: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 6: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 7: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 8: {
         CoroutineScope scope = (CoroutineScope)receiver;
         return ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
      }
      case 9: {
         // The receiver is a view model; create stores it as target so the body can take a
         // snapshot of it.
         ScopedViewModel model = (ScopedViewModel)receiver;
         return ((VoiceTaskLambda)create((Continuation)continuation, model)).invokeSuspend(unit);
      }
      case 10: {
         ScopedViewModel model = (ScopedViewModel)receiver;
         return ((VoiceTaskLambda)create((Continuation)continuation, model)).invokeSuspend(unit);
      }
      case 11: {
         // The receiver is the value compared against captured, and the Boolean outcome goes back
         // to the caller.
         TimestampedValue value = (TimestampedValue)receiver;
         return ((VoiceTaskLambda)create((Continuation)continuation, value)).invokeSuspend(unit);
      }
      case 12: {
         CoroutineScope scope = (CoroutineScope)receiver;
         return ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
      }
      case 13: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 14: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 15: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 16: {
         CoroutineScope scope = (CoroutineScope)receiver;
         return ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
      }
      case 17: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 18: {
         // Kind 18 gets a preferences editor as receiver, and the speaker id is written into it.
         MutablePreferences editor = (MutablePreferences)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, editor)).invokeSuspend(unit);
         return unit;
      }
      case 19: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 20: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      case 21: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      default: {
         CoroutineScope scope = (CoroutineScope)receiver;
         ((VoiceTaskLambda)create((Continuation)continuation, scope)).invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object receiver) {
      byte kind = this.kind;
      Object captured = this.captured;
      switch(kind) {
      case 0:
         return new VoiceTaskLambda((List)this.target, (MutableFlag)captured, completion, (byte)0);
      case 1:
         return new VoiceTaskLambda((Ref.ObjectRef)this.target, (MediaViewModel)captured, completion, (byte)1);
      case 2:
         return new VoiceTaskLambda((ArticleViewModel)this.target, (MutableFlag)captured, completion, (byte)2);
      case 3:
         return new VoiceTaskLambda((ArticleViewModel)this.target, (String)captured, completion, (byte)3);
      case 4:
         return new VoiceTaskLambda(null, (List)this.target, (Map)captured, completion);
      case 5:
         return new VoiceTaskLambda((ContentController)this.target, (MutableFlag)captured, completion, (byte)5);
      case 6:
         // Kind 6 has its own constructor that takes the state holder first and sets the kind
         // itself.
         return new VoiceTaskLambda((MutableFlag)captured, (ScreenLayout)this.target, completion);
      case 7:
         return new VoiceTaskLambda((SpeechViewModel)this.target, (String)captured, completion, (byte)7);
      case 8: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((FavoriteRepository)captured, completion, (byte)8);
         // The receiver becomes the scope that the replacement job is launched in.
         lambda.target = receiver;
         return lambda;
      }
      case 9: {
         VoiceTaskLambda lambda = new VoiceTaskLambda(completion, (VoiceSampleFilter)captured, (byte)9);
         lambda.target = receiver;
         return lambda;
      }
      case 10: {
         VoiceTaskLambda lambda = new VoiceTaskLambda(completion, (ClickAction)captured, (byte)10);
         lambda.target = receiver;
         return lambda;
      }
      case 11: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((TimestampedValue)captured, completion, (byte)11);
         lambda.target = receiver;
         return lambda;
      }
      case 12: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((BlockingTask)captured, completion, (byte)12);
         lambda.target = receiver;
         return lambda;
      }
      case 13:
         return new VoiceTaskLambda((NavigationHost)this.target, (SpeechViewModel)captured, completion, (byte)13);
      case 14: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((LifecycleObserverHolder)captured, completion, (byte)14);
         lambda.target = receiver;
         return lambda;
      }
      case 15: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((MeetingActivity)captured, completion, (byte)15);
         lambda.target = receiver;
         return lambda;
      }
      case 16: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((Function2)captured, completion, (byte)16);
         lambda.target = receiver;
         return lambda;
      }
      case 17: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((VoiceUploadRequest)captured, completion, (byte)17);
         lambda.target = receiver;
         return lambda;
      }
      case 18: {
         VoiceTaskLambda lambda = new VoiceTaskLambda((String)captured, completion, (byte)18);
         lambda.target = receiver;
         return lambda;
      }
      case 19:
         return new VoiceTaskLambda((FailureReason)this.target, (ButtonContent)captured, completion, (byte)19);
      case 20:
         return new VoiceTaskLambda((SpeakerProfileViewModel)this.target, (String)captured, completion, (byte)20);
      case 21:
         return new VoiceTaskLambda((PagerState)this.target, (ClickAction)captured, completion, (byte)21);
      default:
         // Any kind above 21 lands here and is rebuilt as kind 22, the recording writer, with the
         // audio bytes as captured.
         return new VoiceTaskLambda((SpeechViewModel)this.target, (byte[])captured, completion, (byte)22);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Any throwable from a body, including the checked IOException that createNewFile can raise,
      // goes to rethrow and leaves unchanged.
      try {
         byte kind = this.kind;
         // Shared scratch values: flag holds the chosen focus index in kind 0 and the Boolean
         // result in kinds 8 and 11.
         int flag = 0;
         Integer firstEmpty = null;
         Object outcome = null;
         Unit unit = Unit.INSTANCE;
         Object captured = this.captured;
         switch(kind) {
         case 0: {
            ResultUtils.throwOnFailure(result);
            // Focus the first empty input, or the first one when none is empty.
            Iterator iterator = ((List)((MutableFlag)captured).getValue()).iterator();
            // Counts positions while scanning and stops at the first empty string, or becomes -1
            // once the list runs out. For values ["ab", "", "c"] it stops at 1; for ["ab", "c"] it
            // becomes -1.
            int emptyIndex = 0;
            while(true) {
               if (!iterator.hasNext()) {
                  emptyIndex = -1;
                  break;
               }
               if (((String)iterator.next()).length() == 0) {
                  break;
               }
               emptyIndex++;
            }
            Integer found = new Integer(emptyIndex);
            if (found.intValue() != -1) {
               firstEmpty = found;
               outcome = firstEmpty;
            }
            if (outcome != null) {
               flag = firstEmpty;
            }
            // Indexes of 6 or more are ignored, so the requester list is only read at positions 0
            // to 5.
            if (flag < 6) {
               FocusRequester focus = (FocusRequester)((List)this.target).get(flag);
               FocusRequester defaultFocus = FocusRequester.Companion.getDefault();
               VoiceTaskLambdaParts.requestFocus(focus);
            }
            return unit;
         }
         case 1: {
            ResultUtils.throwOnFailure(result);
            Ref.ObjectRef files = (Ref.ObjectRef)this.target;
            // Pushy.register returns the device token, which goes back through the shared
            // reference because this kind's invoke returns Unit.
            String token = Pushy.register(((MediaViewModel)captured).app);
            files.element = token;
            return unit;
         }
         case 2: {
            ResultUtils.throwOnFailure(result);
            MutableFlag started = (MutableFlag)captured;
            // The first run only raises the started flag, so comparisons begin on the second run
            // and the starting locale never triggers a reload.
            if ((Boolean)started.getValue()) {
               ArticleViewModel viewModel = (ArticleViewModel)this.target;
               Locale locale = ArticleViewModel.currentLocale();
               MutableStateFlow localeState = viewModel.localeState;
               // A changed locale is stored before the session task is launched, so later runs
               // with the same locale launch nothing.
               if (!Equality.areEqual(localeState.getValue(), locale)) {
                  localeState.setValue(locale);
                  locale.toString();
                  String id = viewModel.session.id;
                  CoroutineBuilders.launch(LifecycleScopeKt.viewModelScope(viewModel), null, null, new ResumableTask(viewModel, id, null, (byte)2), 3);
               } else {
                  locale.toString();
               }
            } else {
               started.setValue(Boolean.TRUE);
            }
            return unit;
         }
         case 3: {
            ResultUtils.throwOnFailure(result);
            ArticleViewModel viewModel = (ArticleViewModel)this.target;
            File filesDir = viewModel.appContext.getFilesDir();
            // Looks for <files dir>/voice_cloning/articles/<id>.mp3, so id "42" gives
            // articles/42.mp3, and publishes whether that file exists.
            File articlesDir = new File(filesDir, "voice_cloning/articles");
            File file = new File(articlesDir, TextUtils2.concat((String)captured, ".mp3"));
            viewModel.audioAvailable.setValue(file.exists());
            file.getAbsolutePath();
            file.exists();
            return unit;
         }
         case 4:
            ResultUtils.throwOnFailure(result);
            new SelectionSnapshot((List)this.target, (Map)captured);
            throw null;
         case 5: {
            ResultUtils.throwOnFailure(result);
            StateHolder holder = (MutableFlag)captured;
            Objects.toString((ResultState)holder.getValue());
            // Reloads the controller only when the current state is a success; any other state
            // leaves it alone.
            if ((ResultState)holder.getValue() instanceof SuccessState) {
               ((ContentController)this.target).reload();
            }
            return unit;
         }
         case 6: {
            ResultUtils.throwOnFailure(result);
            StateHolder holder = (MutableFlag)captured;
            List emptyList = SpeakerDefaults.EMPTY;
            UiState2 state = (UiState2)holder.getValue();
            // For a success state, every listed speaker's id is marked true in the layout;
            // repeated ids write true again. Any other state leaves the layout unchanged.
            if (state instanceof SuccessState) {
               Iterable speakers = (List)((SuccessState)state).data;
               Objects.toString(speakers);
               ScreenLayout layout = (ScreenLayout)this.target;
               for (SpeakerEntry entry : (Iterable<SpeakerEntry>)speakers) {
                  layout.put(entry.getId(), Boolean.TRUE);
               }
            }
            return unit;
         }
         case 7: {
            ResultUtils.throwOnFailure(result);
            SpeechViewModel viewModel = (SpeechViewModel)this.target;
            String name = (String)captured;
            // Only schedules the work for the given name in the view model's scope and returns
            // without waiting for it.
            CoroutineBuilders.launch(LifecycleScopeKt.viewModelScope(viewModel), null, null, new ResumableTask(viewModel, name, null, (byte)18), 3);
            return unit;
         }
         case 8: {
            ResultUtils.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope)this.target;
            FavoriteRepository repository = (FavoriteRepository)captured;
            // Taking and clearing the pending job in one atomic step means two runs never both
            // receive the same previous job; the new task is handed that job.
            Job previous = (Job)repository.pendingJob.getAndSet(null);
            AtomicReference pendingJob = repository.pendingJob;
            Job job = CoroutineBuilders.launch(scope, null, null, new LaunchTaskLambda(previous, repository, null, (byte)6), 3);
            // Publish the new job only if no other job was stored in the meantime.
            while(true) {
               // On success the result is true. If the slot already holds another job, the result
               // is false and that job stays; if the slot reads null after a failed attempt, the
               // attempt is retried.
               if (pendingJob.compareAndSet(null, job)) {
                  flag = 1;
               } else if (pendingJob.get() == null) {
                  continue;
               }
               return flag != 0;
            }
         }
         case 9: {
            ResultUtils.throwOnFailure(result);
            ScopedViewModel model = (ScopedViewModel)this.target;
            // Hands a snapshot of the receiver view model to the captured function and returns
            // that function's result unchanged.
            ViewModelSnapshot snapshot = ((ScopedViewModelImpl)model).snapshot();
            return ((VoiceSampleFilter)captured).invoke(snapshot);
         }
         case 10: {
            ResultUtils.throwOnFailure(result);
            ScopedViewModel model = (ScopedViewModel)this.target;
            ViewModelSnapshot snapshot = ((ScopedViewModelImpl)model).snapshot();
            return ((ClickAction)captured).invoke(snapshot);
         }
         case 11: {
            ResultUtils.throwOnFailure(result);
            TimestampedValue current = (TimestampedValue)this.target;
            // True only when the current value is an ExpiringValue stamped no later than the
            // captured one: current 100 against captured 150 gives true, and 200 against 150 gives
            // false. Any other type gives false, because flag is still 0.
            return current instanceof ExpiringValue && current.timestamp <= ((TimestampedValue)captured).timestamp ? true : flag != 0;
         }
         case 12: {
            ResultUtils.throwOnFailure(result);
            // Runs the captured blocking task while linking thread interruption to cancellation of
            // the job found in this scope's context.
            CoroutineContext context = ((CoroutineScope)this.target).getCoroutineContext();
            BlockingTask task = (BlockingTask)captured;
            try {
               // Lets the handler below declare the interruption.
               if (false) {
                  throw (InterruptedException)null;
               }
               InterruptibleTask interruptible = new InterruptibleTask();
               // Registers the task object as a completion handler on that job and keeps the
               // returned handle on it.
               interruptible.completionHandle = AppTheme.invokeOnCompletion(AppTheme.jobOf(context), true, interruptible);
               while(true) {
                  Unsafe unsafe = UnsafeAccess.UNSAFE;
                  long offset = InterruptibleTask.STATE_OFFSET;
                  int current = unsafe.getIntVolatile(interruptible, offset);
                  // State 0 is confirmed with a compare-and-swap and read again if it changed.
                  // States 2 and 3 also go on to run the task, and any other value goes to
                  // invalidState.
                  if (current != 0) {
                     if (current != 2 && current != 3) {
                        InterruptibleTask.invalidState(current);
                        throw null;
                     }
                  } else if (!unsafe.compareAndSwapInt(interruptible, offset, current, 0)) {
                     continue;
                  }
                  try {
                     return task.invoke();
                  } finally {
                     // Disposal sits in finally, so it happens whether the task returns a value or
                     // throws.
                     interruptible.dispose();
                  }
               }
            } catch (InterruptedException interrupted) {
               // An interruption reaches callers as a CancellationException whose cause is the
               // original InterruptedException.
               throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(interrupted);
            }
         }
         case 13: {
            SpeechViewModel viewModel = (SpeechViewModel)captured;
            ResultUtils.throwOnFailure(result);
            NavBackStackEntry entry = ((NavigationHost)this.target).controller.getCurrentBackStackEntry();
            // Results are wired up only while the current screen is the voice_selection route;
            // with no back-stack entry, or on another route, nothing happens.
            if (entry != null && Equality.areEqual((String)entry.getDestination().getRoute(), "voice_selection")) {
               SavedStateHandle savedState = entry.getSavedStateHandle();
               MutableLiveData changed = savedState.getLiveData("HAS_SPEAKER_DATA_CHANGED_KEY");
               SpeakerResultObserver changedObserver = new SpeakerResultObserver(viewModel, savedState);
               // Both observers use the back-stack entry as lifecycle owner, so they are tied to
               // that entry's lifecycle.
               changed.observe(entry, new ObserverAdapter(changedObserver));
               MutableLiveData confirmed = savedState.getLiveData("CONFIRMED_SPEAKER_ID_KEY");
               SpeakerResultObserver confirmedObserver = new SpeakerResultObserver(savedState, viewModel);
               confirmed.observe(entry, new ObserverAdapter(confirmedObserver));
               // The tab index is removed after the observers are attached, so a stored index is
               // used once.
               savedState.remove("TARGET_TAB_INDEX_KEY");
            }
            return unit;
         }
         case 14: {
            ResultUtils.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope)this.target;
            LifecycleObserverHolder holder = (LifecycleObserverHolder)captured;
            Lifecycle lifecycle = holder.lifecycle;
            // Lifecycle states order DESTROYED before INITIALIZED, so the observer is added in
            // every state except DESTROYED, where the scope's job is cancelled instead.
            if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
               lifecycle.addObserver(holder);
            } else {
               AppTheme.cancel(scope.getCoroutineContext(), null);
            }
            return unit;
         }
         case 15: {
            CoroutineScope scope = (CoroutineScope)this.target;
            ResultUtils.throwOnFailure(result);
            // Launches the meeting task as a child of the receiver scope and returns at once.
            CoroutineBuilders.launch(scope, null, null, new MeetingTaskLambda((MeetingActivity)captured, null, (byte)5), 3);
            return unit;
         }
         case 16: {
            ResultUtils.throwOnFailure(result);
            // Runs the captured suspend function to completion from this call, using the scope's
            // own interceptor as the dispatcher.
            CoroutineContext.Element element = ((CoroutineScope)this.target).getCoroutineContext().get(ContinuationInterceptor.Key);
            ContinuationInterceptor dispatcher = (ContinuationInterceptor)element;
            CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
            BlockingTaskLambda block = new BlockingTaskLambda(deferred, (Function2)captured, null, (byte)2);
            // UNDISPATCHED starts the block at once on the current thread until its first
            // suspension, so a block that finishes without suspending completes the deferred
            // before the loop checks it.
            CoroutineBuilders.startCoroutine(GlobalCoroutineScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, block);
            // While the deferred is pending, UiHelpers.runOn waits on it through the dispatcher.
            // An interruption restarts the wait, and the first value obtained is returned.
            while(!deferred.isCompleted()) {
               try {
                  // Lets the handler below declare the interruption.
                  if (false) {
                     throw (InterruptedException)null;
                  }
                  outcome = UiHelpers.runOn(dispatcher, new AwaitTaskLambda(deferred, null, (byte)21));
               } catch (InterruptedException interrupted) {
                  continue;
               }
               return outcome;
            }
            // When the deferred has already finished, its state is read directly. An exceptional
            // completion rethrows its cause; otherwise the unboxed value is returned.
            Object jobState = ((JobSupport)deferred).getState$kotlinx_coroutines_core();
            if (!(jobState instanceof Incomplete)) {
               if (jobState instanceof CompletedExceptionally) {
                  throw ((CompletedExceptionally)jobState).cause;
               }
               outcome = JobStates.unbox(jobState);
            } else {
               CoroutineChecks.illegalState("This job has not completed yet");
            }
            return outcome;
         }
         case 17: {
            CoroutineScope scope = (CoroutineScope)this.target;
            ResultUtils.throwOnFailure(result);
            VoiceUploadRequest request = (VoiceUploadRequest)captured;
            // Two upload tasks, kinds 1 and 2, are launched side by side in the same scope, and
            // neither waits for the other.
            CoroutineBuilders.launch(scope, null, null, new UploadTaskLambda(request, null, (byte)1), 3);
            CoroutineBuilders.launch(scope, null, null, new UploadTaskLambda(request, null, (byte)2), 3);
            return unit;
         }
         case 18: {
            MutablePreferences editor = (MutablePreferences)this.target;
            ResultUtils.throwOnFailure(result);
            Preferences.Key key = SettingsManager.SPEAKER_KEY;
            String speakerId = (String)captured;
            // Overwrites any speaker id already stored under this key in the receiver editor.
            editor.set(key, speakerId);
            return unit;
         }
         case 19:
            ResultUtils.throwOnFailure(result);
            // Only a CANCELLED reason fires the button action; any other reason returns without
            // effect.
            if ((FailureReason)this.target == FailureReason.CANCELLED) {
               ((ButtonContent)captured).invoke();
            }
            return unit;
         case 20: {
            ResultUtils.throwOnFailure(result);
            SpeakerProfileViewModel viewModel = (SpeakerProfileViewModel)this.target;
            String speakerId = (String)captured;
            // Both profile tasks for the speaker id start independently in the view model's scope,
            // so their order of completion is not fixed.
            CoroutineBuilders.launch(LifecycleScopeKt.viewModelScope(viewModel), null, null, new ProfileTaskLambda(viewModel, speakerId, null, (byte)1), 3);
            CoroutineBuilders.launch(LifecycleScopeKt.viewModelScope(viewModel), null, null, new LaunchTaskLambda(viewModel, speakerId, null, (byte)13), 3);
            return unit;
         }
         case 21: {
            ResultUtils.throwOnFailure(result);
            PagerState pager = (PagerState)this.target;
            // Calls during a scroll are ignored, so the action only receives a settled page index.
            if (!pager.isScrollInProgress()) {
               ClickAction action = (ClickAction)captured;
               int page = pager.getCurrentPage();
               action.invoke(new Integer(page));
            }
            return unit;
         }
         default: {
            ResultUtils.throwOnFailure(result);
            // The current time in milliseconds names the file, so a time of 1234567 gives
            // 1234567.wav.
            long time = new Date().getTime();
            SpeechViewModel viewModel = (SpeechViewModel)this.target;
            Context context = viewModel.context;
            String fileName = String.valueOf(time);
            File filesDir = context.getFilesDir();
            // Missing directories are created before the file, so that the stream below can open
            // its path.
            if (!filesDir.exists()) {
               filesDir.mkdirs();
            }

            File recordingDir = new File(filesDir, "/voice_cloning/user_recording");
            if (!recordingDir.exists()) {
               recordingDir.mkdirs();
            }

            File recordingFile = new File(recordingDir, fileName.concat(".wav"));
            // The absolute path stored on the view model below is what the check after writing
            // reads back.
            if (!recordingFile.exists()) {
               recordingFile.createNewFile();
            }

            recordingFile.getAbsolutePath();
            String path = recordingFile.getAbsolutePath();
            viewModel.recordedFilePath = path;
            byte[] audio = (byte[])captured;
            int sampleRate = VadDefaults.SAMPLE_RATE.getValue();

            // PCM WAV header for mono 16-bit audio, followed by the samples.
            try (FileOutputStream stream = new FileOutputStream(path)) {
               int length = audio.length;
               Charset charset = StandardCharsets.UTF_8;
               byte[] riff = "RIFF".getBytes(charset);
               stream.write(riff);
               // The RIFF size counts everything after this field, which is 36 header bytes plus
               // the samples, so 32000 audio bytes give 32036.
               stream.write(LocalProvider.intToBytes(length + 36), 0, 4);
               byte[] wave = "WAVE".getBytes(charset);
               stream.write(wave);
               byte[] fmt = "fmt ".getBytes(charset);
               stream.write(fmt);
               // The fmt chunk is 16 bytes long, followed by format 1 (PCM) and a channel count of
               // 1.
               stream.write(LocalProvider.intToBytes(16), 0, 4);
               stream.write(LocalProvider.shortToBytes(1), 0, 2);
               stream.write(LocalProvider.shortToBytes(1), 0, 2);
               stream.write(LocalProvider.intToBytes(sampleRate), 0, 4);
               // The byte rate is the sample rate times 2 bytes per mono 16-bit sample, so 16000
               // Hz gives 32000; block align 2 and 16 bits per sample follow.
               stream.write(LocalProvider.intToBytes(sampleRate << 1), 0, 4);
               stream.write(LocalProvider.shortToBytes(2), 0, 2);
               stream.write(LocalProvider.shortToBytes(16), 0, 2);
               byte[] data = "data".getBytes(charset);
               stream.write(data);
               // The data chunk size is the raw sample length, written just before the samples
               // themselves.
               stream.write(LocalProvider.intToBytes(length), 0, 4);
               stream.write(audio);
               stream.close();
            } catch (IOException exception) {
               // A failed write deletes the partial file, which sends the check below down the
               // error path.
               exception.printStackTrace();
               recordingFile.delete();
            }

            File savedFile = new File(Objects.requireNonNull(viewModel.recordedFilePath));
            // Only a file that exists and is not empty counts as a ready recording; otherwise an
            // error status is set and the file is deleted.
            if (savedFile.exists() && savedFile.length() > 0L) {
               viewModel.setStatus(new RecordingReady(savedFile));
            } else {
               viewModel.setStatus(new RecordingError("Recorded file is empty or missing."));
               savedFile.delete();
            }

            Uri uri = Uri.fromFile(savedFile);
            CoroutineScope scope = LifecycleScopeKt.viewModelScope(viewModel);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // The follow-up task gets the file as a URI with an audio MIME pattern and runs on the
            // IO dispatcher, so this body returns at once.
            CoroutineBuilders.launch(scope, Dispatchers.getIO(), null, new RecordingTaskLambda(viewModel, true, "audio/*", uri, null), 2);
            return unit;
         }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sets only kind and captured; target stays null until create assigns the receiver, as kinds 9
    * and 10 need.
    */
   public VoiceTaskLambda(Continuation completion, ClickAction action, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.captured = action;
   }

   public VoiceTaskLambda(MutableFlag state, ScreenLayout layout, Continuation completion) {
      super(2, completion);
      this.kind = (byte)6;
      this.captured = state;
      this.target = layout;
   }

   /**
    * Used by the receiver-driven kinds 8, 11, 12 and 14 to 18, whose target create fills in
    * afterwards.
    */
   public VoiceTaskLambda(Object captured, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.captured = captured;
   }

   /**
    * General form that carries both operands, used when target is already known at construction.
    */
   public VoiceTaskLambda(Object target, Object captured, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.target = target;
      this.captured = captured;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
