/*
 * Lazily computes one value from the delegate using double-checked locking and caches it;
 * UNINITIALIZED, not null, marks the empty state, so a null result is cached too.
 */
package di.provider;

import inject.Provider;

public final class SingletonProvider implements Provider {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object value = UNINITIALIZED;

  public SingletonProvider(Provider delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    Object local = this.value;
    if (local == UNINITIALIZED) {
      synchronized (this) {
        local = this.value;
        if (local == UNINITIALIZED) {
          this.value = local = delegate.get();
          delegate = null;
        }
      }
    }
    return local;
  }
}
