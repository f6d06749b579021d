/*
 * Builds the ReactPackage list for the shared React instance in one fixed order. Third-party
 * packages are named by their full class names inline; SvgPackage and this project's own packages
 * come from imports. The project's seven packages, Lottie through Geolocation, are declared with
 * empty bodies.
 */
package com.mm.android.react;

import com.facebook.react.ReactPackage;
import com.horcrux.svg.SvgPackage;
import com.mm.android.react.RNSound.RNSoundPackage;
import com.mm.android.react.analytics.AnalyticsPackage;
import com.mm.android.react.audio.AudioPackage;
import com.mm.android.react.fastimage.FastImageViewPackage;
import com.mm.android.react.geolocation.GeolocationPackage;
import com.mm.android.react.lottie.LottiePackage;
import com.mm.android.react.map.MapPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The React packages of the shared (unpacked) React instance: the same set the React screen adds,
 * since the unpacked screens bring none of their own.
 */
public class ReactConfig {
    /**
     * A new list with new package instances on every call.
     */
    public static List<ReactPackage> create() {
        // The order of the add calls is the order of the returned list.
        List<ReactPackage> reactPackages = new ArrayList<>();
        // Written with fully qualified names, so adding or removing one of these needs no import
        // change.
        reactPackages.add(new com.reactnativecommunity.viewpager.RNCViewPagerPackage());
        reactPackages.add(new com.brentvatne.react.ReactVideoPackage());
        reactPackages.add(new com.cmcewen.blurview.BlurViewPackage());
        reactPackages.add(new com.reactnative.ivpusic.imagepicker.PickerPackage());
        reactPackages.add(new com.reactnativecommunity.asyncstorage.AsyncStoragePackage());
        reactPackages.add(new com.BV.LinearGradient.LinearGradientPackage());
        reactPackages.add(new com.reactnativecommunity.cameraroll.CameraRollPackage());
        reactPackages.add(new com.reactnativecommunity.webview.RNCWebViewPackage());
        reactPackages.add(new fr.greweb.reactnativeviewshot.RNViewShotPackage());
        reactPackages.add(new com.rnfs.RNFSPackage());
        // The only third-party package reached through an import rather than a full name.
        reactPackages.add(new SvgPackage());
        reactPackages.add(new com.reactnativecommunity.netinfo.NetInfoPackage());
        reactPackages.add(new com.zyu.ReactWheelCurvedPickerPackage());
        reactPackages.add(new com.reactnativecommunity.art.ARTPackage());
        // From here to the end the packages are this project's own, all under
        // com.mm.android.react.
        reactPackages.add(new LottiePackage());
        reactPackages.add(new FastImageViewPackage());
        reactPackages.add(new RNSoundPackage());
        reactPackages.add(new AudioPackage());
        reactPackages.add(new AnalyticsPackage());
        reactPackages.add(new MapPackage());
        reactPackages.add(new GeolocationPackage());
        // Nothing here keeps a reference to the list, so a caller may change it without affecting
        // later calls.
        return reactPackages;
    }
}
