/* Tells whether a picked file path is usable: not null, not the text "null" and not blank. */
package util;

public final class FileCheck {
    private FileCheck() {
    }

    public static boolean check(String path) {
        return path != null && !path.equals("null") && !path.trim().equals("");
    }
}
