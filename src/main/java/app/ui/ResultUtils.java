package app.ui;

import androidx.compose.runtime.Composer;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function4;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Static helpers that R8 merged into one class: kotlin.Result's raw form (throwOnFailure) and
 * Compose's stringResource.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Rethrows the failure a raw result value carries (kotlin.ResultKt.throwOnFailure). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The raw form of a failed kotlin.Result, as invokeSuspend receives it. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static String string(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /**
     * navigation-compose's composable: a route with its arguments (NamedNavArgument) and deep
     * links (DeepLinkUri) or null, and its content; the mask tells which of the two lists were
     * left out.
     */
    public static void composable(NavGraphBuilder builder, String route, List arguments, List deepLinks, Object content, int defaults) {
        List named = new ArrayList();
        if (arguments != null) {
            for (Object argument : arguments) {
                named.add((NamedNavArgument) argument);
            }
        }
        List links = new ArrayList();
        if (deepLinks != null) {
            for (Object link : deepLinks) {
                links.add(((DeepLinkUri) link).deepLink);
            }
        }
        NavGraphBuilderKt.composable(builder, route, named, links, null, null, null, null, null, (Function4) content);
    }

    /**
     * The audio track of a picked video as a WAV file: done by FFmpeg, which is only a plain
     * stand-in here (FFmpegKit is not served), so there is no audio to give (null).
     */
    public static android.net.Uri extractAudioFromVideo(android.content.Context context, android.net.Uri video, java.io.File output) {
        return null;
    }

    /** stringResource, as the apply form calls it. */
    public static String stringRes(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** mutableStateOf, as the apply form calls it. */
    public static androidx.compose.runtime.MutableState mutableFlagOf(Object value) {
        return E(value);
    }

    public static String L(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** mutableStateOf with the structural equality policy. */
    public static androidx.compose.runtime.MutableState E(Object value) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    /** mutableStateOf, as a MutableFlag. */
    public static MutableFlag stateOf(Object value) {
        return StateHolders.of(E(value));
    }

    /** stringResource with format arguments. */
    public static String formattedStringResource(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, java.util.Arrays.copyOf(args, args.length), composer, 0);
    }

    /** The transcript line (LessonScreens' TranscriptLine) as BookingScreenLambda's preview calls it. */
    public static void launch(TranscriptSegment line, um1 onEdit, Composer composer, int changed) {
        LessonScreensKt.TranscriptLine(line, onEdit, composer, changed);
    }

    /** stringResource with format arguments. */
    public static String format(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** The listening-mode chip's icon (material's Filled.ArrowDropDown: the chip opens the modes). */
    public static androidx.compose.ui.graphics.vector.ImageVector defaultIcon() {
        return androidx.compose.material.icons.filled.ArrowDropDownKt.getArrowDropDown(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** mutableLongStateOf, as a MutableFlag (a Long state). */
    public static MutableFlag mutableLongOf(long value) {
        return stateOf(value);
    }

    public static String loadString(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String formatString(int id, Object[] args, Composer composer) {
        return formattedStringResource(id, args, composer);
    }

    /** foundation's HorizontalPager (state, modifier, page content; the other parameters at their defaults). */
    public static void content(androidx.compose.foundation.pager.PagerState state, androidx.compose.ui.Modifier modifier, Object contentPadding,
            Object pageSize, Object flingBehavior, Object key, boolean reverseLayout, Object alignment, Object nestedScroll, Object snapPosition,
            kotlin.jvm.functions.Function4 pageContent, Composer composer, int changed) {
        ScreenContentJoins.HorizontalPagerJoin(state, modifier, pageContent, composer, 0);
    }
}
