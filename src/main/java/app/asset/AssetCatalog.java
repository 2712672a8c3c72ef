/*
 * Serves fixed tables of bundled asset paths: font file names, sticker image paths grouped by
 * folder, hex color strings, and overlay command strings held in EffectCommand arrays. It also has
 * three helpers that turn those entries into results: one decodes an asset into a Bitmap, one
 * applies a font file to a TextView, and one runs a single fixed command through
 * CropViewUtils.applyFilter. Every member is static and no call depends on an earlier one, so
 * methods may be called in any order. The list methods build their contents on each call. The
 * overlay arrays are built once when the class loads and are shared by every reader.
 */
package app.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.TextView;

import crop.CropViewUtils;
import filter.FilterEngine;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Catalog of bundled asset lists (fonts, stickers, colors) and overlay effect commands.
 * Each list method returns a new ArrayList.
 */
public abstract class AssetCatalog {

    // ─── Font list ───────────────────────────────────────────────────────────
    public static ArrayList<String> fontFiles() {
        // Builds the 42 font file names in a fixed order, so a caller that keeps only an index
        // gets the same file on every call. The entries are bare file names with no folder;
        // applyFont adds the "fonts/" prefix when it loads one.
        ArrayList<String> list = new ArrayList<>();
        // This unnumbered name sits at index 0, ahead of the numbered files, so numbered file n is
        // at index n + 1: "0.ttf" is at index 1 and "40.ttf" at index 41.
        list.add("font.ttf");
        list.add("0.ttf");
        list.add("1.ttf");
        // One of only two entries with an .otf extension. applyFont uses the name as given, so the
        // extension here must match the stored file exactly, and a ".ttf" guess for this slot
        // would not resolve.
        list.add("2.otf");
        list.add("3.ttf");
        list.add("4.ttf");
        list.add("5.ttf");
        list.add("6.ttf");
        list.add("7.ttf");
        list.add("8.ttf");
        list.add("9.ttf");
        // "10.ttf" is at index 11; the numbers have no zero padding here, unlike the two-digit
        // sticker names below.
        list.add("10.ttf");
        list.add("11.ttf");
        list.add("12.ttf");
        list.add("13.ttf");
        list.add("14.ttf");
        list.add("15.ttf");
        list.add("16.ttf");
        list.add("17.ttf");
        list.add("18.ttf");
        list.add("19.ttf");
        list.add("20.ttf");
        list.add("21.ttf");
        list.add("22.ttf");
        list.add("23.ttf");
        list.add("24.ttf");
        list.add("25.ttf");
        list.add("26.ttf");
        list.add("27.ttf");
        list.add("28.ttf");
        list.add("29.ttf");
        list.add("30.ttf");
        list.add("31.ttf");
        list.add("32.ttf");
        list.add("33.ttf");
        list.add("34.ttf");
        list.add("35.ttf");
        list.add("36.ttf");
        list.add("37.ttf");
        list.add("38.ttf");
        // The second .otf entry, at index 40, just before the last entry "40.ttf" at index 41.
        list.add("39.otf");
        list.add("40.ttf");
        // Callers may sort or trim the returned list freely, because the next call rebuilds the
        // full 42 entries from scratch.
        return list;
    }

    // ─── Sticker lists ───────────────────────────────────────────────────────
    // Each sticker category is a method that returns a fresh ArrayList<>.

    public static ArrayList<String> amojiStickers() {
        // Lists 46 paths under stickers/amoji/. Each file number has two digits with zero padding,
        // and index i holds number i + 1: index 0 is "01.webp" and index 45 is "46.webp". The
        // entries are full asset paths, so unlike font names they can go to loadFromAssets without
        // any prefix.
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/amoji/01.webp"); list.add("stickers/amoji/02.webp"); list.add("stickers/amoji/03.webp"); list.add("stickers/amoji/04.webp");
        list.add("stickers/amoji/05.webp"); list.add("stickers/amoji/06.webp"); list.add("stickers/amoji/07.webp"); list.add("stickers/amoji/08.webp");
        list.add("stickers/amoji/09.webp"); list.add("stickers/amoji/10.webp"); list.add("stickers/amoji/11.webp"); list.add("stickers/amoji/12.webp");
        list.add("stickers/amoji/13.webp"); list.add("stickers/amoji/14.webp"); list.add("stickers/amoji/15.webp"); list.add("stickers/amoji/16.webp");
        list.add("stickers/amoji/17.webp"); list.add("stickers/amoji/18.webp"); list.add("stickers/amoji/19.webp"); list.add("stickers/amoji/20.webp");
        list.add("stickers/amoji/21.webp"); list.add("stickers/amoji/22.webp"); list.add("stickers/amoji/23.webp"); list.add("stickers/amoji/24.webp");
        list.add("stickers/amoji/25.webp"); list.add("stickers/amoji/26.webp"); list.add("stickers/amoji/27.webp"); list.add("stickers/amoji/28.webp");
        list.add("stickers/amoji/29.webp"); list.add("stickers/amoji/30.webp"); list.add("stickers/amoji/31.webp"); list.add("stickers/amoji/32.webp");
        list.add("stickers/amoji/33.webp"); list.add("stickers/amoji/34.webp"); list.add("stickers/amoji/35.webp"); list.add("stickers/amoji/36.webp");
        list.add("stickers/amoji/37.webp"); list.add("stickers/amoji/38.webp"); list.add("stickers/amoji/39.webp"); list.add("stickers/amoji/40.webp");
        list.add("stickers/amoji/41.webp"); list.add("stickers/amoji/42.webp"); list.add("stickers/amoji/43.webp"); list.add("stickers/amoji/44.webp");
        // The list ends at 46. A new file has to be appended in the same two-digit form to keep
        // the index-to-number rule (index i holds number i + 1).
        list.add("stickers/amoji/45.webp"); list.add("stickers/amoji/46.webp");
        return list;
    }

