/*
 * Renders one of two navigation destinations, chosen by the constructor overload through the byte
 * field rethrow. Variant 0 clears mutableFlag, rebuilds a UserProfile from the back stack entry's
 * argument bundle with a fallback for each missing value, and shows it with
 * CollectionUtilsKt.showProfile. The other variant sets mutableFlag and shows EditScreenKt.show.
 * Both pad the given Modifier at the bottom by the PaddingValues' bottom inset and keep their
 * callbacks in composer slots, rebuilding them only when navController or context changes. Each
 * rememberedValue call reads the next slot, so the remember blocks must run in the same order on
 * every composition.
 */
package app.ui;

import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class ProfileSaveAction implements ActionHandler {
    public final MutableState mutableFlag;
    public final Context context;
    public final byte rethrow;
    public final NavHostController navController;
    public final Modifier profilePictureUri;
    public final PaddingValues profilePrice;

    public ProfileSaveAction(MutableState mutableFlag, Modifier profilePictureUri, PaddingValues profilePrice, NavHostController navController, Context context) {
        // The overload that takes context last builds the edit-screen variant.
        this.rethrow = 1;
        this.mutableFlag = mutableFlag;
        this.profilePictureUri = profilePictureUri;
        this.profilePrice = profilePrice;
        this.navController = navController;
        this.context = context;
    }

    public ProfileSaveAction(MutableState mutableFlag, Context context, Modifier profilePictureUri, PaddingValues profilePrice, NavHostController navController) {
        // The overload that takes context second builds the profile variant.
        this.rethrow = 0;
        this.mutableFlag = mutableFlag;
        this.context = context;
        this.profilePictureUri = profilePictureUri;
        this.profilePrice = profilePrice;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.rethrow) {
            case 0: {
                // The second argument is the NavBackStackEntry and the third the composer; the
                // first and fourth are not read.
                SeminarArgs seminarDetailsArgs = new SeminarArgs((NavBackStackEntry) obj2);
                Composer composer = (Composer) obj3;
                this.mutableFlag.setValue(false);
                SeminarArgs.Arguments seminarDetailsRepo = seminarDetailsArgs.holder;
                BaseBundle picBundle = seminarDetailsRepo.getArguments();
                String profilePic;
                // A missing bundle or key gives an empty picture string, whereas the intro audio
                // and video below stay null.
                if (picBundle == null || (profilePic = picBundle.getString("profile_pic")) == null) {
                    profilePic = "";
                }
                BaseBundle audioBundle = seminarDetailsRepo.getArguments();
                String introAudio = audioBundle != null ? audioBundle.getString("intro_audio") : null;
                BaseBundle videoBundle = seminarDetailsRepo.getArguments();
                String introVideo = videoBundle != null ? videoBundle.getString("intro_video") : null;
                BaseBundle idBundle = seminarDetailsRepo.getArguments();
                // -1 appears only when there is no bundle; with a bundle but no id key,
                // Bundle.getInt returns 0.
                int id = idBundle != null ? idBundle.getInt("id") : -1;
                BaseBundle userNameBundle = seminarDetailsRepo.getArguments();
                // String.valueOf turns a missing name into the four-letter text "null" rather than
                // a null reference; the next few text fields behave the same way.
                String userName = String.valueOf(userNameBundle != null ? userNameBundle.getString("user_name") : null);
                BaseBundle displayedBundle = seminarDetailsRepo.getArguments();
                String nameDisplayed = String.valueOf(displayedBundle != null ? displayedBundle.getString("name_displayed") : null);
                BaseBundle wordsBundle = seminarDetailsRepo.getArguments();
                String wordsToHeritageSeekers = String.valueOf(wordsBundle != null ? wordsBundle.getString("words_to_heritage_seekers") : null);
                BaseBundle accentBundle = seminarDetailsRepo.getArguments();
                String accentLabel = String.valueOf(accentBundle != null ? accentBundle.getString("accent") : null);
                // When AccentLookup returns null the accent falls back to GYEONG_GI.
                Accent foundAccent = AccentLookup.find(this.context, accentLabel);
                Accent accent = foundAccent == null ? Accent.GYEONG_GI : foundAccent;
                BaseBundle priceBundle = seminarDetailsRepo.getArguments();
                // Price defaults to 0 both when there is no bundle and when the key is missing.
                int price = priceBundle != null ? priceBundle.getInt("price") : 0;
                BaseBundle genderBundle = seminarDetailsRepo.getArguments();
                String genderLabel = genderBundle != null ? genderBundle.getString("gender") : null;
                // Find the gender whose label matches, ignoring case
                EnumEntryList genders = Gender.ENTRIES;
                EntryIterator genderIterator = new EntryIterator(genders, (byte) 0);
                Object candidate;
                Object match;
                // Walks Gender.ENTRIES and stops at the first label that is equal ignoring case;
                // equalsIgnoreCase(null) is false, so a missing gender runs to the end, finds no
                // match and becomes PREFER_NOT_TO_SAY.
                do {
                    if (!genderIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = candidate = genderIterator.next();
                } while (!((Gender) candidate).label.equalsIgnoreCase(genderLabel));
                Gender foundGender = (Gender) match;
                Gender gender = foundGender == null ? Gender.PREFER_NOT_TO_SAY : foundGender;
                BaseBundle userIdBundle = seminarDetailsRepo.getArguments();
                int userId = userIdBundle != null ? userIdBundle.getInt("user_id") : -1;
                UserProfile profile = new UserProfile(id, nameDisplayed, userId, userName, profilePic, introAudio,
                        introVideo, wordsToHeritageSeekers, accent, price, gender, null);
                Modifier profileSaveDelegate = LinearInterpolation.withPadding(this.profilePictureUri, 0.0f, 0.0f, 0.0f, ComposeJoins.bottom(this.profilePrice), 7);
                boolean hChanged = composer.changed(this.navController);
                Object nextSlot = composer.rememberedValue();
                // The callback is rebuilt when navController changed or the slot is still empty,
                // then stored back so later compositions reuse the same instance.
                if (hChanged || nextSlot == EmptySlot.VALUE) {
                    nextSlot = new LessonClickAction(this.navController, (byte) 11);
                    composer.updateRememberedValue(nextSlot);
                }
                ButtonContent profileSourceTrips = (ButtonContent) nextSlot;
                boolean hChanged2 = composer.changed(this.navController);
                Object nextSlot2 = composer.rememberedValue();
                if (hChanged2 || nextSlot2 == EmptySlot.VALUE) {
                    nextSlot2 = new NavigationCallback(this.navController, (byte) 1);
                    composer.updateRememberedValue(nextSlot2);
                }
                TwoArgCallback onDeleteSeminar = (TwoArgCallback) nextSlot2;
                boolean hChanged3 = composer.changed(this.navController);
                Object nextSlot3 = composer.rememberedValue();
                if (hChanged3 || nextSlot3 == EmptySlot.VALUE) {
                    nextSlot3 = new NavigationCallback(this.navController, (byte) 2);
                    composer.updateRememberedValue(nextSlot3);
                }
                // The profile's report: report_violation of this mentor.
                boolean reportChanged = composer.changed(this.context) | composer.changed(this.navController);
                Object reportSlot = composer.rememberedValue();
                if (reportChanged || reportSlot == EmptySlot.VALUE) {
                    reportSlot = new ContextCallback(this.context, this.navController, (byte) 1);
                    composer.updateRememberedValue(reportSlot);
                }
                // Passes the padded modifier, the three navigation callbacks, the profile and the
                // report callback; the fourth argument is null.
                CollectionUtilsKt.showProfile(profileSaveDelegate, profileSourceTrips, profile, null, onDeleteSeminar, (TwoArgCallback) nextSlot3, (UiAction) reportSlot, composer, 0);
                return UnitResult.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj3;
                // This variant sets mutableFlag to true and the profile variant sets it to false,
                // so the shared flag tells which of the two was composed last.
                this.mutableFlag.setValue(true);
                Modifier editProfileDelegate = LinearInterpolation.withPadding(this.profilePictureUri, 0.0f, 0.0f, 0.0f, ComposeJoins.bottom(this.profilePrice), 7);
                boolean hChanged4 = composer.changed(this.navController);
                Object nextSlot4 = composer.rememberedValue();
                if (hChanged4 || nextSlot4 == EmptySlot.VALUE) {
                    nextSlot4 = new ClickCallbackAction(this.navController, (byte) 0);
                    composer.updateRememberedValue(nextSlot4);
                }
                ClickAction onBackPressed = (ClickAction) nextSlot4;
                // Both changed calls run here too, keeping the number of slots used the same on
                // every composition.
                boolean hChanged5 = composer.changed(this.context) | composer.changed(this.navController);
                Object nextSlot5 = composer.rememberedValue();
                if (hChanged5 || nextSlot5 == EmptySlot.VALUE) {
                    nextSlot5 = new ContextClickAction(this.context, this.navController, (byte) 1);
                    composer.updateRememberedValue(nextSlot5);
                }
                EditScreenKt.show(editProfileDelegate, null, onBackPressed, (ClickAction) nextSlot5, composer, 0);
                return UnitResult.INSTANCE;
            }
        }
    }
}
