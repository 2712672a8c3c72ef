/*
 * Wraps a delegate provider and forwards get to it. Consumers can also register for the delegate:
 * while delegate is still the PENDING marker, new listeners are chained onto the stored one;
 * otherwise they are called at once.
 */
package di.provider;

import app.collage.EventDbOperation;
import handlers.Sentinel;
import inject.Consumer;
import inject.Provider;

public final class DelegatingProvider implements Provider {

  public static final Sentinel SENTINEL_FACTORY = new Sentinel(4);
  public static final ArtViewHolder PENDING = new ArtViewHolder(1);

  public volatile Provider delegate;
  public Consumer listener;

  public DelegatingProvider(Sentinel sentinel, Provider delegate) {
    this.listener = sentinel;
    this.delegate = delegate;
  }

  /** Hands the delegate to the listener now if it is set, otherwise combines the listener with the pending one. */
  public final void addListener(Consumer listener) {
    Provider local = this.delegate;
    if (local != PENDING) {
      listener.accept(local);
      return;
    }
    Provider ready;
    synchronized (this) {
      // Re-read under the lock, because the volatile delegate may change between the unlocked
      // check and here.
      local = this.delegate;
      if (local != PENDING) {
        ready = local;
      } else {
        Consumer existingListener = this.listener;
        this.listener = new EventDbOperation(existingListener, 1, listener);
        ready = null;
      }
    }
    // The listener runs outside the synchronized block, so a slow consumer does not hold the lock
    // that other registering threads need.
    if (ready != null) {
      listener.accept(local);
    }
  }

  @Override
  public Object get() {
    return this.delegate.get();
  }
}
