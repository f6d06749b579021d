// Stand-in for the ReactVideoPackage of the npm module react-native-video (React Native community code, not served on
// Maven): the React Native host here is itself a stand-in that runs no JavaScript, so the package
// registers nothing.
package com.brentvatne.react;

import com.facebook.react.ReactPackage;

/**
 * The module's package of native modules and views, handed to the React instance.
 */
public class ReactVideoPackage implements ReactPackage {
}
