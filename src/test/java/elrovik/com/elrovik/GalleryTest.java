/*
 * Walks the gallery from the home screen in three states: offline, online with the image host
 * down, and online with a local ImageHost serving stubs/imagehost on the first gallery URL's port.
 * The test checks the offline toast and the empty grid left by failed loads. It then checks the
 * first page, the appended next page with the selection kept, and the intent sent to the editor
 * for a tapped image. It also checks the editor's background pixel and that Up finishes the
 * gallery. The host field lets the @After method stop the server even when an assertion fails
 * partway through.
 */
package elrovik.com.elrovik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import elrovik.com.elrovik.activity.GalleryActivity;
import elrovik.com.elrovik.activity.GreetingsActivity;
import elrovik.com.elrovik.activity.MainActivity;
import elrovik.com.elrovik.utils.Utils;
import imagehost.ImageHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private ImageHost host;

    @After
    public void stopImageHost() {
        // host is null when the test failed before starting the server.
        if (host != null)
            host.stop();
    }

    @Test
    public void galleryPagesImagesAndOpensTheEditor() throws Exception {
        String[] urls = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.gallery_img);
        MainActivity home = AppFlow.home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.findViewById(R.id.gal_layout).performClick();
        assertEquals(home.getString(R.string.lbl_no_connection), ShadowToast.getTextOfLatestToast());
        // While offline, the tap must start nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.findViewById(R.id.gal_layout).performClick();  // the host is down: every image fails
        GalleryActivity failed = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView empty = (GridView) failed.findViewById(R.id.gall_list);
        // Loading finishes off the main thread, so the test polls until an adapter is set and then
        // expects it to hold no images.
        AppFlow.until(() -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getCount());

        // The server uses the port the gallery URLs point at, so the app's requests reach it
        // unchanged.
        host = new ImageHost(new File("stubs/imagehost"), Uri.parse(urls[0]).getPort());
        host.start();
        home.findViewById(R.id.gal_layout).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gall_list);
        // The first load is expected to yield exactly nine images.
        AppFlow.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9);

        grid.setSelection(6);
        // AbsListView keeps its scroll listener in a private field, so it is read by reflection
        // and called directly instead of scrolling a laid-out grid.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        // The arguments are first visible 0, nine visible and nine in total, so the whole list is
        // on screen, which is the state that asks for the next page.
        scroll.onScroll(grid, 0, 9, 9);
        // The wait also requires the loading bar to be gone, so the page load has fully finished
        // before the selection is checked.
        AppFlow.until(() -> grid.getAdapter().getCount() == 12
                && gallery.findViewById(R.id.loading_bar).getVisibility() == android.view.View.GONE);
        assertEquals(6, grid.getSelectedItemPosition());  // the next page appends in place

        // Item 10 comes from the second page; a fresh cell from getView is clicked instead of a
        // row on screen.
        grid.getAdapter().getView(10, null, grid).performClick();
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(urls[10], edit.getStringExtra(Utils.EXTRA_PATH));
        assertEquals(home.getResources().getStringArray(R.array.message)[0], edit.getStringExtra(Utils.EXTRA_TEXT));
        // A gallery pick sends the image URL as the path, the first message as the text, and
        // position "0".
        assertEquals("0", edit.getStringExtra(Utils.EXTRA_POS));
        GreetingsActivity editor = Robolectric.buildActivity(GreetingsActivity.class, edit).setup().get();
        Bitmap background = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.greet_layout)).getDrawable()).getBitmap();
        int pixel = background.getPixel(1, 1);  // bg11.png is #e52de5; the editor holds it as RGB 565
        assertEquals(0xe5, Color.red(pixel), 4);
        assertEquals(0x2d, Color.green(pixel), 4);
        assertEquals(0xe5, Color.blue(pixel), 4);

        // android.R.id.home is the Up item of the action bar.
        gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(gallery.isFinishing());
    }
}
