package app.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The base of the app's view models that need the Application (lifecycle's AndroidViewModel under
 * the name the sources use).
 */
public abstract class AppViewModel extends AndroidViewModel {
    public AppViewModel(Application application) {
        super(application);
    }
}
