/*
 * Same hand-off as the other splash: gets the analytics instance, opens HomeActivity and finishes
 * at once.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Activities;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class WebSplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this);

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
