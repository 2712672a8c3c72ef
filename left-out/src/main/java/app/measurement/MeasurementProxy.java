/*
 * Implements MeasurementApi by forwarding every call to the g0_2 delegate: each method wraps its
 * arguments in a task object (S_2, T_2, U_2, V_2, W_2, Y_2 or Z_2) and hands it to delegate.b.
 * Submit and send methods return right after that hand-off. Fetch methods also create a fresh E,
 * pass it inside the task, then call result.b with a number that differs per method (50, 500, 5000
 * or 10000) and give what comes back, with the expected class, to E.d. Only the delegate reference
 * is kept here, and generateId also changes the delegate's counter d.
 */
package app.measurement;

import app.analytics.MeasurementApi;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.E;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.g0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementProxy implements MeasurementApi {
    public final g0_2 delegate;

    public MeasurementProxy(g0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String fetchQuickString() {
        g0_2 delegate = this.delegate;
        E result = new E();
        // Y_2 gets the selector 1 here; the other string fetches and generateId build the same
        // task with 0, 2, 3 and 4.
        delegate.b(new Y_2(delegate, result, 1));
        // This is the only fetch given 50, while the other string fetches pass 500. A null from
        // E.d is returned as it is, so callers must accept null.
        return (String) E.d(result.b(50L), String.class);
    }

    @Override
    public final String fetchTertiaryString() {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new Y_2(delegate, result, 4));
        return (String) E.d(result.b(500L), String.class);
    }

    @Override
    public final void submitString(String value) {
        g0_2 delegate = this.delegate;
        // W_2 gets the selector 0 here; submitOtherString sends the same shape with 1.
        delegate.b(new W_2(delegate, value, 0));
    }

    @Override
    public final Map fetchPropertyMap(String first, String second, boolean flag) {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new Z_2(delegate, first, second, flag, result));
        BaseBundle bundle = result.b(5000L);
        // A null bundle and an empty one both give the shared immutable empty map rather than a
        // new one.
        if (bundle == null || bundle.size() == 0) {
            return Collections.EMPTY_MAP;
        }
        // Sized to the bundle, but entries of other types such as Integer or Boolean are dropped,
        // so the map can be smaller than the bundle, or even empty when the bundle was not.
        HashMap map = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object obj = bundle.get(key);
            // Only Double, Long and String values are passed on
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                map.put(key, obj);
            }
        }
        return map;
    }

    @Override
    public final void submitOtherString(String value) {
        g0_2 delegate = this.delegate;
        delegate.b(new W_2(delegate, value, 1));
    }

    @Override
    public final int fetchLimit(String value) {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new V_2(delegate, value, result, 1));
        Integer num = (Integer) E.d(result.b(10000L), Integer.class);
        // 25 is the fallback when no Integer comes back; any Integer returned, including 0 or a
        // negative one, is passed through unchanged.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final String fetchSecondaryString() {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new Y_2(delegate, result, 3));
        return (String) E.d(result.b(500L), String.class);
    }

    @Override
    public final void submitBundle(Bundle bundle) {
        g0_2 delegate = this.delegate;
        delegate.b(new S_2(delegate, bundle, 0));
    }

    @Override
    public final void sendBundle(String first, String second, Bundle bundle) {
        g0_2 delegate = this.delegate;
        // T_2 gets the selector 0 here, while sendOtherBundle passes the same arguments with 1.
        delegate.b(new T_2(delegate, first, second, bundle, 0));
    }

    @Override
    public final void sendOtherBundle(String first, String second, Bundle bundle) {
        g0_2 delegate = this.delegate;
        delegate.b(new T_2(delegate, first, second, bundle, 1));
    }

    @Override
    public final long generateId() {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new Y_2(delegate, result, 2));
        Long id = (Long) E.d(result.b(500L), Long.class);
        if (id == null) {
            // No answer in time: build an id from a fresh random value and the delegate's counter
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++delegate.d;
        }
        return id.longValue();
    }

    @Override
    public final String fetchPrimaryString() {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new Y_2(delegate, result, 0));
        return (String) E.d(result.b(500L), String.class);
    }

    @Override
    public final List fetchList(String first, String second) {
        g0_2 delegate = this.delegate;
        E result = new E();
        delegate.b(new U_2(delegate, first, second, result));
        List list = (List) E.d(result.b(5000L), List.class);
        // A null list becomes the shared immutable empty list, so this method never returns null.
        return list == null ? Collections.EMPTY_LIST : list;
    }
}
