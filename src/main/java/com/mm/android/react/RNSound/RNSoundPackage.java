package com.mm.android.react.RNSound;

import com.facebook.react.ReactPackage;

/**
 * React package of sound playback that the React screens add to their instance. The React host here
 * runs no JavaScript and its ReactPackage asks for nothing, so no module or view is created.
 */
public class RNSoundPackage implements ReactPackage {
}
