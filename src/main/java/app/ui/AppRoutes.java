/*
 * Acts as one callback whose work depends on the byte tag in state: invoke reads the six Object
 * slots, casts them to the types that tag expects, applies them to its single argument and returns
 * Unit. Tag 0 places each measured child in a box, tag 1 adds one lazy-list item per list entry,
 * and every other tag registers the app's navigation routes on a NavGraphBuilder. The slots are
 * filled once at construction and never change, so the caller must pass values in the order the
 * chosen branch casts them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import app.ui.ComposableLambdaHolder;
import app.ui.BoxPlacementPolicy;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class AppRoutes implements ClickAction {

    /**
     * Chooses the branch in invoke. 0 and 1 have their own cases, and any other value, such as 2,
     * falls to the route-registration default. The list constructor always sets 1.
     */
    public final byte state;
    /**
     * The six slots are typed Object because each branch reads them as different types. A slot
     * holding the wrong type for the tag fails with a ClassCastException in invoke.
     */
    public final Object values;
    public final Object items;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the tag 1 instance. list goes to items and map to values, which is the reverse of the
     * general constructor's argument order. The four states fill first to fourth in the order case
     * 1 hands them to ItemContentLambda.
     */
    public AppRoutes(List list, Map map, MutableState mutableFlag, MutableState mutableFlag2, MutableState mutableFlag3, MutableState mutableFlag4) {
        this.state = 1;
        this.items = list;
        this.values = map;
        this.first = mutableFlag;
        this.second = mutableFlag2;
        this.third = mutableFlag3;
        this.fourth = mutableFlag4;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.state;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.items;
        Object obj3 = this.values;
        Object obj4 = this.first;
        switch (b) {
            case 0:
                // Tag 0 expects values to be the measured Placeable array and items the Measurable
                // list in the same order. first is a MeasureScope, second and third are IntRefs,
                // fourth is a BoxPlacementPolicy, and the argument is the PlacementScope.
                Placeable[] placeableArr = (Placeable[]) obj3;
                List list = (List) obj2;
                MeasureScope measureScope = (MeasureScope) obj4;
                Ref.IntRef alignmentValue = (Ref.IntRef) this.second;
                Ref.IntRef alignmentValue2 = (Ref.IntRef) this.third;
                BoxPlacementPolicy boxMeasurePolicy = (BoxPlacementPolicy) this.fourth;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                int length = placeableArr.length;
                int i = 0;
                int i2 = 0;
                // i and i2 always advance together, so placeable k is placed with measurable k.
                // The list needs at least as many entries as the array, or list.get throws
                // IndexOutOfBoundsException. An empty array places nothing.
                while (i < length) {
                    Placeable placeable = placeableArr[i];
                    // getClass throws NullPointerException for a null entry before any placement
                    // is attempted for it.
                    placeable.getClass();
                    // The two IntRef elements are read at placement time, not captured at
                    // construction, so values written into the refs after this object is built are
                    // the ones used. Layout direction comes from the measure scope on each call.
                    BoxPlacer.placeInBox(placementScope, placeable, (Measurable) list.get(i2), measureScope.getLayoutDirection(), alignmentValue.element, alignmentValue2.element, boxMeasurePolicy.alignment);
                    i++;
                    i2++;
                }
                return unit;
            // Tag 1 holds the lazy-list arguments: items is a List, values a Map, first to fourth
            // are MutableState, and the argument is a LazyListScope.
            case 1:
                List list2 = (List) obj2;
                Map map = (Map) obj3;
                MutableState mutableFlag = (MutableState) obj4;
                MutableState mutableFlag2 = (MutableState) this.second;
                MutableState mutableFlag3 = (MutableState) this.third;
                MutableState mutableFlag4 = (MutableState) this.fourth;
                LazyListScope lazyListScope = (LazyListScope) obj;
                // Throws NullPointerException if the scope is null, before any item is added.
                lazyListScope.getClass();
                // The item count is taken from list2 once, and both lambdas hold that same list,
                // so indices 0 to size - 1 stay within it. An empty list adds no items.
                int size = list2.size();
                // The key lambda is built over the same list with tag 2. The content lambda
                // receives the list, the map and all four states, so every row is composed from
                // the same shared state objects.
                ItemKeyLambda itemKeyLambda = new ItemKeyLambda(list2, (byte) 2);
                ItemContentLambda itemContentLambda = new ItemContentLambda(list2, map, mutableFlag, mutableFlag2, mutableFlag3, mutableFlag4);
                // The content lambda is wrapped in ComposableLambdaHolder before being handed to
                // items, and the second argument is passed as null.
                lazyListScope.items(size, null, itemKeyLambda, new ComposableLambdaHolder(itemContentLambda, true, 2039820996));
                return unit;
            // The default branch handles every tag other than 0 and 1. values is a MutableState,
            // items a Modifier, first SharedPreferences, second the NavHostController, third
            // PaddingValues and fourth a Context. The argument is the NavGraphBuilder being
            // filled.
            default:
                MutableState mutableFlag5 = (MutableState) obj3;
                Modifier modifier2 = (Modifier) obj2;
                SharedPreferences sharedPreferences = (SharedPreferences) obj4;
                NavHostController lessonKey = (NavHostController) this.second;
                PaddingValues columnScope = (PaddingValues) this.third;
                Context context = (Context) this.fourth;
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                // Fails fast with NullPointerException on a null builder, before any route is
                // added.
                navGraphBuilder.getClass();
                // Each route follows one pattern. A screen lambda is built from the shared state,
                // modifier, controller and, where needed, padding or context; it is wrapped in
                // ComposableLambdaHolder and registered under a route string with
                // ResultUtils.composable. The welcome screen is the only one given the
                // SharedPreferences.
                ScreenContentLambda2 welcome = new ScreenContentLambda2(mutableFlag5, modifier2, sharedPreferences, lessonKey, (byte) 2);
                ResultUtils.composable(navGraphBuilder, "welcome", null, null, new ComposableLambdaHolder(welcome, true, -1845131471), 254);
                RouteScreenLambda commonAuthScreen = new RouteScreenLambda(mutableFlag5, modifier2, lessonKey, (byte) 0);
                ResultUtils.composable(navGraphBuilder, "authentication", null, null, new ComposableLambdaHolder(commonAuthScreen, true, 1643121384), 254);
                // Query-style routes declare one navArgument for each {name} placeholder, with the
                // same name. Here user_email uses the nullable string type and user_identifier the
                // non-nullable one, so only the email may be absent.
                List arguments = CollectionUtilsKt.listOf(new NamedNavArgument[]{LocalProvider.navArgument("user_email", new NullableStringNavType((byte) 26)), LocalProvider.navArgument("user_identifier", new StringNavType((byte) 0))});
                EmailConfirmationLambda emailConfirmationRequiredScreen = new EmailConfirmationLambda(lessonKey, (byte) 3);
                // Routes that take arguments pass their list third and null for deep links. The
                // placeholder names in the route string must match the declared argument names
                // exactly.
                ResultUtils.composable(navGraphBuilder, "email_confirmation_required?user_email={user_email}&user_identifier={user_identifier}", arguments, null, new ComposableLambdaHolder(emailConfirmationRequiredScreen, true, -103896407), 252);
                RouteScreenLambda commonAuthScreen2 = new RouteScreenLambda(mutableFlag5, modifier2, lessonKey, (byte) 3);
                ResultUtils.composable(navGraphBuilder, "apply", null, null, new ComposableLambdaHolder(commonAuthScreen2, true, -1850914198), 254);
                SeminarActionHandler commonAuthScreen3 = new SeminarActionHandler(mutableFlag5, lessonKey, (byte) 2);
                // forgot_password uses SeminarActionHandler, which, unlike the neighbouring auth
                // routes, is not given the Modifier.
                ResultUtils.composable(navGraphBuilder, "forgot_password", null, null, new ComposableLambdaHolder(commonAuthScreen3, true, 697035307), 254);
                RouteScreenLambda editProfileScreen = new RouteScreenLambda(mutableFlag5, modifier2, lessonKey, (byte) 4);
                ResultUtils.composable(navGraphBuilder, "edit_profile", null, null, new ComposableLambdaHolder(editProfileScreen, true, -1049982484), 254);
                CultureTab cultureTab = CultureTab.INSTANCE;
                ContentLambda3 cultureScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 7);
                ResultUtils.composable(navGraphBuilder, "culture", null, null, new ComposableLambdaHolder(cultureScreen, true, 1497967021), 254);
                // article_id uses the non-nullable string type.
                List arguments2 = CollectionUtilsKt.listOfOne(LocalProvider.navArgument("article_id", new StringNavType((byte) 22)));
                // This RouteScreenLambda constructor takes the controller before the modifier and
                // has no tag byte.
                RouteScreenLambda articleDetailsScreen = new RouteScreenLambda(mutableFlag5, lessonKey, modifier2);
                ResultUtils.composable(navGraphBuilder, "article_details?article_id={article_id}", arguments2, null, new ComposableLambdaHolder(articleDetailsScreen, true, -249050770), 252);
                BrowseTab browseTab = BrowseTab.INSTANCE;
                // The browse screen is given the Context as well as padding. ProfileSaveAction
                // takes the context last here but second at the inheritor details route.
                ProfileSaveAction cultureScreen2 = new ProfileSaveAction(mutableFlag5, modifier2, columnScope, lessonKey, context);
                ResultUtils.composable(navGraphBuilder, "browse", null, null, new ComposableLambdaHolder(cultureScreen2, true, -1996068561), 254);
                List arguments3 = CollectionUtilsKt.listOfOne(LocalProvider.navArgument("accent", new StringNavType((byte) 21)));
                ScreenContentLambda2 culturalInheritorsByAccentScreen = new ScreenContentLambda2(mutableFlag5, modifier2, lessonKey, context, (byte) 3);
                ResultUtils.composable(navGraphBuilder, "cultural_inheritors_accent?accent={accent}", arguments3, null, new ComposableLambdaHolder(culturalInheritorsByAccentScreen, true, 551880944), 252);
                // Eleven arguments are declared. id, user_id and user_name use the non-nullable
                // string type and the other eight the nullable one, so only the first three must
                // be present.
                List arguments4 = CollectionUtilsKt.listOf(new NamedNavArgument[]{LocalProvider.navArgument("id", new StringNavType((byte) 23)), LocalProvider.navArgument("user_id", new StringNavType((byte) 24)), LocalProvider.navArgument("user_name", new StringNavType((byte) 25)), LocalProvider.navArgument("name_displayed", new NullableStringNavType((byte) 16)), LocalProvider.navArgument("profile_pic", new NullableStringNavType((byte) 17)), LocalProvider.navArgument("intro_audio", new NullableStringNavType((byte) 18)), LocalProvider.navArgument("intro_video", new NullableStringNavType((byte) 19)), LocalProvider.navArgument("words_to_heritage_seekers", new NullableStringNavType((byte) 20)), LocalProvider.navArgument("accent", new NullableStringNavType((byte) 21)), LocalProvider.navArgument("price", new NullableStringNavType((byte) 22)), LocalProvider.navArgument("gender", new NullableStringNavType((byte) 23))});
                // The single deep-link pattern carries the same eleven placeholders as the route,
                // so a link opened from outside the app fills the same arguments as in-app
                // navigation.
                List deepLinks = CollectionUtilsKt.listOfOne(new DeepLinkUri("com.example.app://app.example/redirect?id={id}&user_id={user_id}&user_name={user_name}&name_displayed={name_displayed}&profile_pic={profile_pic}&intro_audio={intro_audio}&intro_video={intro_video}&words_to_heritage_seekers={words_to_heritage_seekers}&accent={accent}&price={price}&gender={gender}"));
                ProfileSaveAction cultureScreen3 = new ProfileSaveAction(mutableFlag5, context, modifier2, columnScope, lessonKey);
                // This is the only route registered with deep links, which are passed fourth in
                // place of null.
                ResultUtils.composable(navGraphBuilder, "cultural_inheritor_details?id={id}&user_id={user_id}&user_name={user_name}&name_displayed={name_displayed}&profile_pic={profile_pic}&intro_audio={intro_audio}&intro_video={intro_video}&words_to_heritage_seekers={words_to_heritage_seekers}&accent={accent}&price={price}&gender={gender}", arguments4, deepLinks, new ComposableLambdaHolder(cultureScreen3, true, 1508847068), 248);
                ConsultationTab consultationTab = ConsultationTab.INSTANCE;
                ContentLambda3 consultationsScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 0);
                ResultUtils.composable(navGraphBuilder, "consultation", null, null, new ComposableLambdaHolder(consultationsScreen, true, -238170723), 254);
                // Both conversation arguments are nullable, so the message screen may be opened
                // with neither.
                List arguments5 = CollectionUtilsKt.listOf(new NamedNavArgument[]{LocalProvider.navArgument("convo_id", new NullableStringNavType((byte) 24)), LocalProvider.navArgument("convo_type", new NullableStringNavType((byte) 25))});
                ContentLambda3 messageDetailsScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 1);
                ResultUtils.composable(navGraphBuilder, "message_details?convo_id={convo_id}&convo_type={convo_type}", arguments5, null, new ComposableLambdaHolder(messageDetailsScreen, true, -1985188514), 252);
                AccountTab accountTab = AccountTab.INSTANCE;
                ContentLambda3 accountScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 2);
                ResultUtils.composable(navGraphBuilder, "account", null, null, new ComposableLambdaHolder(accountScreen, true, 562760991), 254);
                // voice_selection uses a ContentLambda3 constructor that takes the controller
                // before the modifier and no tag byte, and the route declares no arguments.
                ContentLambda3 cultureScreen4 = new ContentLambda3(mutableFlag5, lessonKey, modifier2, columnScope);
                ResultUtils.composable(navGraphBuilder, "voice_selection", null, null, new ComposableLambdaHolder(cultureScreen4, true, -1184256800), 254);
                // consistent_speaker_id is nullable, so the review screen can open without a
                // speaker id.
                List arguments6 = CollectionUtilsKt.listOfOne(LocalProvider.navArgument("consistent_speaker_id", new NullableStringNavType((byte) 27)));
                ContentLambda3 speakerReviewScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 4);
                ResultUtils.composable(navGraphBuilder, "speaker_review_screen?consistent_speaker_id={consistent_speaker_id}", arguments6, null, new ComposableLambdaHolder(speakerReviewScreen, true, 1363692705), 252);
                // set_available is the only RouteScreenLambda here that is given the padding.
                RouteScreenLambda setAvailableMinutesScreen = new RouteScreenLambda(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 5);
                ResultUtils.composable(navGraphBuilder, "set_available", null, null, new ComposableLambdaHolder(setAvailableMinutesScreen, true, -383325086), 254);
                // user_id, the reported user, is nullable (a mentor's profile passes its user's id).
                List reportArguments = CollectionUtilsKt.listOfOne(LocalProvider.navArgument("user_id", new NullableStringNavType((byte) 30)));
                RouteScreenLambda cultureScreen5 = new RouteScreenLambda(mutableFlag5, modifier2, lessonKey, (byte) 1);
                ResultUtils.composable(navGraphBuilder, "report_violation?user_id={user_id}", reportArguments, null, new ComposableLambdaHolder(cultureScreen5, true, -2130342877), 252);
                // Both slot arguments are nullable here, unlike id and user_id on the inheritor
                // details route, where they are required.
                List arguments7 = CollectionUtilsKt.listOf(new NamedNavArgument[]{LocalProvider.navArgument("id", new NullableStringNavType((byte) 28)), LocalProvider.navArgument("user_id", new NullableStringNavType((byte) 29))});
                ContentLambda3 selectSlotsScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 5);
                ResultUtils.composable(navGraphBuilder, "slot_registration?id={id}&user_id={user_id}", arguments7, null, new ComposableLambdaHolder(selectSlotsScreen, true, 417606628), 252);
                SeminarsTab seminarsTab = SeminarsTab.INSTANCE;
                ContentLambda3 seminarsScreen = new ContentLambda3(mutableFlag5, modifier2, columnScope, lessonKey, (byte) 6);
                ResultUtils.composable(navGraphBuilder, "seminars", null, null, new ComposableLambdaHolder(seminarsScreen, true, -1329411163), 254);
                // lesson_id uses the non-nullable string type.
                List arguments8 = CollectionUtilsKt.listOfOne(LocalProvider.navArgument("lesson_id", new StringNavType((byte) 1)));
                SeminarActionHandler transcriptionHistoryScreen = new SeminarActionHandler(mutableFlag5, lessonKey, (byte) 0);
                ResultUtils.composable(navGraphBuilder, "transcription_history?lesson_id={lesson_id}", arguments8, null, new ComposableLambdaHolder(transcriptionHistoryScreen, true, -1109096901), 252);
                // Nineteen arguments are declared, every one with the non-nullable string type,
                // including has_rated and rating, so each is passed as text in the query.
                List arguments9 = CollectionUtilsKt.listOf(new NamedNavArgument[]{LocalProvider.navArgument("seminar_id", new StringNavType((byte) 2)), LocalProvider.navArgument("channel_name", new StringNavType((byte) 3)), LocalProvider.navArgument("subject", new StringNavType((byte) 4)), LocalProvider.navArgument("description", new StringNavType((byte) 5)), LocalProvider.navArgument("notes", new StringNavType((byte) 6)), LocalProvider.navArgument("display_names_cultural_inheritors", new StringNavType((byte) 7)), LocalProvider.navArgument("names_heritage_seekers", new StringNavType((byte) 8)), LocalProvider.navArgument("names_cultural_inheritors", new StringNavType((byte) 9)), LocalProvider.navArgument("ids_heritage_seekers", new StringNavType((byte) 10)), LocalProvider.navArgument("ids_cultural_inheritors", new StringNavType((byte) 11)), LocalProvider.navArgument("start_date_time", new StringNavType((byte) 12)), LocalProvider.navArgument("status", new StringNavType((byte) 13)), LocalProvider.navArgument("is_cultural_inheritor", new StringNavType((byte) 14)), LocalProvider.navArgument("profile_pic_urls_heritage_seekers", new StringNavType((byte) 15)), LocalProvider.navArgument("profile_pic_urls_cultural_inheritors", new StringNavType((byte) 16)), LocalProvider.navArgument("has_rated", new StringNavType((byte) 17)), LocalProvider.navArgument("rating", new StringNavType((byte) 18)), LocalProvider.navArgument("feedback", new StringNavType((byte) 19)), LocalProvider.navArgument("rating_id", new StringNavType((byte) 20))});
                SeminarActionHandler commonAuthScreen4 = new SeminarActionHandler(mutableFlag5, lessonKey, (byte) 1);
                // Navigating here needs a route filled with all nineteen placeholders. Their names
                // must match arguments9 exactly.
                ResultUtils.composable(navGraphBuilder, "seminar_details?seminar_id={seminar_id}&channel_name={channel_name}&subject={subject}&description={description}&notes={notes}&display_names_cultural_inheritors={display_names_cultural_inheritors}&names_heritage_seekers={names_heritage_seekers}&names_cultural_inheritors={names_cultural_inheritors}&ids_heritage_seekers={ids_heritage_seekers}&ids_cultural_inheritors={ids_cultural_inheritors}&start_date_time={start_date_time}&status={status}&is_cultural_inheritor={is_cultural_inheritor}&profile_pic_urls_heritage_seekers={profile_pic_urls_heritage_seekers}&profile_pic_urls_cultural_inheritors={profile_pic_urls_cultural_inheritors}&has_rated={has_rated}&rating={rating}&feedback={feedback}&rating_id={rating_id}", arguments9, null, new ComposableLambdaHolder(commonAuthScreen4, true, 1438852604), 252);
                // Returns Unit after every route is added. Routes are registered in the order of
                // the calls above, starting with welcome.
                return unit;
        }
    }

    /**
     * General constructor for every tag: obj goes to values and obj2 to items. For tag 0, pass the
     * Placeable array, the Measurable list, the MeasureScope, two IntRefs and the
     * BoxPlacementPolicy. For the route branch, pass the MutableState, Modifier,
     * SharedPreferences, NavHostController, PaddingValues and Context. Tag 1 through this
     * constructor needs the Map first and the List second.
     */
    public AppRoutes(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, byte b) {
        this.state = b;
        this.values = obj;
        this.items = obj2;
        this.first = obj3;
        this.second = obj4;
        this.third = obj5;
        this.fourth = obj6;
    }
}
