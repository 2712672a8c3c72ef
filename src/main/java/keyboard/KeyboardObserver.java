/*
 * Watches the soft keyboard for the editor's key popup; there is one, shared instance. The editor
 * only makes sure it exists when it pauses and resumes.
 */
package keyboard;

public final class KeyboardObserver {
    public static final KeyboardObserver instance = new KeyboardObserver();

    private KeyboardObserver() {
    }
}
