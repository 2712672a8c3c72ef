/*
 * A Supplier that creates a new ElapsedRealtimeClock on each get call. InstanceHolder keeps one
 * shared supplier, created when the holder class is first used.
 */
package time;

import inject.Supplier;

public final class ElapsedTimeSupplier implements Supplier {

    public static final class InstanceHolder {

        public static final ElapsedTimeSupplier instance = new ElapsedTimeSupplier();

    }

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }
}
