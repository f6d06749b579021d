/*
 * Shows a small popup of three tappable tip views, sized to its content and dismissed by a touch
 * outside it. The constructor inflates the layout, sets the window flags, stores the caller's
 * listener and then measures the content once. Any tip tap is passed to that listener before the
 * popup closes itself.
 */
package com.lc.lib.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.lib.R;
import com.mm.android.mobilecommon.popup.BasePopupWindow;
import com.mm.android.mobilecommon.utils.LogUtils;

public class AdvertiseClosePopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Natural content size, recorded once in initViews and returned by getWidth and getHeight in
     * place of the WRAP_CONTENT values given to the superclass.
     */
    private int measuredWidth;
    private int measuredHeight;
    private TextView tip1View;
    private TextView tip2View;
    private TextView tip3View;
    private View.OnClickListener clickListener;

    /**
     * 构造函数
     *
     * @param context     上下文
     */
    public AdvertiseClosePopup(Context context ,View.OnClickListener clickListener) {

        // 宽高自适应内容
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_close_advertise_dialog_layout, null);
        setContentView(contentView);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.clickListener = clickListener;
        initViews(contentView);

    }


    private void initViews(View contentView) {
        tip1View = contentView.findViewById(R.id.tip1);
        tip2View = contentView.findViewById(R.id.tip2);
        tip3View = contentView.findViewById(R.id.tip3);

        tip1View.setOnClickListener(this);
        tip2View.setOnClickListener(this);
        tip3View.setOnClickListener(this);

        // A spec of 0 is UNSPECIFIED with size 0, so the content reports its natural size before
        // the popup is ever shown.
        contentView.measure(0, 0);
        measuredHeight = contentView.getMeasuredHeight();
        measuredWidth = contentView.getMeasuredWidth();


    }

    @Override
    public int getHeight() {
        return measuredHeight;
    }

    @Override
    public int getWidth() {
        return measuredWidth;
    }

    @Override
    public void onClick(View v) {
        LogUtils.log("qq" ,"popupWidth " + v);
        if(clickListener !=null){
            clickListener.onClick(v);
        }
        // Dismissal runs after the listener, so the listener sees the popup still open.
        dismiss();
    }
}
