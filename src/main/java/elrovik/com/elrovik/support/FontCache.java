/*
 * A process-wide singleton that maps font keys to asset file names; getInstance creates it lazily
 * under a lock, and addFont replaces any earlier file name stored under the same key.
 */
package elrovik.com.elrovik.support;

import java.util.HashMap;

public class FontCache {

    private static FontCache instance;
    private final HashMap<String, String> fonts = new HashMap<>();

    private FontCache() {
    }

    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    public void addFont(String key, String fileName) {
        fonts.put(key, fileName);
    }
}
