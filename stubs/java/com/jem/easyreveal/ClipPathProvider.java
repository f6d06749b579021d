// Stand-in for com.jem.easyreveal.ClipPathProvider of the EasyReveal view library (not on Maven):
// gives the clip path of a reveal layout for a reveal percentage.
package com.jem.easyreveal;

import android.graphics.Path;
import android.view.View;

public abstract class ClipPathProvider {

    /** The area of the view left visible at the given percentage (0 shows nothing, 100 all). */
    public abstract Path getPath(float percent, View view);
}
