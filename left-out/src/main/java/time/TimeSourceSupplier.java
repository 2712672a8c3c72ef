/*
 * A Supplier that creates a new UptimeClock on each get call. InstanceHolder keeps one shared
 * supplier, created when the holder class is first used.
 */
package time;

import inject.Supplier;

public final class TimeSourceSupplier implements Supplier {

    public static final class InstanceHolder {

        public static final TimeSourceSupplier instance = new TimeSourceSupplier();

    }

    @Override
    public Object get() {
        return new UptimeClock();
    }
}
