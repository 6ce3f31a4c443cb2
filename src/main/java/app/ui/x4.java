package app.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** ViewModelFactory under the minified name ChatScreens calls it by: the same kinds. */
public final class x4 implements ViewModelProvider.Factory {
    private final ViewModelFactory factory;

    public x4(Application application, byte kind) {
        factory = new ViewModelFactory(application, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) factory.create(cls);
    }
}
