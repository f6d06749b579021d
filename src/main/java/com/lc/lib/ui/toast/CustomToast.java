/*
 * Shows toasts as views added straight through WindowManager, one at a time, each for its own
 * duration in milliseconds. show() appends the toast to a static queue shared by all instances and
 * starts a dispatch chain on the static handler only when none is running, as tracked by
 * pendingCount. Each dispatch shows the queue head, then after its duration hides it, which
 * removes the view and polls the head, and dispatches again; the chain stops once the queue is
 * empty. The view comes from setText2 or setView and must be set before show.
 */
package com.lc.lib.ui.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomToast implements ToastBuilder {
    private Context context;
    private View view;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    private long duration;
    /**
     * Created when the class loads, so it posts to the looper of the thread that first uses this
     * class; every show, hide and dispatch step runs there.
     */
    private static Handler handler = new Handler();
    /**
     * Shared by all instances; a toast stays at the head until it is hidden, and then it is polled.
     */
    private static BlockingQueue<CustomToast> queue = new LinkedBlockingDeque<>();
    /**
     * 0 when no dispatch chain runs and 1 while one does; dispatch decrements it when it finds the
     * queue empty.
     */
    private static AtomicInteger pendingCount = new AtomicInteger(0);


    public CustomToast(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.setTitle("Toast");
        layoutParams.packageName = this.context.getPackageName();
        // The window never takes focus or touches, so input goes to the app beneath, and it keeps
        // the screen on while shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER;
    }

    private final static Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchNext();
        }
    };

    static void dispatchNext() {
        showNextInQueue();
    }

    // Shows the head of the queue and schedules its hiding and the next dispatch
    private static void showNextInQueue() {
        // Peek, not poll: the head stays queued until hideRunnable removes it.
        CustomToast toast = queue.peek();
        if (toast == null) {
            pendingCount.decrementAndGet();
            return;
        }
        handler.post(toast.showRunnable);
        // Hide and the next dispatch share one delay; hide is posted first so it runs first and
        // polls this toast before the next peek. With durations 2000 and 3500, the second toast
        // appears at about 2000 ms and goes at about 5500 ms.
        handler.postDelayed(toast.hideRunnable, toast.duration);
        handler.postDelayed(dispatchRunnable, toast.duration);
    }

    /**
     * Afterwards view is null, so showing the same instance again adds nothing to the window.
     */
    private void hideToastView() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }

            view = null;
        }
        // The head is polled whether or not it had a view to show, so the queue moves on.
        queue.poll();
    }

    private void showToastView() {
        // Removing an attached view first avoids adding it twice; with no view nothing shows, but
        // the hide still advances the queue.
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }

            windowManager.addView(view, layoutParams);
        }
    }

    public static ToastBuilder makeToast(Context context, String text, long duration) {
        return new CustomToast(context)
                .setText2(text)
                .setDuration(duration)
                .setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public ToastBuilder setGravity(int gravity, int xOffset, int yOffset) {
        // On API 17 and above relative gravity is resolved against the view's layout direction;
        // with no view yet the requested gravity is replaced by FILL_VERTICAL, so setView or
        // setText2 must come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (view != null)
                gravity = Gravity.getAbsoluteGravity(gravity, view.getContext().getResources().getConfiguration().getLayoutDirection());
            else
                gravity = Gravity.FILL_VERTICAL;
        }

        layoutParams.gravity = gravity;
        // Fill gravities also get a weight of 1, giving the window the extra space along that
        // axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }

        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }

        layoutParams.y = yOffset;
        layoutParams.x = xOffset;
        return this;
    }

    @Override
    public ToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showToastView();
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideToastView();
        }
    };

    public ToastBuilder setText2(String text) {
        // A system text toast is built only to borrow its default view; a view set earlier is
        // reused instead and must contain an android.R.id.message TextView.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        View view = this.view != null ? this.view : toast.getView();
        if (view != null) {
            TextView tv = (TextView) view.findViewById(android.R.id.message);
            tv.setText(text);
            setView(view);
        }

        return this;
    }

    @Override
    public ToastBuilder setDuration(long duration) {
        if (duration < 0) {
            this.duration = 0;
        }

        // 0 and 1 are read as the LENGTH_SHORT and LENGTH_LONG constants; any other value is
        // stored as is, in milliseconds.
        if (duration == 0) {
            this.duration = 2000; // Toast.LENGTH_SHORT = 2s
        } else if (duration == 1) {
            this.duration = 3500; // Toast.LENGTH_LONG = 3.5s
        } else {
            this.duration = duration;
        }

        return this;
    }

    @Override
    public void show() {
        queue.offer(this);
        // Start dispatching when nothing is pending
        if (pendingCount.get() == 0) {
            pendingCount.incrementAndGet();
            handler.post(dispatchRunnable);
        }
    }
}
