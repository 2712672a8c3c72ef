/*
 * Builds a concurrent set on the first get, holding one value from each pending provider, then
 * drops the providers; later calls return a read-only view of that same set.
 */
package di.provider;

import inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SetProvider implements Provider {

  public volatile Set pendingProviders;
  public volatile Set values;

  @Override
  public Object get() {
    if (this.values == null) {
      synchronized (this) {
        if (this.values == null) {
          Set newValues = Collections.newSetFromMap(new ConcurrentHashMap<>());
          synchronized (this) {
            for (Provider provider : (Set<Provider>) pendingProviders) {
              newValues.add(provider.get());
            }
            pendingProviders = null;
            this.values = newValues;
          }
        }
      }
    }
    // Callers only get an unmodifiable wrapper, so elements are added only inside this class.
    return Collections.unmodifiableSet(this.values);
  }
}
