/*
 * Factory action whose kind byte selects what execute returns. Some kinds look up a service in the
 * primary or secondary ServiceLocator. Others create a new state holder with an initial value of
 * false, an empty string or AuthScreenMode.LOGIN. Kind 18 returns a DelayHolder, kind 19 returns
 * null, and the rest return Unit. Each call performs a fresh lookup or creates a fresh state
 * holder.
 */
package app.ui;

import app.ui.LazyServiceProviderNames.DelayHolder;
import app.ui.LazyServiceProviderNames.Delays;
import kotlin.Unit;

public final class LazyServiceProvider implements ButtonContent {

    public final byte kind;

    public LazyServiceProvider(byte b) {
        this.kind = b;
    }

    @Override
    public final Object execute() {
        // Only the service lookups break out of the switch; every other kind returns directly, so
        // this value is only ever a located service.
        Object authManager = null;

        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // KeyStoreService, CatalogService and ContentService come from the secondary
                // locator; the other services come from the primary one.
                authManager = ServiceLocator.secondary().get(KeyStoreService.class);
                break;
            case 3:
                return Unit.INSTANCE;
            case 4:
                authManager = ServiceLocator.primary().get(AppConfigService.class);
                break;
            case 5:
                return ResultUtils.stateOf(Boolean.FALSE);
            case 6:
                authManager = ServiceLocator.primary().get(AuthApi.class);
                break;
            case 7:
                authManager = ServiceLocator.primary().get(AuthService.class);
                break;
            case 8:
                authManager = ServiceLocator.primary().get(SyncService.class);
                break;
            case 9:
                authManager = ServiceLocator.primary().get(RecordService.class);
                break;
            case 10:
                authManager = ServiceLocator.primary().get(SessionApi.class);
                break;
            case 11:
                return ResultUtils.stateOf(AuthScreenMode.LOGIN);
            case 12:
                return ResultUtils.stateOf("");
            case 13:
                return ResultUtils.stateOf("");
            case 14:
                return ResultUtils.stateOf("");
            case 15:
                return ResultUtils.stateOf("");
            case 16:
            // Kinds 16 and 17 share one branch and each get their own new false state.
            case 17:
                return ResultUtils.stateOf(Boolean.FALSE);
            case 18:
                // Wraps whatever Delays.get yields for this fixed key.
                return new DelayHolder(Delays.get(1308617531));
            case 19:
                // Kind 19 yields null, so callers using this kind must handle a null result.
                return null;
            case 20:
                authManager = ServiceLocator.secondary().get(CatalogService.class);
                break;
            case 21:
                authManager = ServiceLocator.secondary().get(ContentService.class);
                break;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return ResultUtils.stateOf("");
            default:
                // Kinds with no case of their own fall back to Unit, as kinds 0, 1, 3 and 22 do.
                return Unit.INSTANCE;
        }

        return authManager;
    }
}
