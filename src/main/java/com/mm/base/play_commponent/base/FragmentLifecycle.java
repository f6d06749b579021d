/*
 * Declares the lifecycle callbacks of a fragment so another object can receive them. They cover
 * attach and detach, view creation and destruction, start, resume, pause, stop and destroy. They
 * also cover saving and restoring state, activity results and configuration changes. onCreateView
 * is the only callback that returns something, the view built from the inflater and container.
 */
package com.mm.base.play_commponent.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentLifecycle
{
    /**
     * Takes both a saved state bundle and a separate extras bundle.
     */
    public abstract void onRestoreState(Bundle state, Bundle extras);

    public abstract void onAttach(Context context);

    public abstract void onViewCreated3(View view, Bundle bundle);

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle);

    public abstract void onDestroy();

    public abstract void onDestroyView();

    public abstract void onDetach();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();
}
