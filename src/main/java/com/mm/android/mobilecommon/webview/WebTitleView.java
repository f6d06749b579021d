/*
 * Inflates its own layout into this RelativeLayout and keeps the back icon, the title text, the
 * two right items and the progress bar. The back icon and both right items share this view as
 * their click listener, and onClick turns the clicked view's id into ID_BACK, ID_RIGHT_1 or
 * ID_RIGHT_2 for the single listener set through setTitleListener. The progress bar is only handed
 * out through getProgressBar, so the page that owns the web content updates it itself.
 */
package com.mm.android.mobilecommon.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

/**
 * Title bar of the app's web pages: a back item, the page title, a help item (right 1), a close
 * item (right 2) and the page-load progress bar below them. A click is reported to the listener
 * as 0 (back), 1 (help) or 2 (close).
 */
public class WebTitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * Values passed to onTitleBarClicked; they are these small constants, not Android view ids.
     */
    public static final int ID_BACK = 0;
    public static final int ID_RIGHT_1 = 1;
    public static final int ID_RIGHT_2 = 2;

    private final ImageView backView;
    private final TextView centerText;
    private final LinearLayout right1Ll;
    private final LinearLayout right2Ll;
    private final ProgressBar progressBar;
    private OnTitleBarListener listener;

    public WebTitleView(Context context) {
        this(context, null);
    }

    public WebTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.mobile_common_web_title, this, true);
        backView = findViewById(R.id.web_title_back);
        centerText = findViewById(R.id.web_title_center);
        right1Ll = findViewById(R.id.web_title_right1_ll);
        right2Ll = findViewById(R.id.web_title_right2_ll);
        progressBar = findViewById(R.id.web_title_progress);
        backView.setOnClickListener(this);
        right1Ll.setOnClickListener(this);
        right2Ll.setOnClickListener(this);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setTitleListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleCenter(String title) {
        centerText.setText(title);
    }

    public void setTitleCenterVisible(boolean visible) {
        centerText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the help item. */
    public void setTitleRight1LlVisiable(boolean visible) {
        right1Ll.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the close item. */
    public void setTitleRight2LlVisiable(boolean visible) {
        right2Ll.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener clicks are dropped; a listener set later only sees later clicks.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.web_title_back) {
            listener.onTitleBarClicked(ID_BACK);
        } else if (id == R.id.web_title_right1_ll) {
            listener.onTitleBarClicked(ID_RIGHT_1);
        } else if (id == R.id.web_title_right2_ll) {
            listener.onTitleBarClicked(ID_RIGHT_2);
        }
    }

    /**
     * The argument is one of ID_BACK, ID_RIGHT_1 or ID_RIGHT_2.
     */
    public interface OnTitleBarListener {
        void onTitleBarClicked(int viewId);
    }
}
