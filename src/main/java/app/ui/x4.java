package app.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtaza.data.database.KoreanChineseAppDatabase;

/**
 * The view-model factory the consultation list obtains its ProfileViewModel by, under the name
 * ChatScreens calls it: ViewModelFactory's kind 4 (the kind the list asks for), from the same
 * providers; also its kind 1, the apply form's MediaViewModel (FormScreen). It stands in for ViewModelFactory until that class compiles (it waits for the other
 * areas' view models); then ChatScreens's `new x4(application, (byte) 4)` becomes
 * `new ViewModelFactory(application, (byte) 4)` and this class goes.
 */
public final class x4 implements ViewModelProvider.Factory {
    public final Application application;
    public final byte kind;

    public x4(Application application, byte kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        if (kind == 1 && cls.isAssignableFrom(MediaViewModel.class)) {
            // The apply form's view model, from ViewModelFactory's kind 1 providers.
            return (T) new MediaViewModel(application, ((com.galtaza.MyApp) application).getSettingsManager(),
                    AudioProviders.mediaRepository.getValue(), SettingsProviders.settingsSource.getValue(),
                    SessionProviders.sessionSource.getValue());
        }
        if (kind != 4 || !cls.isAssignableFrom(ProfileViewModel.class)) {
            throw new IllegalStateException("Unknown ViewModel class");
        }
        return (T) new ProfileViewModel(application, KoreanChineseAppDatabase.lock.getInstance(application).getDao(),
                ProfileProviders.profileRepository.getValue(), ImageProviders.profileSource.getValue());
    }
}