    /**
     * Builds 28 paths, stickers/bubble/01.webp to 28.webp, in numeric order. Index 27 holds the
     * last one, "28.webp".
     */
    public static ArrayList<String> bubbleStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/bubble/01.webp"); list.add("stickers/bubble/02.webp"); list.add("stickers/bubble/03.webp"); list.add("stickers/bubble/04.webp");
        list.add("stickers/bubble/05.webp"); list.add("stickers/bubble/06.webp"); list.add("stickers/bubble/07.webp"); list.add("stickers/bubble/08.webp");
        list.add("stickers/bubble/09.webp"); list.add("stickers/bubble/10.webp"); list.add("stickers/bubble/11.webp"); list.add("stickers/bubble/12.webp");
        list.add("stickers/bubble/13.webp"); list.add("stickers/bubble/14.webp"); list.add("stickers/bubble/15.webp"); list.add("stickers/bubble/16.webp");
        list.add("stickers/bubble/17.webp"); list.add("stickers/bubble/18.webp"); list.add("stickers/bubble/19.webp"); list.add("stickers/bubble/20.webp");
        list.add("stickers/bubble/21.webp"); list.add("stickers/bubble/22.webp"); list.add("stickers/bubble/23.webp"); list.add("stickers/bubble/24.webp");
        list.add("stickers/bubble/25.webp"); list.add("stickers/bubble/26.webp"); list.add("stickers/bubble/27.webp"); list.add("stickers/bubble/28.webp");
        // The list length is the only count of bubble files. Nothing here checks that each path
        // exists, so a missing file shows up only when a caller opens it.
        return list;
    }

    /**
     * Builds 30 paths, stickers/cartoon/01.webp to 30.webp. As in every sticker list, the file
     * numbers start at 01, not 00, so index 0 is "01.webp".
     */
    public static ArrayList<String> cartoonStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/cartoon/01.webp"); list.add("stickers/cartoon/02.webp"); list.add("stickers/cartoon/03.webp"); list.add("stickers/cartoon/04.webp");
        list.add("stickers/cartoon/05.webp"); list.add("stickers/cartoon/06.webp"); list.add("stickers/cartoon/07.webp"); list.add("stickers/cartoon/08.webp");
        list.add("stickers/cartoon/09.webp"); list.add("stickers/cartoon/10.webp"); list.add("stickers/cartoon/11.webp"); list.add("stickers/cartoon/12.webp");
        list.add("stickers/cartoon/13.webp"); list.add("stickers/cartoon/14.webp"); list.add("stickers/cartoon/15.webp"); list.add("stickers/cartoon/16.webp");
        list.add("stickers/cartoon/17.webp"); list.add("stickers/cartoon/18.webp"); list.add("stickers/cartoon/19.webp"); list.add("stickers/cartoon/20.webp");
        list.add("stickers/cartoon/21.webp"); list.add("stickers/cartoon/22.webp"); list.add("stickers/cartoon/23.webp"); list.add("stickers/cartoon/24.webp");
        list.add("stickers/cartoon/25.webp"); list.add("stickers/cartoon/26.webp"); list.add("stickers/cartoon/27.webp"); list.add("stickers/cartoon/28.webp");
        list.add("stickers/cartoon/29.webp"); list.add("stickers/cartoon/30.webp");
        return list;
    }

    /**
     * Builds 28 paths, stickers/child/01.webp to 28.webp. The length and folder pattern match
     * getBubble; only the folder name differs.
     */
    public static ArrayList<String> childStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/child/01.webp"); list.add("stickers/child/02.webp"); list.add("stickers/child/03.webp"); list.add("stickers/child/04.webp");
        list.add("stickers/child/05.webp"); list.add("stickers/child/06.webp"); list.add("stickers/child/07.webp"); list.add("stickers/child/08.webp");
        list.add("stickers/child/09.webp"); list.add("stickers/child/10.webp"); list.add("stickers/child/11.webp"); list.add("stickers/child/12.webp");
        list.add("stickers/child/13.webp"); list.add("stickers/child/14.webp"); list.add("stickers/child/15.webp"); list.add("stickers/child/16.webp");
        list.add("stickers/child/17.webp"); list.add("stickers/child/18.webp"); list.add("stickers/child/19.webp"); list.add("stickers/child/20.webp");
        list.add("stickers/child/21.webp"); list.add("stickers/child/22.webp"); list.add("stickers/child/23.webp"); list.add("stickers/child/24.webp");
        list.add("stickers/child/25.webp"); list.add("stickers/child/26.webp"); list.add("stickers/child/27.webp"); list.add("stickers/child/28.webp");
        return list;
    }

    /**
     * Builds 26 paths, stickers/christmas/01.webp to 26.webp. Index 25 is the last, "26.webp".
     */
    public static ArrayList<String> christmasStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/christmas/01.webp"); list.add("stickers/christmas/02.webp"); list.add("stickers/christmas/03.webp"); list.add("stickers/christmas/04.webp");
        list.add("stickers/christmas/05.webp"); list.add("stickers/christmas/06.webp"); list.add("stickers/christmas/07.webp"); list.add("stickers/christmas/08.webp");
        list.add("stickers/christmas/09.webp"); list.add("stickers/christmas/10.webp"); list.add("stickers/christmas/11.webp"); list.add("stickers/christmas/12.webp");
        list.add("stickers/christmas/13.webp"); list.add("stickers/christmas/14.webp"); list.add("stickers/christmas/15.webp"); list.add("stickers/christmas/16.webp");
        list.add("stickers/christmas/17.webp"); list.add("stickers/christmas/18.webp"); list.add("stickers/christmas/19.webp"); list.add("stickers/christmas/20.webp");
        list.add("stickers/christmas/21.webp"); list.add("stickers/christmas/22.webp"); list.add("stickers/christmas/23.webp"); list.add("stickers/christmas/24.webp");
        list.add("stickers/christmas/25.webp"); list.add("stickers/christmas/26.webp");
        return list;
    }

    /**
     * Builds 20 paths, stickers/delicious/01.webp to 20.webp, five rows of four.
     */
    public static ArrayList<String> deliciousStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/delicious/01.webp"); list.add("stickers/delicious/02.webp"); list.add("stickers/delicious/03.webp"); list.add("stickers/delicious/04.webp");
        list.add("stickers/delicious/05.webp"); list.add("stickers/delicious/06.webp"); list.add("stickers/delicious/07.webp"); list.add("stickers/delicious/08.webp");
        list.add("stickers/delicious/09.webp"); list.add("stickers/delicious/10.webp"); list.add("stickers/delicious/11.webp"); list.add("stickers/delicious/12.webp");
        list.add("stickers/delicious/13.webp"); list.add("stickers/delicious/14.webp"); list.add("stickers/delicious/15.webp"); list.add("stickers/delicious/16.webp");
        list.add("stickers/delicious/17.webp"); list.add("stickers/delicious/18.webp"); list.add("stickers/delicious/19.webp"); list.add("stickers/delicious/20.webp");
        return list;
    }

    /**
     * Builds 30 paths under stickers/emoj/. This is a different folder from the stickers/amoji/
     * folder used by getAmoji, and each method reads only its own folder.
     */
    public static ArrayList<String> emojiStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/emoj/01.webp"); list.add("stickers/emoj/02.webp"); list.add("stickers/emoj/03.webp"); list.add("stickers/emoj/04.webp");
        list.add("stickers/emoj/05.webp"); list.add("stickers/emoj/06.webp"); list.add("stickers/emoj/07.webp"); list.add("stickers/emoj/08.webp");
        list.add("stickers/emoj/09.webp"); list.add("stickers/emoj/10.webp"); list.add("stickers/emoj/11.webp"); list.add("stickers/emoj/12.webp");
        list.add("stickers/emoj/13.webp"); list.add("stickers/emoj/14.webp"); list.add("stickers/emoj/15.webp"); list.add("stickers/emoj/16.webp");
        list.add("stickers/emoj/17.webp"); list.add("stickers/emoj/18.webp"); list.add("stickers/emoj/19.webp"); list.add("stickers/emoj/20.webp");
        list.add("stickers/emoj/21.webp"); list.add("stickers/emoj/22.webp"); list.add("stickers/emoj/23.webp"); list.add("stickers/emoj/24.webp");
        list.add("stickers/emoj/25.webp"); list.add("stickers/emoj/26.webp"); list.add("stickers/emoj/27.webp"); list.add("stickers/emoj/28.webp");
        list.add("stickers/emoj/29.webp"); list.add("stickers/emoj/30.webp");
        return list;
    }

    /**
     * Builds 46 paths, stickers/flower/01.webp to 46.webp. It is the same length as getAmoji, but
     * the folder differs.
     */
    public static ArrayList<String> flowerStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/flower/01.webp"); list.add("stickers/flower/02.webp"); list.add("stickers/flower/03.webp"); list.add("stickers/flower/04.webp");
        list.add("stickers/flower/05.webp"); list.add("stickers/flower/06.webp"); list.add("stickers/flower/07.webp"); list.add("stickers/flower/08.webp");
        list.add("stickers/flower/09.webp"); list.add("stickers/flower/10.webp"); list.add("stickers/flower/11.webp"); list.add("stickers/flower/12.webp");
        list.add("stickers/flower/13.webp"); list.add("stickers/flower/14.webp"); list.add("stickers/flower/15.webp"); list.add("stickers/flower/16.webp");
        list.add("stickers/flower/17.webp"); list.add("stickers/flower/18.webp"); list.add("stickers/flower/19.webp"); list.add("stickers/flower/20.webp");
        list.add("stickers/flower/21.webp"); list.add("stickers/flower/22.webp"); list.add("stickers/flower/23.webp"); list.add("stickers/flower/24.webp");
        list.add("stickers/flower/25.webp"); list.add("stickers/flower/26.webp"); list.add("stickers/flower/27.webp"); list.add("stickers/flower/28.webp");
        list.add("stickers/flower/29.webp"); list.add("stickers/flower/30.webp"); list.add("stickers/flower/31.webp"); list.add("stickers/flower/32.webp");
        list.add("stickers/flower/33.webp"); list.add("stickers/flower/34.webp"); list.add("stickers/flower/35.webp"); list.add("stickers/flower/36.webp");
        list.add("stickers/flower/37.webp"); list.add("stickers/flower/38.webp"); list.add("stickers/flower/39.webp"); list.add("stickers/flower/40.webp");
        list.add("stickers/flower/41.webp"); list.add("stickers/flower/42.webp"); list.add("stickers/flower/43.webp"); list.add("stickers/flower/44.webp");
        // The last row holds numbers 45 and 46 only, which ends the list at 46 entries.
        list.add("stickers/flower/45.webp"); list.add("stickers/flower/46.webp");
        return list;
    }

    // ─── Sticker: hand ────────────────────────────────────────────────────────
    public static ArrayList<String> handStickers() {
        // Builds 25 paths, stickers/hand/01.webp to 25.webp. The last row has a single entry, so
        // the count is not a multiple of four.
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/hand/01.webp"); list.add("stickers/hand/02.webp"); list.add("stickers/hand/03.webp"); list.add("stickers/hand/04.webp");
        list.add("stickers/hand/05.webp"); list.add("stickers/hand/06.webp"); list.add("stickers/hand/07.webp"); list.add("stickers/hand/08.webp");
        list.add("stickers/hand/09.webp"); list.add("stickers/hand/10.webp"); list.add("stickers/hand/11.webp"); list.add("stickers/hand/12.webp");
        list.add("stickers/hand/13.webp"); list.add("stickers/hand/14.webp"); list.add("stickers/hand/15.webp"); list.add("stickers/hand/16.webp");
        list.add("stickers/hand/17.webp"); list.add("stickers/hand/18.webp"); list.add("stickers/hand/19.webp"); list.add("stickers/hand/20.webp");
        list.add("stickers/hand/21.webp"); list.add("stickers/hand/22.webp"); list.add("stickers/hand/23.webp"); list.add("stickers/hand/24.webp");
        list.add("stickers/hand/25.webp");
        return list;
    }

    /**
     * Builds 18 paths, stickers/popular/01.webp to 18.webp, the shortest sticker list here.
     */
    public static ArrayList<String> popularStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/popular/01.webp"); list.add("stickers/popular/02.webp"); list.add("stickers/popular/03.webp"); list.add("stickers/popular/04.webp");
        list.add("stickers/popular/05.webp"); list.add("stickers/popular/06.webp"); list.add("stickers/popular/07.webp"); list.add("stickers/popular/08.webp");
        list.add("stickers/popular/09.webp"); list.add("stickers/popular/10.webp"); list.add("stickers/popular/11.webp"); list.add("stickers/popular/12.webp");
        list.add("stickers/popular/13.webp"); list.add("stickers/popular/14.webp"); list.add("stickers/popular/15.webp"); list.add("stickers/popular/16.webp");
        list.add("stickers/popular/17.webp"); list.add("stickers/popular/18.webp");
        return list;
    }

    /**
     * Builds 99 paths, stickers/rage/01.webp to 99.webp, the longest list. With two-digit padding,
     * 99 is the highest number the "NN.webp" form can hold; a 100th file would need three digits
     * and would break the fixed-width naming the other entries follow.
     */
    public static ArrayList<String> rageStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/rage/01.webp"); list.add("stickers/rage/02.webp"); list.add("stickers/rage/03.webp"); list.add("stickers/rage/04.webp");
        list.add("stickers/rage/05.webp"); list.add("stickers/rage/06.webp"); list.add("stickers/rage/07.webp"); list.add("stickers/rage/08.webp");
        list.add("stickers/rage/09.webp"); list.add("stickers/rage/10.webp"); list.add("stickers/rage/11.webp"); list.add("stickers/rage/12.webp");
        list.add("stickers/rage/13.webp"); list.add("stickers/rage/14.webp"); list.add("stickers/rage/15.webp"); list.add("stickers/rage/16.webp");
        list.add("stickers/rage/17.webp"); list.add("stickers/rage/18.webp"); list.add("stickers/rage/19.webp"); list.add("stickers/rage/20.webp");
        list.add("stickers/rage/21.webp"); list.add("stickers/rage/22.webp"); list.add("stickers/rage/23.webp"); list.add("stickers/rage/24.webp");
        list.add("stickers/rage/25.webp"); list.add("stickers/rage/26.webp"); list.add("stickers/rage/27.webp"); list.add("stickers/rage/28.webp");
        list.add("stickers/rage/29.webp"); list.add("stickers/rage/30.webp"); list.add("stickers/rage/31.webp"); list.add("stickers/rage/32.webp");
        list.add("stickers/rage/33.webp"); list.add("stickers/rage/34.webp"); list.add("stickers/rage/35.webp"); list.add("stickers/rage/36.webp");
        list.add("stickers/rage/37.webp"); list.add("stickers/rage/38.webp"); list.add("stickers/rage/39.webp"); list.add("stickers/rage/40.webp");
        list.add("stickers/rage/41.webp"); list.add("stickers/rage/42.webp"); list.add("stickers/rage/43.webp"); list.add("stickers/rage/44.webp");
        list.add("stickers/rage/45.webp"); list.add("stickers/rage/46.webp"); list.add("stickers/rage/47.webp"); list.add("stickers/rage/48.webp");
        list.add("stickers/rage/49.webp"); list.add("stickers/rage/50.webp"); list.add("stickers/rage/51.webp"); list.add("stickers/rage/52.webp");
        list.add("stickers/rage/53.webp"); list.add("stickers/rage/54.webp"); list.add("stickers/rage/55.webp"); list.add("stickers/rage/56.webp");
        list.add("stickers/rage/57.webp"); list.add("stickers/rage/58.webp"); list.add("stickers/rage/59.webp"); list.add("stickers/rage/60.webp");
        list.add("stickers/rage/61.webp"); list.add("stickers/rage/62.webp"); list.add("stickers/rage/63.webp"); list.add("stickers/rage/64.webp");
        list.add("stickers/rage/65.webp"); list.add("stickers/rage/66.webp"); list.add("stickers/rage/67.webp"); list.add("stickers/rage/68.webp");
        list.add("stickers/rage/69.webp"); list.add("stickers/rage/70.webp"); list.add("stickers/rage/71.webp"); list.add("stickers/rage/72.webp");
        list.add("stickers/rage/73.webp"); list.add("stickers/rage/74.webp"); list.add("stickers/rage/75.webp"); list.add("stickers/rage/76.webp");
        list.add("stickers/rage/77.webp"); list.add("stickers/rage/78.webp"); list.add("stickers/rage/79.webp"); list.add("stickers/rage/80.webp");
        list.add("stickers/rage/81.webp"); list.add("stickers/rage/82.webp"); list.add("stickers/rage/83.webp"); list.add("stickers/rage/84.webp");
        list.add("stickers/rage/85.webp"); list.add("stickers/rage/86.webp"); list.add("stickers/rage/87.webp"); list.add("stickers/rage/88.webp");
        list.add("stickers/rage/89.webp"); list.add("stickers/rage/90.webp"); list.add("stickers/rage/91.webp"); list.add("stickers/rage/92.webp");
        list.add("stickers/rage/93.webp"); list.add("stickers/rage/94.webp"); list.add("stickers/rage/95.webp"); list.add("stickers/rage/96.webp");
        // The last row stops at 99, three entries instead of four, so index 98 holds "99.webp".
        list.add("stickers/rage/97.webp"); list.add("stickers/rage/98.webp"); list.add("stickers/rage/99.webp");
        return list;
    }

    /**
     * Builds 21 paths, stickers/rainbow/01.webp to 21.webp. Only "21.webp" is on the final row.
     */
    public static ArrayList<String> rainbowStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/rainbow/01.webp"); list.add("stickers/rainbow/02.webp"); list.add("stickers/rainbow/03.webp"); list.add("stickers/rainbow/04.webp");
        list.add("stickers/rainbow/05.webp"); list.add("stickers/rainbow/06.webp"); list.add("stickers/rainbow/07.webp"); list.add("stickers/rainbow/08.webp");
        list.add("stickers/rainbow/09.webp"); list.add("stickers/rainbow/10.webp"); list.add("stickers/rainbow/11.webp"); list.add("stickers/rainbow/12.webp");
        list.add("stickers/rainbow/13.webp"); list.add("stickers/rainbow/14.webp"); list.add("stickers/rainbow/15.webp"); list.add("stickers/rainbow/16.webp");
        list.add("stickers/rainbow/17.webp"); list.add("stickers/rainbow/18.webp"); list.add("stickers/rainbow/19.webp"); list.add("stickers/rainbow/20.webp");
        list.add("stickers/rainbow/21.webp");
        return list;
    }

    /**
     * Builds 32 paths, stickers/sticker/01.webp to 32.webp, in eight full rows of four.
     */
    public static ArrayList<String> defaultStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/sticker/01.webp"); list.add("stickers/sticker/02.webp"); list.add("stickers/sticker/03.webp"); list.add("stickers/sticker/04.webp");
        list.add("stickers/sticker/05.webp"); list.add("stickers/sticker/06.webp"); list.add("stickers/sticker/07.webp"); list.add("stickers/sticker/08.webp");
        list.add("stickers/sticker/09.webp"); list.add("stickers/sticker/10.webp"); list.add("stickers/sticker/11.webp"); list.add("stickers/sticker/12.webp");
        list.add("stickers/sticker/13.webp"); list.add("stickers/sticker/14.webp"); list.add("stickers/sticker/15.webp"); list.add("stickers/sticker/16.webp");
        list.add("stickers/sticker/17.webp"); list.add("stickers/sticker/18.webp"); list.add("stickers/sticker/19.webp"); list.add("stickers/sticker/20.webp");
        list.add("stickers/sticker/21.webp"); list.add("stickers/sticker/22.webp"); list.add("stickers/sticker/23.webp"); list.add("stickers/sticker/24.webp");
        list.add("stickers/sticker/25.webp"); list.add("stickers/sticker/26.webp"); list.add("stickers/sticker/27.webp"); list.add("stickers/sticker/28.webp");
        list.add("stickers/sticker/29.webp"); list.add("stickers/sticker/30.webp"); list.add("stickers/sticker/31.webp"); list.add("stickers/sticker/32.webp");
        return list;
    }

    /**
     * Builds 69 paths, stickers/unicorn/01.webp to 69.webp. After getRage, it is the largest list.
     */
    public static ArrayList<String> unicornStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/unicorn/01.webp"); list.add("stickers/unicorn/02.webp"); list.add("stickers/unicorn/03.webp"); list.add("stickers/unicorn/04.webp");
        list.add("stickers/unicorn/05.webp"); list.add("stickers/unicorn/06.webp"); list.add("stickers/unicorn/07.webp"); list.add("stickers/unicorn/08.webp");
        list.add("stickers/unicorn/09.webp"); list.add("stickers/unicorn/10.webp"); list.add("stickers/unicorn/11.webp"); list.add("stickers/unicorn/12.webp");
        list.add("stickers/unicorn/13.webp"); list.add("stickers/unicorn/14.webp"); list.add("stickers/unicorn/15.webp"); list.add("stickers/unicorn/16.webp");
        list.add("stickers/unicorn/17.webp"); list.add("stickers/unicorn/18.webp"); list.add("stickers/unicorn/19.webp"); list.add("stickers/unicorn/20.webp");
        list.add("stickers/unicorn/21.webp"); list.add("stickers/unicorn/22.webp"); list.add("stickers/unicorn/23.webp"); list.add("stickers/unicorn/24.webp");
        list.add("stickers/unicorn/25.webp"); list.add("stickers/unicorn/26.webp"); list.add("stickers/unicorn/27.webp"); list.add("stickers/unicorn/28.webp");
        list.add("stickers/unicorn/29.webp"); list.add("stickers/unicorn/30.webp"); list.add("stickers/unicorn/31.webp"); list.add("stickers/unicorn/32.webp");
        list.add("stickers/unicorn/33.webp"); list.add("stickers/unicorn/34.webp"); list.add("stickers/unicorn/35.webp"); list.add("stickers/unicorn/36.webp");
        list.add("stickers/unicorn/37.webp"); list.add("stickers/unicorn/38.webp"); list.add("stickers/unicorn/39.webp"); list.add("stickers/unicorn/40.webp");
        list.add("stickers/unicorn/41.webp"); list.add("stickers/unicorn/42.webp"); list.add("stickers/unicorn/43.webp"); list.add("stickers/unicorn/44.webp");
        list.add("stickers/unicorn/45.webp"); list.add("stickers/unicorn/46.webp"); list.add("stickers/unicorn/47.webp"); list.add("stickers/unicorn/48.webp");
        list.add("stickers/unicorn/49.webp"); list.add("stickers/unicorn/50.webp"); list.add("stickers/unicorn/51.webp"); list.add("stickers/unicorn/52.webp");
        list.add("stickers/unicorn/53.webp"); list.add("stickers/unicorn/54.webp"); list.add("stickers/unicorn/55.webp"); list.add("stickers/unicorn/56.webp");
        list.add("stickers/unicorn/57.webp"); list.add("stickers/unicorn/58.webp"); list.add("stickers/unicorn/59.webp"); list.add("stickers/unicorn/60.webp");
        list.add("stickers/unicorn/61.webp"); list.add("stickers/unicorn/62.webp"); list.add("stickers/unicorn/63.webp"); list.add("stickers/unicorn/64.webp");
        list.add("stickers/unicorn/65.webp"); list.add("stickers/unicorn/66.webp"); list.add("stickers/unicorn/67.webp"); list.add("stickers/unicorn/68.webp");
        // A single final entry brings the count to 69, so index 68 holds "69.webp".
        list.add("stickers/unicorn/69.webp");
        return list;
    }

    /**
     * Builds 24 paths, stickers/valentine/01.webp to 24.webp, in six full rows.
     */
    public static ArrayList<String> valentineStickers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("stickers/valentine/01.webp"); list.add("stickers/valentine/02.webp"); list.add("stickers/valentine/03.webp"); list.add("stickers/valentine/04.webp");
        list.add("stickers/valentine/05.webp"); list.add("stickers/valentine/06.webp"); list.add("stickers/valentine/07.webp"); list.add("stickers/valentine/08.webp");
        list.add("stickers/valentine/09.webp"); list.add("stickers/valentine/10.webp"); list.add("stickers/valentine/11.webp"); list.add("stickers/valentine/12.webp");
        list.add("stickers/valentine/13.webp"); list.add("stickers/valentine/14.webp"); list.add("stickers/valentine/15.webp"); list.add("stickers/valentine/16.webp");
        list.add("stickers/valentine/17.webp"); list.add("stickers/valentine/18.webp"); list.add("stickers/valentine/19.webp"); list.add("stickers/valentine/20.webp");
        list.add("stickers/valentine/21.webp"); list.add("stickers/valentine/22.webp"); list.add("stickers/valentine/23.webp"); list.add("stickers/valentine/24.webp");
        // Like every sticker method, this returns the paths alone. Loading the images is left to
        // the caller, for example through loadFromAssets.
        return list;
    }

    // ─── Color list ───────────────────────────────────────────────────────────
    public static ArrayList<String> getColors() {
        // Builds 101 color strings, each a "#" followed by six hex digits with no alpha part. The
        // position in the list is the only key, so inserting an entry shifts the index of every
        // later color.
        ArrayList<String> colors = new ArrayList<>();
        // The first five entries, indices 0 to 4, step from #FFFFFF down to #000000 through two
        // grays.
        colors.add("#FFFFFF");
        colors.add("#BBBBBB");
        colors.add("#4E4E4E");
        colors.add("#212121");
        colors.add("#000000");
        // From index 5 the list runs in short ramps from pale to deep values. For example, #FFD7CD
        // at index 5 falls to #CD181F at index 9, and #FF0000 follows at index 10.
        colors.add("#FFD7CD");
        colors.add("#F9AB9D");
        colors.add("#EC5C60");
        colors.add("#CB3243");
        colors.add("#CD181F");
        colors.add("#FF0000");
        // The next ramp starts at index 11 (#FFF2CA) and runs to #ED3F0F at index 15.
        colors.add("#FFF2CA");
        colors.add("#FDE472");
        colors.add("#F3AF59");
        colors.add("#FC7F3D");
        colors.add("#ED3F0F");
        colors.add("#FFF1F1");
        colors.add("#FFE1E4");
        colors.add("#FFA4B9");
        colors.add("#FF679F");
        colors.add("#FB2C78");
        colors.add("#E7D5E7");
        colors.add("#D3A6D8");
        colors.add("#BA66AF");
        colors.add("#A53B8E");
        colors.add("#65218C");
        // At index 26, #99D2F9 begins another five-step ramp that ends at #171982 at index 30.
        colors.add("#99D2F9");
        colors.add("#81ADEA");
        colors.add("#2961A9");
        colors.add("#0E2E89");
        colors.add("#171982");
        colors.add("#A5E7F6");
        colors.add("#7CE3FF");
        colors.add("#00B0D0");
        colors.add("#058BC0");
        colors.add("#08447E");
        colors.add("#DEEEE9");
        colors.add("#B3D0C5");
        colors.add("#4DAF9D");
        colors.add("#21887C");
        colors.add("#0F664E");
        colors.add("#D3E5A6");
        colors.add("#AACE87");
        colors.add("#A3AF38");
        colors.add("#6D822B");
        colors.add("#366131");
        colors.add("#E4D9C0");
        colors.add("#D6C392");
        colors.add("#A3815A");
        colors.add("#72462F");
        colors.add("#3E3129");
        // From index 51 (#A7A7A7) onward, the entries no longer follow pale-to-deep ramps of five,
        // so later indices cannot be predicted from a group size.
        colors.add("#A7A7A7");
        colors.add("#995452");
        colors.add("#E1D6D7");
        colors.add("#CCBFD4");
        colors.add("#A67C80");
        colors.add("#D4D3CF");
        colors.add("#7A7185");
        colors.add("#6E5055");
        colors.add("#666563");
        colors.add("#F0E4FB");
        colors.add("#EED0D5");
        colors.add("#E1CCD1");
        colors.add("#C3C9DF");
        colors.add("#929493");
        colors.add("#807D5C");
        colors.add("#E2E4E1");
        colors.add("#8596A4");
        colors.add("#ECECEC");
        colors.add("#96A48C");
        colors.add("#AFB0B2");
        colors.add("#BEC0BF");
        colors.add("#B7C5B3");
        colors.add("#A0A7BA");
        colors.add("#FFFAF7");
        colors.add("#7D8970");
        colors.add("#FF7063");
        colors.add("#FF3274");
        colors.add("#3EA2D7");
        colors.add("#FFA258");
        colors.add("#F22D52");
        colors.add("#F2A0B6");
        colors.add("#7285F2");
        colors.add("#3ADB7C");
        colors.add("#F2C4CD");
        colors.add("#129AEF");
        colors.add("#0278A6");
        colors.add("#0D8C39");
        colors.add("#5639A5");
        colors.add("#A482F4");
        colors.add("#4AE3D2");
        colors.add("#00D28E");
        colors.add("#FA4848");
        colors.add("#434882");
        colors.add("#730068");
        colors.add("#729D38");
        colors.add("#C6E377");
        colors.add("#022D3C");
        colors.add("#900C3F");
        colors.add("#FF5733");
        // The final entry is at index 100, which makes 101 colors in total.
        colors.add("#FFC300");
        // The list is built on each call, so a caller that removes colors changes only its own
        // copy.
        return colors;
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    /** Load a bitmap from assets. Returns null on failure. */
    public static Bitmap loadAssetBitmap(Context ctx, String filename) {
        // Opens the named file through the Context's AssetManager, decodes it with BitmapFactory
        // and closes the stream once decoding is done. The name is used as given, so a sticker
        // path from the list methods works directly.
        try {
            InputStream is = ctx.getAssets().open(filename);
            // BitmapFactory.decodeStream returns null when the data cannot be decoded, so null can
            // come back even when no exception is thrown.
            Bitmap bmp = BitmapFactory.decodeStream(is);
            // The stream is closed only after decoding, because the decoder reads from it up to
            // this point. The returned Bitmap does not need the stream afterward.
            is.close();
            return bmp;
        } catch (Exception e) {
            // Any Exception, including a missing asset or a null Context, ends here as a null
            // result, and the cause is dropped. A null return therefore cannot tell "file not
            // found" apart from "file not decodable".
            return null;
        }
    }

    /** Apply a font to a TextView directly from assets. */
    public static void setAssetFont(Context ctx, TextView tv, String fontFileName) {
        // Prepends "fonts/" to the given name, so a getFonts entry such as "2.otf" opens
        // "fonts/2.otf". There is no catch here, so a failure to create the Typeface goes to the
        // caller, and the TextView keeps its old typeface because the next line is never reached.
        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + fontFileName);
        // This replaces the TextView's typeface in one call. The Typeface is created again on
        // every call, with no cache kept in this class.
        tv.setTypeface(typeface);
    }

    /** Applies the "@adjust hue 2.0" filter to the bitmap. */
    public static Bitmap saturatePhoto(Bitmap bitmap) {
        // Passes the instance from FilterEngine.getInstance() and one fixed command string to
        // CropViewUtils.applyFilter, and returns whatever that call returns. This method adds no
        // null check and does no other processing, so a change to the command text changes the
        // output of every caller.
        return CropViewUtils.applyFilter(FilterEngine.getInstance(), bitmap, "@adjust hue 2.0");
    }

    // ─── Command Overlay Lists ───────────────────────────────────────────────

    public static final EffectCommand[] burnOverlays = {
        new EffectCommand(""),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_1.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_2.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_3.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_4.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_5.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_6.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_7.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_8.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_9.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_10.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_11.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_12.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_13.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_14.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_15.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_16.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_17.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_18.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_19.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_20.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_21.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_22.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_23.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_24.webp 100"),
        new EffectCommand("#unpack @krblend sr overlay/burn/burn_25.webp 100")
    };

    public static final EffectCommand[] blendOverlays = {
        new EffectCommand(""),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_1.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_2.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_3.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_4.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_5.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_6.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_7.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_8.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_9.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_10.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_11.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_12.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_13.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_14.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_15.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_16.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_17.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_18.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_19.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_20.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_21.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_22.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_23.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_24.jpg 100"),
        new EffectCommand("#unpack @krblend sr overlay/blend/blend_25.jpg 100")
    };

    public static final EffectCommand[] colorOverlays = {
        new EffectCommand(""),
        new EffectCommand("#unpack @krblend hue overlay/color/color_1.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_2.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_3.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_4.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_5.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_6.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_7.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_8.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_9.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_10.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_11.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_12.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_13.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_14.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_15.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_16.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_17.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_18.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_19.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/color/color_20.webp 100")
    };

    /**
     * Unlike the other arrays, this one has no empty command at index 0. It holds 25 entries, and
     * index n names burn_(n + 1). The same index therefore picks a different file here than in
     * burnOverlays or clBurnOverlays: index 5 is burn_6 here but burn_5 there. The array is also
     * one entry shorter, so index 25 is valid there but out of range here.
     */
    public static final EffectCommand[] hmBurnOverlays = {
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_1.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_2.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_3.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_4.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_5.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_6.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_7.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_8.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_9.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_10.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_11.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_12.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_13.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_14.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_15.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_16.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_17.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_18.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_19.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_20.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_21.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_22.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_23.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_24.webp 100"),
        new EffectCommand("#unpack @krblend hm overlay/burn/burn_25.webp 100")
    };

    /**
     * Has 21 entries, with the empty command at index 0 and light_1 to light_20 from overlay/hue/
     * at indices 1 to 20. It uses the same "hue" token as colorOverlays, so the two arrays differ
     * only in their file set.
     */
    public static final EffectCommand[] lightHues = {
        new EffectCommand(""),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_1.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_2.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_3.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_4.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_5.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_6.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_7.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_8.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_9.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_10.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_11.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_12.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_13.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_14.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_15.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_16.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_17.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_18.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_19.webp 100"),
        new EffectCommand("#unpack @krblend hue overlay/hue/light_20.webp 100")
    };

    public static final EffectCommand[] clBurnOverlays = {
        new EffectCommand(""),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_1.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_2.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_3.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_4.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_5.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_6.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_7.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_8.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_9.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_10.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_11.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_12.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_13.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_14.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_15.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_16.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_17.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_18.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_19.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_20.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_21.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_22.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_23.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_24.webp 100"),
        new EffectCommand("#unpack @krblend cl overlay/burn/burn_25.webp 100")
    };
}
