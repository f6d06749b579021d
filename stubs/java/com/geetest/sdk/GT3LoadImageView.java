// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served on Maven):
// GT3LoadImageView, the loading animation view a captcha session may show.
package com.geetest.sdk;

import android.content.Context;
import android.view.View;

public class GT3LoadImageView extends View {

    public GT3LoadImageView(Context context) {
        super(context);
    }
}
