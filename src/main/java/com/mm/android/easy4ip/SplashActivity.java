package com.mm.android.easy4ip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.easy4ip.share.views.DeclareAlertDialog;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.react.ReactInitializer;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.advertise.AdvertiseProvider;

import app.init.core.InitManager;

/**
 * The launcher. It runs the initializers of the launcher stage, asks for the terms declaration
 * while it is due (a first start, or changed terms), shows the start-up advert when one is cached,
 * and then opens the main screen, handing on the extras it was started with (push and scheme
 * data).
 */
@Route(path = "/app/activity/SplashActivity")
public class SplashActivity extends BaseFragmentActivity {
    /**
     * Initializers registered for the launcher stage.
     */
    private static final int STAGE_SPLASH = 2;
    private static final long SPLASH_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvertiseProvider advertiseProvider;
    private TextView skipView;
    private int countDown;
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        InitManager.getInstance().init(getApplication(), STAGE_SPLASH);
        if (DataStore.getInstance(this).getBooleanWithDefault("IS_NEED_DECLARE_TIP", true)) {
            showDeclaration();
        } else {
            start();
        }
    }

    /**
     * The terms declaration: agreeing (1) starts the shared React Native instance that the
     * application held back until then, and goes on; the other button (0) leaves the app.
     */
    private void showDeclaration() {
        DeclareAlertDialog dialog = DeclareAlertDialog.newInstance();
        dialog.setOnClickListener((d, choice) -> {
            if (choice == 1) {
                DataStore.getInstance(this).putBoolean("IS_NEED_DECLARE_TIP", false);
                ReactInitializer.initUnpackRn(getApplication());
                start();
            } else {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "DeclareAlertDialog");
    }

    private void start() {
        advertiseProvider = ProviderRouter.getAdvertiseProvider();
        if (advertiseProvider != null) {
            advertiseProvider.startAdvertise();
        }
        if (advertiseProvider != null && advertiseProvider.isAdvertiseEnabled()) {
            showAdvertise();
        } else {
            handler.postDelayed(this::goMain, SPLASH_DELAY_MS);
        }
    }

    private void showAdvertise() {
        ImageView advertView = findViewById(R.id.splash_advert);
        ImageView logoView = findViewById(R.id.splash_logo);
        skipView = findViewById(R.id.splash_skip);
        advertView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(v -> goMain());
        advertiseProvider.showAdvertiseImages(advertView, logoView);
        countDown = advertiseProvider.getAdvertiseCount();
        tick();
    }

    private void tick() {
        if (countDown <= 0) {
            goMain();
            return;
        }
        skipView.setText(getString(R.string.splash_skip, countDown));
        countDown--;
        handler.postDelayed(this::tick, 1000);
    }

    private void goMain() {
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacksAndMessages(null);
        if (advertiseProvider != null && skipView != null) {
            advertiseProvider.hideAdvertise();
        }
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        extras.putBoolean("splash2Main", true);
        ARouter.getInstance().build("/app/activity/MainActivity").with(extras).navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
