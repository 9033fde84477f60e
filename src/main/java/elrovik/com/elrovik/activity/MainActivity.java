/*
 * Hosts the home screen: a toolbar with a navigation drawer, a banner ad, and a Listfragment in
 * containerView. At creation it also deletes the files in the app-named folder under the public
 * Pictures directory. Back presses and the drawer's exit item go through Exitalert, which opens
 * ExitActivity or RatingActivity for a result under PICK_APP. onActivityResult finishes this
 * activity when that result carries finish=true, and forwards every result to the fragment in
 * containerView.
 */
package elrovik.com.elrovik.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.plus.PlusShare;

import java.io.File;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.databinding.ActivityMainBinding;
import elrovik.com.elrovik.fragment.Listfragment;
import elrovik.com.elrovik.utils.LogUtils;
import elrovik.com.elrovik.utils.Utils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final int REQUEST_CODE = 0;
    private AdView adView;
    LinearLayout adViewContainer;
    ActivityMainBinding binding;
    /**
     * Same value as REQUEST_CODE, 0, so the plus-one button and the share dialog report results
     * under the same request code.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 0;

    private static final int PICK_APP=1;
    private static final int PICK_OPTION=2;
    private NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this, R.layout.activity_main);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The banner is built from the application context and added to banner_container before it
        // loads; onDestroy destroys it.
        adView = new AdView(getApplicationContext(),"YOUR_MAIN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adViewContainer = (LinearLayout) findViewById(R.id.banner_container);
        adViewContainer.addView(adView);
        adView.loadAd();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toolbar's drawer indicator with whether the drawer is currently
        // open.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // replace swaps out whatever fragment the container holds for a new Listfragment, on every
        // onCreate including re-creation.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerView,new Listfragment()).commit();


        // Each direct entry of this folder is deleted at startup; the folder itself is kept, and
        // delete's return value is not read.
        File dir = new File (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),getString(R.string.app_name));
        if (dir.exists() && dir.isDirectory())
        {
            String[] children = dir.list();

            // dir.list() returns null if the listing fails, hence the null check before the loop.
            if (children != null && children.length > 0) {

                for (int i = 0; i < children.length; i++)
                {
                    File file=  new File(dir, children[i]);
                    file.delete();
                }
            }
        }
        Utils.getInstance(this).Analytics(getString(R.string.main_page));
    }
    @Override
    protected void onStop() {
        Utils.clearInstance();
        super.onStop();
    }
    @Override
    protected void onResume() {
        // The plus-one button is initialized on every resume, before super.onResume, and only if
        // the layout provides it.
        if(binding.plusOneButton != null)
            binding.plusOneButton.initialize(getString(R.string.lbl_gplusone), PLUS_ONE_REQUEST_CODE);
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Exitalert();
    }

    public void Exitalert()
    {

        // IS_RATE chooses the exit path: when it reads true the user goes straight to
        // ExitActivity, otherwise RatingActivity is shown first; both are started under PICK_APP
        // so onActivityResult handles their answer.
        if(Utils.getInstance(this).getBoolean(Utils.IS_RATE))
            startActivityForResult(new Intent(this, ExitActivity.class),PICK_APP);
        else
            startActivityForResult(new Intent(this, RatingActivity.class),PICK_APP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No item IDs are handled here, so every selection falls through to the superclass.
        switch (item.getItemId())
        {

        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each link item opens its URL with ACTION_VIEW under PICK_APP, so its result also passes
        // through onActivityResult, where the finish check acts only on RESULT_OK with a true
        // "finish" extra.
        if (id == R.id.nav_facebook) {
            Uri uri = Uri.parse(getString(R.string.faceook_url));
            Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(likeIntent,PICK_APP);

        } else if (id == R.id.nav_twitter) {

            Uri uri = Uri.parse(getString(R.string.twitter_url));
            Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(likeIntent,PICK_APP);

        } else if (id == R.id.nav_google) {


            // Launch the Google+ share dialog with attribution to your app.
            Intent shareIntent = new PlusShare.Builder(this)
                    .setType("text/plain")
                    .setText(getString(R.string.app_name)+"\n"+Uri.parse(getString(R.string.play_rateurl,getPackageName())))
                    .setContentUrl(Uri.parse(getString(R.string.play_rateurl)))
                    .getIntent();

            startActivityForResult(shareIntent, REQUEST_CODE);

        } else if (id == R.id.nav_youtube) {
            Uri uri = Uri.parse(getString(R.string.youtube_url));
            Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(likeIntent,PICK_APP);


        } else if (id == R.id.nav_pro) {
            Uri uri = Uri.parse(getString(R.string.pro_app_url));
            Intent pro = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(pro,PICK_APP);


        } else if (id == R.id.nav_about) {
            Uri uri = Uri.parse(getString(R.string.about_url));
            Intent about = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(about,PICK_APP);


        } else if (id == R.id.nav_more) {
            Uri uri = Uri.parse(getString(R.string.play_url));
            Intent more = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(more,PICK_APP);

        } else if (id == R.id.nav_rate) {
            // play_rate_url is formatted with getPackageName(), inserting this app's package name
            // into the link.
            Uri uri = Uri.parse(getString(R.string.play_rate_url,getPackageName()));
            Intent rate = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(rate,PICK_APP);


        } else if (id == R.id.nav_privacy) {
            Uri uri = Uri.parse(getString(R.string.privacy_policy));
            Intent privacy = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(privacy,PICK_APP);
        } else if (id == R.id.nav_exit) {
            // The exit item reuses onBackPressed, so it goes through the same Exitalert flow as
            // the back key.
            onBackPressed();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, including unrecognised ones, and returning true
        // marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        LogUtils.i(requestCode + " result ");

        // Both ExitActivity buttons return RESULT_OK, but only OK sets finish to true, so Cancel
        // leaves this activity open.
        if(result==RESULT_OK && requestCode==PICK_APP) {
            if (data.getBooleanExtra("finish", false)) {
               finish();
            }

        }
        // Every result, including a PICK_APP one just handled, is forwarded to the Listfragment
        // hosted in containerView, if present.
        android.support.v4.app.Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.containerView);
        if (null != fragment) {
            fragment.onActivityResult(requestCode, result, data);
        }
    }
}
