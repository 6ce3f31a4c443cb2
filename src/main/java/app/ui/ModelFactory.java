package app.ui;

import androidx.lifecycle.ViewModelProvider;

/** A view-model factory (lifecycle's ViewModelProvider.Factory) of the app's own. */
public interface ModelFactory extends ViewModelProvider.Factory {
}
