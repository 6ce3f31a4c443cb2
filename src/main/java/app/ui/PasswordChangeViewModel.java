/*
 * Holds UI state in a MutableStateFlow exposed through an EventChannel wrapper, plus a channel for
 * events. Startup work begins as soon as the constructor runs.
 */
package app.ui;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.app.Application;

public final class PasswordChangeViewModel extends AppViewModel {
    public final Application application;
    public final Channel eventChannel;
    public final Channel events;
    public final MutableStateFlow stateFlow;
    public final EventChannel uiState;

    public final PasswordRepository repository;

    public PasswordChangeViewModel(Application application, PasswordRepository repository) {
        super(application);
        this.application = application;
        this.repository = repository;
        
        MutableStateFlow flow = StateFlowFactory.create(InitialState.INSTANCE);
        this.stateFlow = flow;
        this.uiState = new EventChannel(flow);
        
        // `eventChannel` and `events` refer to the same channel instance.
        Channel channel = ChannelFactory.create(0, 0, null, 7);
        this.eventChannel = channel;
        this.events = channel;

        // The task is launched in the view model's own scope and receives `this`, so it starts
        // before construction returns.
        CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(this), null, null, new ResumableTask(this, null, (byte) 5), 3);
    }
}
