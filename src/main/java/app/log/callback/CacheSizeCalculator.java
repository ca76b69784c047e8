/*
 * Adds up the sizes of all files under the given paths, walking into folders, and returns the
 * total as a one-element array of text with a unit.
 */
package app.log.callback;

import java.io.File;
import java.util.Locale;

import io.reactivex.functions.Function;

/**
 * The total size of the files in the cache folders, as one text ("0B" when there is none, else
 * e.g. "512B", "1.5KB", "2.25MB").
 */
public final class CacheSizeCalculator implements Function<String[], String[]> {

    public static final CacheSizeCalculator INSTANCE = new CacheSizeCalculator();

    @Override
    public String[] apply(String[] paths) {
        long total = 0;
        for (String path : paths) {
            total += sizeOf(new File(path));
        }
        return new String[]{format(total)};
    }

    private static long sizeOf(File file) {
        // A file counts its length. A folder, or a path that cannot be listed, adds up its
        // children and counts 0 when listFiles gives null.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB; for example,
        // 1572864 bytes gives 1.5 after two divisions, which is MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Rounds to two decimals, then strips trailing zeros and a bare dot, so 1.50 becomes 1.5
        // and 2.00 becomes 2.
        return String.format(Locale.US, "%.2f", size).replaceAll("\\.?0+$", "") + units[unit];
    }
}
