/*
 * Hosts the app's navigation fragments and initializes mobile ads from the app id in string
 * resources during init. Activity results and permission results are handed to the first fragment
 * in the navigation host's child fragment manager. A flag that fragments report through
 * onOpenedNavigation decides what the back button does. The flag is the only state this activity
 * keeps, and it has an effect only if a fragment reports it before back is pressed.
 */
package com.bralelor.android.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.MobileAds;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseActivity;
import com.bralelor.android.interfaces.IActivityFragmentStateListener;

public class MainActivity extends BaseActivity implements IActivityFragmentStateListener {

    /**
     * Stays false until a hosted fragment calls onOpenedNavigation, so back first behaves
     * normally; only onOpenedNavigation writes it and only onBackPressed reads it.
     */
    private boolean isOpenedHome = false;

    public MainActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Runs from the base activity's init hook and reads the app id from resources rather than
        // hard-coding it.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The lookup yields null when the inflated layout has no fragment with this id, and the
        // result is then dropped without reaching any fragment.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null)
            return;
        // Forward the result to the fragment currently hosted by the navigation host
        Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (fragment == null)
            return;

        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The lookup and forwarding here match onActivityResult, so a fragment that requested
        // permissions receives the grant results.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null)
            return;
        Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (fragment == null)
            return;

        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onOpenedNavigation(boolean isOpenedHome) {
        this.isOpenedHome = isOpenedHome;
    }

    @Override
    public void onBackPressed() {
        // With the home destination open, back closes the whole activity instead of letting the
        // default handling pop the navigation stack.
        if(isOpenedHome) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
