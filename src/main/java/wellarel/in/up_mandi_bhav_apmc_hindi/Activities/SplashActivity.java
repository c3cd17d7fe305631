/*
 * Creates the FirebaseAnalytics instance, starts HomeActivity and finishes itself, so back from
 * the home screen does not return here.
 */
package wellarel.in.up_mandi_bhav_apmc_hindi.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this);

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
