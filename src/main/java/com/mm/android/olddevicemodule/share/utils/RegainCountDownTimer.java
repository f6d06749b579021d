/*
 * Runs a CountDownTimer that, on each tick, disables the given TextView and shows the remaining
 * whole seconds in one color. When it finishes, it restores the "regain" label, makes the view
 * clickable again and switches the color. Start it with start().
 */
package com.mm.android.olddevicemodule.share.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;

/**
 * 倒计时期间禁用文本控件并显示剩余秒数，结束后恢复为可点击
 *
 */
public class RegainCountDownTimer extends CountDownTimer {

	private TextView textView;
	private Context context;

	public RegainCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.context = context;
	}

	@Override
	public void onFinish() {
		textView.setText(context.getResources().getString(R.string.device_manager_regain));
		textView.setClickable(true);
		textView.setTextColor(context.getResources().getColor(R.color.c10));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division truncates, e.g. 4500 ms left shows "4s".
		textView.setText(concat(String.valueOf(millisUntilFinished / 1000), "s"));
		textView.setTextColor(context.getResources().getColor(R.color.c50));
	}

	public static String concat(String... str) {
		StringBuilder stringBuilder = new StringBuilder();
		for (String string : str) {
			stringBuilder.append(string);
		}
		return stringBuilder.toString();
	}

}
