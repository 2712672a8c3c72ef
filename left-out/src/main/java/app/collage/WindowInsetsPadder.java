/*
 * Holds the library-internal member of app/collage/WindowInsetsPadder: f(), the retry callback of
 * the datatransport runtime's Uploader (SynchronizationGuard.CriticalSection), which R8 merged into
 * the home screen's insets listener. Moved verbatim; the live class keeps the insets listener.
 */
package app.collage;

public final class WindowInsetsPadder implements w1.b_2 {
  @Override
  public Object f() {
    // The stored int is passed plus one, so a padding of 4 gives 5.
    int initialLastEventId = this.padding + 1;
    ((u1.i_2) this.home).d.a((n1.j_2) this.target, initialLastEventId, false);
    return null;
  }
}
