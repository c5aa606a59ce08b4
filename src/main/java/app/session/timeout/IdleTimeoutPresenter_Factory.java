/*
 * Dagger factory for IdleTimeoutPresenter, which has no dependencies: create returns the one
 * shared factory from InstanceHolder, while get and newInstance build a new presenter on every
 * call.
 */
package app.session.timeout;

import dagger.internal.Factory;

public final class IdleTimeoutPresenter_Factory implements Factory<IdleTimeoutPresenter> {
  public static IdleTimeoutPresenter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static IdleTimeoutPresenter newInstance() {
    return new IdleTimeoutPresenter();
  }

  @Override
  public IdleTimeoutPresenter get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    public static final IdleTimeoutPresenter_Factory INSTANCE = new IdleTimeoutPresenter_Factory();

    public static IdleTimeoutPresenter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
