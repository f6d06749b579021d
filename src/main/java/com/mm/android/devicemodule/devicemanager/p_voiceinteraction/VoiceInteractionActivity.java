/*
 * Hosts the voice interaction pages in the comment container. The first fragment is chosen only on
 * a fresh start, because after recreation the fragment manager restores the existing one. The back
 * key goes first to the fragment in that container, and default handling runs only when there is
 * no fragment or the fragment's onBackPressed returns false.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class VoiceInteractionActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        if (savedInstanceState == null) {
            init();
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        // For example, WeatherSettingFragment returns true once its device is loaded. Its exit
        // dialog then shows and the activity stays open.
        if (fragment != null ? !fragment.onBackPressed() : true) {
            super.onBackPressed();
        }
    }

    private void init() {
        // Only the intent is null-checked; getExtras is used directly below.
        if (getIntent() == null) {
            return;
        }
        // The caller may open the weather setting page directly
        BaseFragment fragment = getIntent().getExtras().getBoolean("IS_WEATHER_SETTING") ? createWeatherFragment() : createSpeechFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.comment, fragment).commit();
    }

    private BaseFragment createSpeechFragment() {
        // Both pages receive all intent extras as arguments, and their presenters restore the
        // device from them.
        SpeechInteractionFragment fragment = new SpeechInteractionFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    private BaseFragment createWeatherFragment() {
        WeatherSettingFragment fragment = new WeatherSettingFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
