package fr.mivaro.disf.mutualise.cordova;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * androidx FileProvider keeps the roots of each authority in a static cache, which outlives the
 * data directory Robolectric gives each test: it is emptied before each test.
 */
final class FileProviderRoots {

    private FileProviderRoots() {
    }

    static void forget() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
