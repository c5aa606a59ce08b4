/*
 * Dagger factory that builds a LogoutManager from five providers. create only wraps the providers,
 * and get resolves all five again on each call and hands the values to newInstance, which calls
 * the LogoutManager constructor. Each get therefore makes a new LogoutManager, though the objects
 * it is given may be shared if their providers return shared instances.
 */
package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.tenantname.managers.AvatarManager;

import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces LogoutManager, as the Factory type argument shows.
 */
public final class AvatarScreenFactory implements Factory<LogoutManager> {
    public final Provider<SessionManager> sessionProvider;
    public final Provider<AvatarManager> avatarManagerProvider;
    public final Provider<StorageHelper> repositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<NotificationHelper> appStateProvider;

    /**
     * Keeps the providers unresolved; nothing is fetched until get runs.
     */
    public AvatarScreenFactory(Provider<SessionManager> sessionProvider,
                               Provider<AvatarManager> avatarManagerProvider,
                               Provider<StorageHelper> repositoryProvider,
                               Provider<Context> contextProvider,
                               Provider<NotificationHelper> appStateProvider) {
        this.sessionProvider = sessionProvider;
        this.avatarManagerProvider = avatarManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.appStateProvider = appStateProvider;
    }

    /**
     * Static entry point for generated component code; same as calling the constructor.
     */
    public static AvatarScreenFactory create(Provider<SessionManager> sessionProvider,
                                            Provider<AvatarManager> avatarManagerProvider,
                                            Provider<StorageHelper> repositoryProvider,
                                            Provider<Context> contextProvider,
                                            Provider<NotificationHelper> appStateProvider) {
        return new AvatarScreenFactory(sessionProvider, avatarManagerProvider, repositoryProvider, contextProvider, appStateProvider);
    }

    /**
     * Skips the providers and uses values that are already resolved; the argument order must match
     * the LogoutManager constructor.
     */
    public static LogoutManager newInstance(SessionManager sessionManager,
                                            AvatarManager avatarManager,
                                            StorageHelper repository,
                                            Context context,
                                            NotificationHelper appState) {
        return new LogoutManager(sessionManager, avatarManager, repository, context, appState);
    }

    @Override // javax.inject.Provider
    public LogoutManager get() {
        // Resolves the providers in constructor order: session, avatar manager, storage, context,
        // notification helper.
        return newInstance(this.sessionProvider.get(), this.avatarManagerProvider.get(), this.repositoryProvider.get(), this.contextProvider.get(), this.appStateProvider.get());
    }
}
