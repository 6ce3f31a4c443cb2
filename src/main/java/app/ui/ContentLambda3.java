/*
 * Renders the content of one navigation destination per instance, with the screen picked by the
 * type byte given at construction. Each call unpacks the four arguments a destination receives:
 * the animated scope, the back stack entry, the composer and the change flags. It then sets the
 * shared visibleState to true or false for that screen, pads the modifier at the bottom from the
 * PaddingValues, and builds the click callbacks the screen needs. The callbacks are cached in the
 * composer's remembered slots and rebuilt when the composer reports a change to the
 * NavHostController. Destination arguments come from the entry's bundle or its saved state handle.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.ApplyFormJoins.ClassRefs;
import app.ui.ApplyFormJoins.EmptyExtras;
import app.ui.ApplyFormJoins.InspectionLocals;
import app.ui.ApplyFormJoins.ViewModels;
import app.ui.RouteCallbacks.Callback1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements ActionHandler {
    /**
     * Selects the switch branch in invoke. Values 0 to 6 each map to one screen, and any other
     * value falls through to the default branch.
     */
    public final byte type;
    /**
     * Written on every invoke. It is set to TRUE for types 0, 2 and 6 and the default branch, and
     * to FALSE for types 1, 3, 4 and 5.
     */
    public final MutableState visibleState;
    /**
     * Every callback built in invoke captures this controller, and most remembered callbacks are
     * keyed on it so they are rebuilt when it changes.
     */
    public final NavHostController owner;
    public final Modifier modifier;
    /**
     * Wrapped in PaddingInsets on each call; only its bottom padding is ever read.
     */
    public final PaddingValues density;

    /**
     * Fixes the type at 3, the branch that composes SeminarRatingSheet.Content with a tab pager
     * and a SpeechViewModel.
     */
    public ContentLambda3(MutableState visibleState, NavHostController owner, Modifier modifier, PaddingValues density) {
        this.type = 3;
        this.visibleState = visibleState;
        this.owner = owner;
        this.modifier = modifier;
        this.density = density;
    }

    // Each type renders one screen, padded by the bottom inset, and sets visibleState for it.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.type;
        // The pager's start page for type 3; it stays 0 when no target tab is stored.
        int initialPage = 0;
        // Used as the null fallback in the bundle lookups of types 1 and 4, and as type 3's return
        // value until its screen has been composed.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        // The composer returns this sentinel from rememberedValue when a slot has nothing stored
        // yet. Each branch compares against it so it can build its value on first composition.
        Object empty = Composer.Companion.getEmpty();
        NavHostController owner = this.owner;
        PaddingInsets density = new PaddingInsets(this.density);
        MutableState visibleState = this.visibleState;

        switch (b) {
            case 0: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                // getClass throws NullPointerException when the scope or the argument wrapper is
                // null, so these lines act as non-null checks before any state is written.
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.TRUE);
                float bottom = density.calculateBottomPadding();
                // Start, top and end get zero, so only the bottom inset is applied.
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                // Rebuilds the callback when the controller has changed or the slot is new, so the
                // screen never holds a callback bound to an earlier controller.
                if (changed || remembered == empty) {
                    remembered = new Callback1(owner, (byte) 5);
                    composer.updateRememberedValue(remembered);
                }
                ConversationListScreenKt.ConversationListScreen(padded, null, (Function2) remembered, composer, 0);
                return unit;
            }

            case 1: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.FALSE);
                SeminarArgs.Arguments arguments = seminarArgs.arguments;
                BaseBundle bundle = arguments.bundle();
                // String.valueOf turns a missing bundle or key into the four-character text
                // "null", not a Java null. The same holds for convo_type below, which falls back
                // to result, still null here.
                String convoId = String.valueOf(bundle != null ? bundle.getString("convo_id") : null);
                BaseBundle bundle2 = arguments.bundle();
                String convoType = String.valueOf(bundle2 != null ? bundle2.getString("convo_type") : result);
                float bottom = density.calculateBottomPadding();
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new LessonClickAction(owner, (byte) 3);
                    composer.updateRememberedValue(remembered);
                }
                TextFieldColors.ConversationScreen(convoId, convoType, padded, (ButtonContent) remembered, null, null, composer, 0);
                return unit;
            }

            case 2: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.TRUE);
                float bottom = density.calculateBottomPadding();
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                // Four callbacks that differ only in their type byte are each remembered in their
                // own slot. The composer hands back slots in call order, so these four blocks must
                // keep their order and count across recompositions.
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new LessonClickAction(owner, (byte) 21);
                    composer.updateRememberedValue(remembered);
                }
                ButtonContent first = (ButtonContent) remembered;
                boolean changed2 = composer.changed(owner);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new LessonClickAction(owner, (byte) 0);
                    composer.updateRememberedValue(remembered2);
                }
                ButtonContent second = (ButtonContent) remembered2;
                boolean changed3 = composer.changed(owner);
                Object remembered3 = composer.rememberedValue();
                if (changed3 || remembered3 == empty) {
                    remembered3 = new LessonClickAction(owner, (byte) 1);
                    composer.updateRememberedValue(remembered3);
                }
                ButtonContent third = (ButtonContent) remembered3;
                boolean changed4 = composer.changed(owner);
                Object remembered4 = composer.rememberedValue();
                if (changed4 || remembered4 == empty) {
                    remembered4 = new LessonClickAction(owner, (byte) 2);
                    composer.updateRememberedValue(remembered4);
                }
                // The callbacks reach Content in creation order: type 21, then 0, 1 and 2.
                ComposableLambdaFactory.Content(padded, null, first, second, third, (ButtonContent) remembered4, composer, 0);
                return unit;
            }

            case 3: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.FALSE);
                // Read from the entry's saved state handle. It is null when no tab was requested,
                // and a stored value that is not an Integer would throw ClassCastException.
                Integer targetTab = (Integer) seminarArgs.savedStateHandle().get("TARGET_TAB_INDEX_KEY");
                Object remembered = composer.rememberedValue();
                // Remembered without a key, so the selected tab is taken from targetTab, or 0,
                // only on first composition. A later change to the stored index does not reset it.
                if (remembered == empty) {
                    int startTab = targetTab != null ? targetTab.intValue() : 0;
                    IntState state = new IntState(startTab);
                    composer.updateRememberedValue(state);
                    remembered = state;
                }
                IntState selectedTab = (IntState) remembered;
                // Example: a stored index of 2 starts both the selected tab and the pager at page
                // 2; with nothing stored, both start at 0.
                if (targetTab != null) {
                    initialPage = targetTab;
                }
                Object pageCount = composer.rememberedValue();
                // The page-count provider has no key and is built only once for this destination's
                // composition.
                if (pageCount == empty) {
                    pageCount = new ClickCallback((byte) 29);
                    composer.updateRememberedValue(pageCount);
                }
                PagerState pagerState = androidx.compose.foundation.pager.PagerStateKt.rememberPagerState(initialPage, 0.0f, (Function0) pageCount, composer, 384, 2);
                boolean inspectionMode = (Boolean) composer.consume(InspectionLocals.LocalInspectionMode);
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                Application application;
                // In inspection mode a PreviewApplication is built instead of reading the context,
                // so the view model factory still receives an Application.
                if (inspectionMode) {
                    application = new PreviewApplication();
                } else {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    // The cast throws ClassCastException if the application context is not an
                    // Application.
                    application = (Application) applicationContext;
                }
                ViewModelFactory viewModelFactory = new ViewModelFactory(application, (byte) 10);
                ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                if (storeOwner != null) {
                    // Owners that supply default creation extras pass them through; any other
                    // owner gets EmptyExtras.
                    CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                            : EmptyExtras.INSTANCE;
                    SpeechViewModel speechViewModel = (SpeechViewModel) ViewModels.obtain(
                            ClassRefs.of(SpeechViewModel.class), storeOwner, viewModelFactory, extras, composer);
                    NavBackStackEntry currentEntry = owner.getCurrentBackStackEntry();
                    // The non-short-circuit | runs both changed calls every time. This keeps the
                    // composer's slot sequence the same whether or not the first call reports a
                    // change.
                    boolean changed = composer.changed(owner) | composer.changed(speechViewModel);
                    Object effect = composer.rememberedValue();
                    if (changed || effect == empty) {
                        effect = new Setters(owner, speechViewModel, null, (byte) 13);
                        composer.updateRememberedValue(effect);
                    }
                    // Keyed on the controller's current back stack entry, so the effect restarts
                    // whenever a different entry is passed here.
                    EffectsKt.LaunchedEffect(currentEntry, (Function2) effect, composer, 0);
                    float bottom = density.calculateBottomPadding();
                    Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                    int selected = selectedTab.intValue();
                    boolean changed2 = composer.changed(owner);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new NavigationAction(owner, (byte) 2);
                        composer.updateRememberedValue(remembered2);
                    }
                    ClickAction onNavigate = (ClickAction) remembered2;
                    Object remembered3 = composer.rememberedValue();
                    // The updater captures only selectedTab, which is itself remembered once, so
                    // it needs no key.
                    if (remembered3 == empty) {
                        remembered3 = new IntStateUpdater(selectedTab, (byte) 17);
                        composer.updateRememberedValue(remembered3);
                    }
                    ClickAction onTabSelected = (ClickAction) remembered3;
                    boolean changed3 = composer.changed(owner);
                    Object remembered4 = composer.rememberedValue();
                    if (changed3 || remembered4 == empty) {
                        remembered4 = new LessonClickAction(owner, (byte) 20);
                        composer.updateRememberedValue(remembered4);
                    }
                    SeminarRatingSheet.Content(onNavigate, selected, pagerState, onTabSelected, (ButtonContent) remembered4,
                            padded, speechViewModel, composer, 3072);
                    result = unit;
                } else {
                    // Without a store owner no view model can be obtained, so the screen is not
                    // composed and the missing owner is reported here instead.
                    CoroutineChecks.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // This is Unit once the screen has been composed.
                return result;
            }

            case 4: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.FALSE);
                BaseBundle bundle = seminarArgs.arguments.bundle();
                // As with the conversation id, an absent bundle or key becomes the text "null".
                String speakerId = String.valueOf(bundle != null ? bundle.getString("consistent_speaker_id") : result);
                float bottom = density.calculateBottomPadding();
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new Callback1(owner, (byte) 3);
                    composer.updateRememberedValue(remembered);
                }
                Function2 onSelect = (Function2) remembered;
                boolean changed2 = composer.changed(owner);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new NavigationHandler(owner, (byte) 7);
                    composer.updateRememberedValue(remembered2);
                }
                SpeakerScreen.Content(padded, speakerId, onSelect, (Function0) remembered2, null, composer, 0, 16);
                return unit;
            }

            case 5: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.FALSE);
                SeminarArgs.Arguments arguments = seminarArgs.arguments;
                BaseBundle bundle = arguments.bundle();
                // The value is -1 only when the entry has no bundle at all. With a bundle but no
                // such key, Bundle.getInt returns 0, and the same holds for user_id.
                int id = bundle != null ? bundle.getInt("id") : -1;
                BaseBundle bundle2 = arguments.bundle();
                int userId = bundle2 != null ? bundle2.getInt("user_id") : -1;
                float bottom = density.calculateBottomPadding();
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new LessonClickAction(owner, (byte) 19);
                    composer.updateRememberedValue(remembered);
                }
                MentorScreensKt.SlotRegistrationScreen(padded, id, userId, (ButtonContent) remembered, null, composer, 0);
                return unit;
            }

            case 6: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.TRUE);
                float bottom = density.calculateBottomPadding();
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                // DefaultNavigationCallbacks opens a lesson through `owner`, so it is recreated
                // whenever `owner` changes.
                if (changed || remembered == empty) {
                    remembered = new DefaultNavigationCallbacks(owner);
                    composer.updateRememberedValue(remembered);
                }
                NavigationCallbacks navigationCallbacks = (NavigationCallbacks) remembered;
                boolean changed2 = composer.changed(owner);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new LessonClickAction(owner, (byte) 16);
                    composer.updateRememberedValue(remembered2);
                }
                SeminarDetailScreen.Content(padded, null, navigationCallbacks, (ButtonContent) remembered2, composer, 0, 2);
                return unit;
            }

            // Reached for any type other than 0 to 6, for example 7.
            default: {
                AnimatedContentScope screenScope = (AnimatedContentScope) obj;
                SeminarArgs seminarArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                ((Integer) obj4).intValue();
                screenScope.getClass();
                seminarArgs.getClass();
                visibleState.setValue(Boolean.TRUE);
                float bottom = density.calculateBottomPadding();
                Modifier padded = LinearInterpolation.padding(this.modifier, 0.0f, 0.0f, 0.0f, bottom, 7);
                boolean changed = composer.changed(owner);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new NavigationAction(owner, (byte) 1);
                    composer.updateRememberedValue(remembered);
                }
                Delays.Content(padded, (ClickAction) remembered, null, composer, 0);
                return unit;
            }
        }
    }

    /**
     * Takes the type explicitly, with parameters in a different order from the first constructor.
     * Passing a type of 3 here behaves the same as that constructor.
     */
    public ContentLambda3(MutableState visibleState, Modifier modifier, PaddingValues density, NavHostController owner, byte type) {
        this.type = type;
        this.visibleState = visibleState;
        this.modifier = modifier;
        this.density = density;
        this.owner = owner;
    }
}
