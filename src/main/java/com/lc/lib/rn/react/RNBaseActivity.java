package com.lc.lib.rn.react;

import com.facebook.react.ReactPackage;
import com.lc.lib.rn.react.unpack.AsyncReactActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of a React page that brings its own packages: the React activity of this library
 * with a package list that starts empty, for the subclass to add to.
 */
public abstract class RNBaseActivity extends AsyncReactActivity {
    @Override
    public List<ReactPackage> getReactPackages() {
        return new ArrayList<>();
    }
}
