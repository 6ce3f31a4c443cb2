/*
 * Builds one ViewModel type per factory, chosen by the byte kind given at construction, and wires
 * it from the Application, a database DAO, provider-supplied services and the app's
 * SettingsManager. Both create overloads end in create(Class), where each kind checks that the
 * requested class accepts its own type, gathers that type's dependencies and constructs it, and
 * otherwise calls IllegalStateHandler.fail with Unknown ViewModel class.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import io.agora.chat.ChatClient;

import com.galtaza.MyApp;
import com.galtaza.data.database.KoreanChineseAppDatabase;

public final class ViewModelFactory implements ModelFactory {
    /**
     * Kinds 0 to 9 each map to one ViewModel type; any other value builds a SpeechViewModel.
     */
    public final byte kind;
    /**
     * Must be a MyApp instance for the kinds that read the settings manager, since those branches
     * cast it.
     */
    public final Application application;

    public ViewModelFactory(Application application, byte kind) {
        this.kind = kind;
        this.application = application;
    }

    /**
     * The check is cls.isAssignableFrom(target), so it passes when cls is the target type or one
     * of its supertypes; asking for ViewModel.class itself would therefore succeed for every kind.
     * A null cls throws NullPointerException before the switch. Nothing is cached, so each call
     * constructs a new ViewModel.
     */
    @Override // app.ui.ModelFactory
    public final ViewModel create(Class cls) {
        // The database instance comes from this shared lock whenever a branch needs its DAO; the
        // lock is read even for kinds that never use it.
        DatabaseLock databaseLock = KoreanChineseAppDatabase.lock;
        Application application = this.application;
        // Stays null on the mismatch path, which ends in IllegalStateHandler.fail.
        ViewModel viewModel = null;
        cls.getClass();
        switch (this.kind) {
            case 0:
                if (cls.isAssignableFrom(LogoutHandler.class)) {
                    // Kind 0 builds LogoutHandler from the DAO, the settings manager and a new
                    // PreferencesHolder.
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    SettingsManager settingsManager = ((MyApp) application).getSettingsManager();
                    PreferencesHolder preferencesHolder = new PreferencesHolder(application);
                    viewModel = new LogoutHandler(application, dao, settingsManager, preferencesHolder);
                } else {
                    // fail receives the same message for every kind, so the text alone does not
                    // tell which factory kind rejected the class.
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 1:
                // Kind 1 builds MediaViewModel from the media repository, settings source, session
                // source and settings manager.
                if (cls.isAssignableFrom(MediaViewModel.class)) {
                    // Each provider value is null-checked through getClass before its cast, so an
                    // unset provider throws NullPointerException instead of passing null to the
                    // constructor.
                    Object value = AudioProviders.mediaRepository.getValue();
                    value.getClass();
                    MediaRepository mediaRepository = (MediaRepository) value;
                    Object value2 = SettingsProviders.settingsSource.getValue();
                    value2.getClass();
                    SettingsSource settingsSource = (SettingsSource) value2;
                    Object value3 = SessionProviders.sessionSource.getValue();
                    value3.getClass();
                    SessionSource sessionSource = (SessionSource) value3;
                    SettingsManager settingsManager = ((MyApp) application).getSettingsManager();
                    viewModel = new MediaViewModel(application, settingsManager, mediaRepository, settingsSource, sessionSource);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 2:
                // Kind 2 needs the most inputs: auth API, chat client, DAO, settings and session
                // sources, chat config, preferences and settings manager, all resolved before the
                // constructor runs.
                if (cls.isAssignableFrom(AuthContext.class)) {
                    Object value = ServiceProviders.authApi.getValue();
                    value.getClass();
                    AuthApi authApi = (AuthApi) value;
                    Object value2 = ServiceProviders.chatClient.getValue();
                    value2.getClass();
                    ChatClient chatClient = (ChatClient) value2;
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    Object value3 = SettingsProviders.settingsSource.getValue();
                    value3.getClass();
                    SettingsSource settingsSource = (SettingsSource) value3;
                    Object value4 = SessionProviders.sessionSource.getValue();
                    value4.getClass();
                    SessionSource sessionSource = (SessionSource) value4;
                    Object value5 = ContextProviders.chatConfig.getValue();
                    value5.getClass();
                    ChatConfig chatConfig = (ChatConfig) value5;
                    PreferencesHolder preferencesHolder = new PreferencesHolder(application);
                    // The cast result is passed as the application here, so a non-MyApp
                    // application fails with ClassCastException before the ViewModel is built.
                    MyApp app = (MyApp) application;
                    SettingsManager settingsManager = app.getSettingsManager();
                    viewModel = new AuthContext(app, authApi, chatClient, dao, settingsManager, settingsSource, sessionSource, preferencesHolder, chatConfig);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 3:
                // Kind 3 pairs the transcription API with the DAO.
                if (cls.isAssignableFrom(TranscriptionFetcher.class)) {
                    Object value = TranscriptionProviders.transcriptionApi.getValue();
                    value.getClass();
                    TranscriptionApi transcriptionApi = (TranscriptionApi) value;
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    viewModel = new TranscriptionFetcher(application, transcriptionApi, dao);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 4:
                // Kind 4 combines the profile repository, the profile source from ImageProviders
                // and the DAO.
                if (cls.isAssignableFrom(ProfileViewModel.class)) {
                    Object value = ProfileProviders.profileRepository.getValue();
                    value.getClass();
                    ProfileRepository profileRepository = (ProfileRepository) value;
                    Object value2 = ImageProviders.profileSource.getValue();
                    value2.getClass();
                    ProfileSource profileSource = (ProfileSource) value2;
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    viewModel = new ProfileViewModel(application, dao, profileRepository, profileSource);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 5:
                // Kind 5 needs only the article list API besides the application.
                if (cls.isAssignableFrom(ArticleSyncer.class)) {
                    Object value = ArticleProviders.articleListApi.getValue();
                    value.getClass();
                    ArticleListApi articleListApi = (ArticleListApi) value;
                    viewModel = new ArticleSyncer(application, articleListApi);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 6:
                // Kind 6 resolves input config, state config and locale source before fetching the
                // DAO.
                if (cls.isAssignableFrom(InputState.class)) {
                    Object value = InputProviders.inputConfig.getValue();
                    value.getClass();
                    InputConfig inputConfig = (InputConfig) value;
                    Object value2 = StateProviders.stateConfig.getValue();
                    value2.getClass();
                    StateConfig stateConfig = (StateConfig) value2;
                    Object value3 = LocaleProviders.localeSource.getValue();
                    value3.getClass();
                    LocaleSource localeSource = (LocaleSource) value3;
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    viewModel = new InputState(application, inputConfig, stateConfig, localeSource, dao);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 7:
                // Kind 7 builds ResendEmailViewModel from the email sender, account service, a new
                // PreferencesHolder and the settings manager.
                if (cls.isAssignableFrom(ResendEmailViewModel.class)) {
                    Object value = ServiceProviders.emailSender.getValue();
                    value.getClass();
                    EmailSender emailSender = (EmailSender) value;
                    Object value2 = ServiceProviders.accountService.getValue();
                    value2.getClass();
                    AccountService accountService = (AccountService) value2;
                    PreferencesHolder preferencesHolder = new PreferencesHolder(application);
                    MyApp app = (MyApp) application;
                    SettingsManager settingsManager = app.getSettingsManager();
                    viewModel = new ResendEmailViewModel(app, emailSender, accountService, preferencesHolder, settingsManager);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 8:
                // Kind 8 pairs the notification API with the settings manager.
                if (cls.isAssignableFrom(NotificationViewModel.class)) {
                    Object value = NotificationProviders.notificationApi.getValue();
                    value.getClass();
                    NotificationApi notificationApi = (NotificationApi) value;
                    SettingsManager settingsManager = ((MyApp) application).getSettingsManager();
                    viewModel = new NotificationViewModel(application, settingsManager, notificationApi);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            case 9:
                // Kind 9 needs only the DAO and a new PreferencesHolder.
                if (cls.isAssignableFrom(ProfileSyncViewModel.class)) {
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    PreferencesHolder preferencesHolder = new PreferencesHolder(application);
                    viewModel = new ProfileSyncViewModel(application, dao, preferencesHolder);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
            default:
                if (cls.isAssignableFrom(SpeechViewModel.class)) {
                    Object value = VoiceProviders.remoteDataSource.getValue();
                    value.getClass();
                    RemoteDataSource remoteDataSource = (RemoteDataSource) value;
                    ChatLoginState dao = databaseLock.getInstance(application).getDao();
                    // SpeechViewModel takes the remote data source before the application, unlike
                    // the other constructors here.
                    viewModel = new SpeechViewModel(remoteDataSource, application, dao);
                } else {
                    IllegalStateHandler.fail("Unknown ViewModel class");
                }
                return viewModel;
        }
    }

    /**
     * Every kind behaves the same way: creationExtras must be non-null, since getClass on it
     * throws otherwise, but its contents are ignored and the call goes to create(Class).
     */
    @Override // app.ui.ModelFactory
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        switch (this.kind) {
            case 0:
                creationExtras.getClass();
                return create(cls);
            case 1:
                creationExtras.getClass();
                return create(cls);
            case 2:
                creationExtras.getClass();
                return create(cls);
            case 3:
                creationExtras.getClass();
                return create(cls);
            case 4:
                creationExtras.getClass();
                return create(cls);
            case 5:
                creationExtras.getClass();
                return create(cls);
            case 6:
                creationExtras.getClass();
                return create(cls);
            case 7:
                creationExtras.getClass();
                return create(cls);
            case 8:
                creationExtras.getClass();
                return create(cls);
            case 9:
                creationExtras.getClass();
                return create(cls);
            default:
                creationExtras.getClass();
                return create(cls);
        }
    }
}
