/*
 * Runs the consent check on every creation, passing false so the check is not forced.
 */
package com.weldaren.gamemachine;

import android.app.Activity;
import android.os.Bundle;

import com.weldaren.gamemachine.utils.GDPR;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GDPR.checkGDPR(this, false);
    }
}
