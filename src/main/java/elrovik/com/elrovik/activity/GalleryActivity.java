/*
 * Shows a paged list of remote gallery images, loaded as bitmaps nine at a time, and sends a
 * chosen one on to GreetingsActivity. onCreate reads the URL array, starts the first page if
 * online, and installs a scroll listener that requests each further page when the last loaded item
 * comes into view. The getBitmap task shares the activity's paging state. It fetches indices
 * fromlimt up to fromlimt + 9 into arr_bitmap in the background. Back on the UI thread it creates
 * or refreshes the adapter, advances fromlimt by 9 and clears loadingMore so the next page may
 * start.
 */
package elrovik.com.elrovik.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.adapter.GalleryAdapter;
import elrovik.com.elrovik.databinding.ActivityGalleryBinding;
import elrovik.com.elrovik.interfaces.FontInterface;
import elrovik.com.elrovik.utils.Utils;

public class GalleryActivity extends AppCompatActivity implements FontInterface {


    String[] gallery_img;
    Bundle extra;
    GalleryAdapter adapter;
    ArrayList<Bitmap> arr_bitmap=new ArrayList<>();
    int fromlimt=0;
    boolean loadMore=false;
    /**
     * Item count at which the next page is requested; it starts at 9, matching the first page, and
     * grows by 9 each time a page is requested.
     */
    int mTotalItemCount=9;
    /**
     * Starts true so scrolling cannot request a page until the first load finishes and sets it
     * false; if the device is offline at start, no load runs and it stays true.
     */
    Boolean loadingMore=true;
    Boolean stopLoadingData=false;
    String mText="";
    String mPos="0";
    ActivityGalleryBinding binding;
    private NativeAd nativeAd;
    int m=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this,R.layout.activity_gallery);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">"+getString(R.string.lbl_background)+"</font>"));
        Utils.getInstance(this).Analytics(getString(R.string.gallery_page));
        gallery_img=getResources().getStringArray(R.array.gallery_img);


        nativeAd = new NativeAd(this, "YOUR_GALLERY_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

                View adView = NativeAdView.render(GalleryActivity.this, nativeAd, NativeAdView.Type.HEIGHT_100);
                LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.banner_container);
                nativeAdContainer.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();


        extra=getIntent().getExtras();
        if(extra!=null) {
            mText=extra.getString(Utils.EXTRA_TEXT);
            // Text and position from the launching intent are kept only to be forwarded to
            // GreetingsActivity on a click; without extras they keep their field defaults.
            mPos=extra.getString(Utils.EXTRA_POS);

        }


        if (Utils.getInstance(this).isOnline())
            new getBitmap().execute();
        else
            Utils.Toast(this,getString(R.string.lbl_no_connection));

        binding.gallList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Example: with 9 items loaded and 6 visible starting at item 3, 3 + 6 == 9
                // triggers a load; mTotalItemCount becomes 18 and loadingMore goes true at once,
                // so further scroll events cannot start a second task before this one finishes.
                if (firstVisibleItem + visibleItemCount == mTotalItemCount && loadingMore == false && stopLoadingData == false) {
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    mTotalItemCount = mTotalItemCount + 9;
                    loadingMore = true;
                    loadMore = true;
                    new getBitmap().execute();

                }
            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(int position, int id) {

                // The same position indexes arr_bitmap here and gallery_img below, so the bitmap
                // and the path sent with it come from one index.
                Bitmap gallery_icon = arr_bitmap.get(position);

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The bitmap travels as PNG bytes in the intent extra; PNG is lossless, so the
                // quality argument of 100 does not change the output.
                gallery_icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                byte[] byteArray = out.toByteArray();
                startActivity(new Intent(GalleryActivity.this,GreetingsActivity.class).putExtra(Utils.EXTRA_BITMAP,byteArray).putExtra(Utils.EXTRA_PATH,gallery_img[position]).putExtra(Utils.EXTRA_TEXT,mText).putExtra(Utils.EXTRA_POS,mPos));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int itemid=item.getItemId();

        if(itemid==android.R.id.home)
            finish();

        return true;
    }
    @Override
    protected void onStop() {
        Utils.clearInstance();
        super.onStop();
    }
    public  class getBitmap extends AsyncTask<Void,Void,Void> {
        ProgressDialog mdialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mdialog = new ProgressDialog(GalleryActivity.this);
            mdialog.setTitle(getString(R.string.app_name));
            mdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mdialog.setMessage(getString(R.string.progress_dialog_loading));
            mdialog.setCancelable(false);

            // The blocking spinner is shown only for the first page; later pages rely on
            // loadingBar, which the scroll listener makes visible.
            if (fromlimt == 0)
                mdialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {


            // Indices past the end of gallery_img are skipped, so the final page may add fewer
            // than nine bitmaps; with 20 URLs, the third run covers 18 to 26 and loads only 18 and
            // 19.
            for (int i = fromlimt; i <  fromlimt + 9; i ++) {
                if (i < gallery_img.length) {
                    try {
                        // get() blocks this background thread until the bitmap, requested at 275
                        // by 275, is ready; an interrupted or failed load is only printed, and
                        // nothing is added for that index.
                        Bitmap b = Glide.with(GalleryActivity.this).load(gallery_img[i]).asBitmap().placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher)
                                .into(275, 275).get();
                        arr_bitmap.add(b);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }



            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (fromlimt == 0)
                mdialog.dismiss();

            // The adapter is set once and shares arr_bitmap, so later pages append in place.
            if(adapter==null) {
                adapter = new GalleryAdapter(GalleryActivity.this, gallery_img,arr_bitmap);
                binding.gallList.setAdapter(adapter);
            }
            else
                adapter.notifyDataSetChanged();

            // fromlimt advances by 9 whether or not every image loaded, so the next run starts at
            // the following page.
            fromlimt=fromlimt+9;
            binding.loadingBar.setVisibility(View.GONE);
            // Clearing loadingMore at the end, on the UI thread, is what lets the scroll listener
            // request the next page.
            loadingMore=false;
            super.onPostExecute(aVoid);
        }
    }

}
