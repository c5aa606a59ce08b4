/*
 * Builds a new NativeModule on each get. Because it needs no dependencies, create returns one
 * shared factory held in InstanceHolder instead of allocating a new one.
 */
package app.module.nativecontent;

import dagger.internal.Factory;

public final class NativeModuleFactory implements Factory<NativeModule> {
    @Override
    public NativeModule get() {
        return provideInstance();
    }

    public static NativeModule provideInstance() {
        return new NativeModule();
    }

    public static NativeModuleFactory create() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final NativeModuleFactory INSTANCE = new NativeModuleFactory();

        public static NativeModuleFactory getInstance() {
            return INSTANCE;
        }
    }
}
