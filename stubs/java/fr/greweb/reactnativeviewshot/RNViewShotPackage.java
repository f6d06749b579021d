// Stand-in for the RNViewShotPackage of the npm module react-native-view-shot (React Native community code, not served on
// Maven): the React Native host here is itself a stand-in that runs no JavaScript, so the package
// registers nothing.
package fr.greweb.reactnativeviewshot;

import com.facebook.react.ReactPackage;

/**
 * The module's package of native modules and views, handed to the React instance.
 */
public class RNViewShotPackage implements ReactPackage {
}
