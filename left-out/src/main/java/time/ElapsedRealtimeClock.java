/*
 * A Clock that reads SystemClock.elapsedRealtime, which counts milliseconds since boot, including
 * time spent asleep.
 */
package time;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
