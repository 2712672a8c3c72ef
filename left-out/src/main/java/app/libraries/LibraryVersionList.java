/*
 * Turns a set of library versions into one line of "name/version" tokens at construction and keeps
 * it together with the handler that owns the list.
 */
package app.libraries;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionsText;
    public final DelegatingHandler owner;

    public LibraryVersionList(Set<LibraryVersion> versions, DelegatingHandler owner) {
        this.versionsText = joinVersions(versions);
        this.owner = owner;
    }

    /**
     * Entries come out in the set's iteration order, so a LinkedHashSet keeps insertion order;
     * {a/1, b/2} gives "a/1 b/2".
     */
    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            sb.append(version.libraryName);
            sb.append('/');
            sb.append(version.version);
            // The space goes only between entries, so there is no trailing blank and an empty set
            // yields an empty string.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
