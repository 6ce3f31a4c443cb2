package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavHostController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupportKt;

import sun.misc.Unsafe;

/**
 * The names that VoiceTaskLambda alone uses, imported by name: the app's types written from its
 * lines (with only the members they read) and the coroutine, lifecycle and navigation calls under
 * the names its compiled lines call them by.
 */
public final class VoiceTaskLambdaNames {
   private VoiceTaskLambdaNames() {
   }

   /** Kind 4's scope, which the constructor does not keep. */
   public interface VoiceSessionScope {
   }

   /** What kind 4 builds from the list and the map. */
   public static final class SelectionSnapshot {
      public final List items;
      public final Map values;

      public SelectionSnapshot(List items, Map values) {
         this.items = items;
         this.values = values;
      }
   }

   /** Kind 5's content, reloaded once its state is a success. */
   public interface ContentController {
      void reload();
   }

   public static final class SpeakerDefaults {
      public static final List EMPTY = CollectionsKt.emptyList();
   }

   /** Kind 8's repository: the job of its pending work, swapped atomically. */
   public static class FavoriteRepository {
      public final AtomicReference pendingJob = new AtomicReference();
   }

   /** The receiver of kinds 9 and 10 (a transaction's scope) and what they read from it. */
   public interface ScopedViewModel {
   }

   public interface ViewModelSnapshot {
   }

   public abstract static class ScopedViewModelImpl implements ScopedViewModel {
      public abstract ViewModelSnapshot snapshot();
   }

   public interface VoiceSampleFilter extends ClickAction {
   }

   /** Kind 11's values: an ExpiringValue is stale once its timestamp is not after the new one. */
   public abstract static class TimestampedValue {
      public long timestamp;
   }

   public abstract static class ExpiringValue extends TimestampedValue {
   }

   /** Kind 13's host: the navigation controller of the screen. */
   public static class NavigationHost {
      public NavHostController controller;
   }

   /** A Kotlin function given to LiveData.observe as its Observer. */
   public static final class ObserverAdapter implements androidx.lifecycle.Observer {
      private final Function1 function;

      public ObserverAdapter(Function1 function) {
         this.function = function;
      }

      @Override
      public void onChanged(Object value) {
         function.invoke(value);
      }
   }

   /** The two saved-state results of the voice_selection entry (kind 13). */
   public static final class SpeakerResultObserver implements Function1<Object, Unit> {
      private final String key;

      public SpeakerResultObserver(SpeechViewModel viewModel, androidx.lifecycle.SavedStateHandle savedState) {
         this.key = "HAS_SPEAKER_DATA_CHANGED_KEY";
      }

      public SpeakerResultObserver(androidx.lifecycle.SavedStateHandle savedState, SpeechViewModel viewModel) {
         this.key = "CONFIRMED_SPEAKER_ID_KEY";
      }

      @Override
      public Unit invoke(Object value) {
         throw new UnsupportedOperationException("SpeakerResultObserver: what the voice_selection screen does with "
               + key + " is in no source");
      }
   }

   /** Kind 14's observer and the lifecycle it registers with. */
   public abstract static class LifecycleObserverHolder implements LifecycleObserver {
      public Lifecycle lifecycle;
   }

   /** kotlinx.coroutines' job calls under the names the compiled lines use. */
   public static final class AppTheme {
      public static Job jobOf(CoroutineContext context) {
         return JobKt.getJob(context);
      }

      public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, Function1 handler) {
         return job.invokeOnCompletion(onCancelling, true, handler);
      }

      public static void cancel(CoroutineContext context, java.util.concurrent.CancellationException cause) {
         JobKt.cancel(context, cause);
      }
   }

   /** Kind 12's interruptible call: interrupts the calling thread when its job is cancelled. */
   public static final class InterruptibleTask implements Function1<Throwable, Unit> {
      public static final long STATE_OFFSET;
      private final Thread thread = Thread.currentThread();
      private volatile int state;
      public DisposableHandle completionHandle;

      static {
         try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleTask.class.getDeclaredField("state"));
         } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
         }
      }

      public static void invalidState(int state) {
         throw new IllegalStateException("Illegal state " + state);
      }

      public void dispose() {
         completionHandle.dispose();
      }

      @Override
      public Unit invoke(Throwable cause) {
         thread.interrupt();
         return Unit.INSTANCE;
      }
   }

   public static final class UnsafeAccess {
      public static final Unsafe UNSAFE;

      static {
         try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe)field.get(null);
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
         }
      }
   }

   /** kotlinx.coroutines' builders as the compiled lines call them. */
   public static final class CoroutineBuilders {
      public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
         return CoroutineLauncher.launch(scope, context, start, block, defaults);
      }

      public static Job startCoroutine(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block) {
         return BuildersKt.launch(scope, context, start, block);
      }
   }

   public static final class GlobalCoroutineScope {
      public static final GlobalScope INSTANCE = GlobalScope.INSTANCE;
   }

   /** runBlocking on the given context. */
   public static final class UiHelpers {
      public static Object runOn(CoroutineContext context, Function2 block) throws InterruptedException {
         return BuildersKt.runBlocking(context, block);
      }
   }

   public static final class JobStates {
      public static Object unbox(Object state) {
         return JobSupportKt.unboxState(state);
      }
   }

   public static final class CoroutineChecks {
      public static void illegalState(String message) {
         throw new IllegalStateException(message);
      }
   }

   /** The little-endian bytes of the WAV header's fields. */
   public static final class LocalProvider {
      public static byte[] intToBytes(int value) {
         return new byte[]{(byte)value, (byte)(value >> 8), (byte)(value >> 16), (byte)(value >> 24)};
      }

      public static byte[] shortToBytes(int value) {
         return new byte[]{(byte)value, (byte)(value >> 8)};
      }
   }
}
