/*
 * Dagger factory that exposes VersionService: get passes the stored module to
 * provideVersionService, which calls createVersionService and rejects a null result.
 */
package app.version;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionApiModuleFactory implements Factory<VersionService> {
    public final VersionApiModule moduleProvider;

    public VersionApiModuleFactory(VersionApiModule moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static VersionApiModuleFactory create(VersionApiModule moduleProvider) {
        return new VersionApiModuleFactory(moduleProvider);
    }

    public static VersionService provideVersionService(VersionApiModule module) {
        VersionService it = module.createVersionService();
        // Dagger's check throws NullPointerException when the provides method returns null, so
        // callers never receive null.
        Preconditions.checkNotNullFromProvides(it);
        return it;
    }

    @Override
    public VersionService get() {
        return provideVersionService(moduleProvider);
    }
}
