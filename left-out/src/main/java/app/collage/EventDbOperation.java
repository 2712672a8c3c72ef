/*
 * Holds the library-internal members of app/collage/EventDbOperation, which R8 merged into the
 * home screen's in-app review callback: c() (gms-tasks completion forwarding), a() and f() (the
 * datatransport runtime's SQLiteEventStore loading events with their metadata, deleting events,
 * recording payload errors), d() (firebase-common Deferred provider) and e() (firebase-common
 * LibraryVersionComponent: target/min sdk, form factor, installer). Moved verbatim; the live
 * class keeps the review callback.
 */
package app.collage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class EventDbOperation implements
        i3.a_2,
        k1.e_2,
        L2.e_2,
        w1.b_2,
        v1.f {
    @Override
    public void c(Exception e) {
        final b2.i_2 owner = (b2.i_2) this.owner;
        if (e != null) {
            owner.b(e);
        } else {
            owner.c((Q2.a_2) data);
        }
    }

    @Override
    public Object a(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The t1.b_2 callback fills arrayList as the events cursor is read, capped by the row
        // limit store.n.b; when c returns no context id, the list stays empty.
        final v1.h_2 store = (v1.h_2) this.owner;
        final ArrayList arrayList = new ArrayList();
        final n1.j_2 transportContext = (n1.j_2) this.data;
        Long contextId = v1.h_2.c(database, transportContext);
        if (contextId != null) {
            v1.h_2.m(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.n.b)), new t1.b_2(store, arrayList, transportContext, 2));
        }
        Map hashMap = new HashMap();
        // Builds a comma-separated id list, so events 5 and 7 give event_id IN (5,7); with no
        // events the list is empty and the query still runs.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            stringBuilder.append(((v1.b_2) arrayList.get(i)).a);
            if (i < arrayList.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null);
        // The cursor is closed in finally, so an exception while reading rows does not leave it
        // open.
        try {
            // Group the metadata rows by event id
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Several rows for the same event id, read from column 0, are collected into one
                // set.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new v1.g_2(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Each event that has metadata is rebuilt from the builder returned by event.c.c(), with
        // every name and value pair added, and is written back at the same position, which keeps
        // the list order. Events without metadata stay as they were loaded.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            v1.b_2 event = (v1.b_2) listIterator.next();
            if (hashMap.containsKey(event.a)) {
                F1.f eventBuilder = event.c.c();
                Set<v1.g_2> set = (Set) hashMap.get(event.a);
                for (v1.g_2 metadata : set) {
                    eventBuilder.a(metadata.a, metadata.b);
                }
                listIterator.set(new v1.b_2(event.a, event.b, eventBuilder.d()));
            }
        }
        return arrayList;
    }

    @Override
    public Object f() {
        switch (this.kind) {
            case 4:
                v1.h_2 store = (v1.h_2) ((u1.i_2) this.owner).c;
                store.getClass();
                Iterable<Long> iterable = (Iterable) this.data;
                // An empty id collection skips the statement, so a DELETE with an empty list is
                // never compiled.
                if (iterable.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + v1.h_2.l(iterable);
                    store.b().compileStatement(str).execute();
                }
                break;
            default:
                u1.i_2 source = (u1.i_2) this.owner;
                source.getClass();
                // Each map entry is recorded with its integer value and string key, and every
                // entry is tagged r1.c.INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.data).entrySet()) {
                    ((v1.h_2) source.i).j(((Integer) entry.getValue()).intValue(), r1.c.INVALID_PAYLOD, (String) entry.getKey());
                }
                break;
        }
        return null;
    }

    /**
     * Passes the provider to owner first, then to data.
     */
    @Override
    public void d(i3.b_2 provider) {
        ((i3.a_2) this.owner).d(provider);
        ((i3.a_2) this.data).d(provider);
    }

    @Override
    public Object e(L2.s_2 container) {
        Context context = (Context) container.a(Context.class);
        String str = (String) this.owner;
        String value = "";
        // The k field of data chooses the value. It stays empty when the application info or
        // installer name is missing, or when none of the listed features is present. Features are
        // checked in order, so a device reporting both television and watch features yields tv.
        switch (((H2.f) this.data).k) {
            case 0:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    value = String.valueOf(applicationInfo.targetSdkVersion);
                }
                break;
            case 1:
                ApplicationInfo appInfo = context.getApplicationInfo();
                if (appInfo != null) {
                    value = String.valueOf(appInfo.minSdkVersion);
                }
                break;
            case 2:
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                }
                break;
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    value = FirebaseCommonRegistrar.a(installerPackageName);
                }
                break;
        }
        return new o3.a_2(str, value);
    }
}
