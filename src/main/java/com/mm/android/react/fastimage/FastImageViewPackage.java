package com.mm.android.react.fastimage;

import com.facebook.react.ReactPackage;

/**
 * React package of the fast image view (Glide-backed image loading) that the React screens add to their instance. The React host here
 * runs no JavaScript and its ReactPackage asks for nothing, so no module or view is created.
 */
public class FastImageViewPackage implements ReactPackage {
}
