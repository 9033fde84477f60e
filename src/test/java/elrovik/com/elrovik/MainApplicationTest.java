/*
 * Checks MainApplication's low-memory listeners under Robolectric: a listener registered twice is
 * called twice per onLowMemory, a null registration does not break dispatch, and after
 * unregisterOnLowMemoryListener that listener is not called again; it also checks that getExecutor
 * returns one shared instance.
 */
package elrovik.com.elrovik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elrovik.com.elrovik.main.MainApplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void lowMemoryListenersAndExecutor() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        final int[] told = new int[2];
        MainApplication.OnLowMemoryListener first = () -> told[0]++;
        MainApplication.OnLowMemoryListener twice = () -> told[1]++;
        app.registerOnLowMemoryListener(first);
        app.registerOnLowMemoryListener(twice);
        app.registerOnLowMemoryListener(twice);
        app.registerOnLowMemoryListener(null);
        app.onLowMemory();
        assertArrayEquals(new int[]{1, 2}, told);

        app.unregisterOnLowMemoryListener(twice);
        app.onLowMemory();
        // told[1] staying at 2 shows that one unregister call removes both registrations of twice.
        assertArrayEquals(new int[]{2, 2}, told);

        assertSame(app.getExecutor(), app.getExecutor());
    }
}
