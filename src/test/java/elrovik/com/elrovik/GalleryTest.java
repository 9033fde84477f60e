package elrovik.com.elrovik;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import elrovik.com.elrovik.activity.GalleryActivity;
import elrovik.com.elrovik.activity.GreetingsActivity;
import elrovik.com.elrovik.activity.MainActivity;
import elrovik.com.elrovik.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Stands in for the image host: every URL answers with the same small PNG; the second page waits for a go. */
    static class ImageHost implements ModelLoaderFactory<GlideUrl, InputStream> {
        final byte[] png;
        final List<String> urls = Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.gallery_img));
        final CountDownLatch secondPage = new CountDownLatch(1);

        ImageHost() throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
            png = out.toByteArray();
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return (url, width, height) -> new DataFetcher<InputStream>() {
                public InputStream loadData(Priority priority) throws InterruptedException {
                    if (urls.indexOf(url.toStringUrl()) >= 9) {
                        secondPage.await();
                    }
                    return new ByteArrayInputStream(png);
                }

                public void cleanup() {
                }

                public String getId() {
                    return url.toStringUrl();
                }

                public void cancel() {
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    @After
    public void resetGlide() {
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    @Test
    public void galleryPagesImagesAndOpensTheEditor() throws Exception {
        ImageHost host = new ImageHost();
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, host);
        MainActivity home = AppFlow.home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.findViewById(R.id.gal_layout).performClick();
        assertEquals(home.getString(R.string.lbl_no_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.findViewById(R.id.gal_layout).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gall_list);
        AppFlow.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9);
        host.secondPage.countDown();

        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        scroll.onScroll(grid, 0, 9, 9);
        AppFlow.until(() -> grid.getAdapter().getCount() == 12
                && gallery.findViewById(R.id.loading_bar).getVisibility() == android.view.View.GONE);

        grid.getAdapter().getView(10, null, grid).performClick();
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(gallery.getResources().getStringArray(R.array.gallery_img)[10], edit.getStringExtra(Utils.EXTRA_PATH));
        assertEquals(home.getResources().getStringArray(R.array.message)[0], edit.getStringExtra(Utils.EXTRA_TEXT));
        assertEquals("0", edit.getStringExtra(Utils.EXTRA_POS));
        GreetingsActivity editor = Robolectric.buildActivity(GreetingsActivity.class, edit).setup().get();
        assertNotNull(((ImageView) editor.findViewById(R.id.greet_layout)).getDrawable());

        gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(gallery.isFinishing());
    }
}
