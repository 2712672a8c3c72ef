/*
 * Scans every .java file under src/main/java for standalone ten-digit literals that begin with
 * 2131. Each one is resolved through the app's resources, and its resource type is compared with
 * the type that TYPES gives for its type byte. Any literal that does not resolve, or resolves to
 * another type, is collected, and the single assertion lists them all.
 */
package jp.gartenia.android.photo_editor_pro;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every numeric resource id that the Java uses stands in the app's resources with its value and type. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * Keys are bits 16 to 23 of an id. For example, 2131558400 is 0x7F0D0000, whose byte 0x0D maps
     * to "layout".
     */
    private static final Map<Integer, String> TYPES = Map.of(0x06, "color", 0x07, "dimen", 0x08, "drawable",
            0x0a, "id", 0x0d, "layout", 0x12, "string", 0x13, "style");

    @Test
    public void numericIdsArePinned() throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Map<Integer, String> wrong = new TreeMap<>();
        Pattern literal = Pattern.compile("\\b2131\\d{6}\\b");
        // The path is relative to the working directory, so the scan only finds the sources when
        // the test runs from the module folder.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = literal.matcher(Files.readString(file));
                while (m.find()) {
                    int id = Integer.parseInt(m.group());
                    String type;
                    try {
                        type = res.getResourceTypeName(id);
                    } catch (Resources.NotFoundException e) {
                        type = "missing";
                    }
                    // An unresolved id is recorded as "missing". A type byte absent from TYPES
                    // gives null, which no type name equals, so it is reported too. The TreeMap
                    // keeps the report sorted by id, and a duplicate id keeps the last file that
                    // used it.
                    if (!type.equals(TYPES.get((id >> 16) & 0xff))) wrong.put(id, type + " in " + file);
                }
            }
        }
        assertEquals("ids that do not resolve to their type", Map.of(), wrong);
    }
}
