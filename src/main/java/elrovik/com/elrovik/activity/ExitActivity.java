/*
 * Shows an exit confirmation screen with a native ad and two buttons. Both buttons close the
 * screen with RESULT_OK and pass a boolean "finish" extra that tells the caller whether to quit.
 * The ad loads asynchronously after the layout is set, and its view is added to banner_container
 * only once it arrives, so a failed load leaves the container untouched.
 */
package elrovik.com.elrovik.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.databinding.ActivityExitBinding;
import elrovik.com.elrovik.utils.Utils;

public class ExitActivity extends Activity {

    ActivityExitBinding binding;
    private NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding= DataBindingUtil.setContentView(this,R.layout.activity_exit);


        nativeAd = new NativeAd(this, "YOUR_EXIT_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Rendering waits for this callback because the ad's content only exists once
                // loading succeeds; the view is rendered at the HEIGHT_300 size.
                View adView = NativeAdView.render(ExitActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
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


        binding.txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent output = new Intent();
                // OK returns finish=true; MainActivity.onActivityResult reads this extra and
                // finishes itself when it is true.
                output.putExtra("finish", true);
                setResult(RESULT_OK, output);
                finish();
                // Passing 0,0 removes the closing animation, so the screen disappears without a
                // transition.
                overridePendingTransition(0,0);
            }
        });

        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent output = new Intent();
                // Cancel also reports RESULT_OK, so the caller must inspect the extra rather than
                // the result code to tell the two buttons apart.
                output.putExtra("finish", false);
                setResult(RESULT_OK, output);
                finish();
                overridePendingTransition(0,0);
            }
        });

    }

    @Override
    protected void onStop() {
        Utils.clearInstance();
        super.onStop();
    }
}
