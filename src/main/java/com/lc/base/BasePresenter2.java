package com.lc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import app.base.LoadingControl;
import app.base.Task;
import app.base.common.context.AppContextHolder;

import com.lc.btl.request2.ApiTask;
import com.lc.btl.util.TaskHelper;
import com.lc.stl.mvp.MvpObserver;
import com.lc.stl.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the presenters of a page that hosts them ({@link Host}): it follows the page's
 * life cycle (arguments, create, resume, pause, new intent, destroy), is registered on the event
 * bus while the page lives, and runs background tasks under its task key.
 */
public abstract class BasePresenter2<V extends MvpView> implements MvpObserver {

    /** A page that passes its life cycle on to the presenters made for it. */
    public interface Host {
        void addPresenter(BasePresenter2<?> presenter);
    }

    private final V view;

    public BasePresenter2(V view) {
        this.view = view;
        view.getMvpConnector().addObserver(this);
        if (view instanceof Host) {
            ((Host) view).addPresenter(this);
        }
    }

    public V getView() {
        return view;
    }

    public V getMvpView() {
        return view;
    }

    /** The page the presenter works for (its view is the page itself). */
    public Activity getHostActivity() {
        return (Activity) view;
    }

    public Activity getBaseActivity() {
        return getHostActivity();
    }

    public Context getContext() {
        return getHostActivity();
    }

    public Intent getIntent() {
        return getHostActivity().getIntent();
    }

    public void startActivity(Intent intent) {
        getHostActivity().startActivity(intent);
    }

    /** The page's loading indicator, shown while a task that is given it runs; null if none. */
    public LoadingControl getDialog() {
        return view instanceof LoadingControl ? (LoadingControl) view : null;
    }

    /**
     * The text of a resource of the app: a string, or for a colour its "#AARRGGBB" form.
     */
    public static String getString(int resId) {
        Resources resources = AppContextHolder.getResources();
        TypedValue value = new TypedValue();
        resources.getValue(resId, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return String.format("#%08X", value.data);
        }
        return resources.getString(resId);
    }

    @Override
    public String getTaskKey() {
        return getClass().getName();
    }

    /**
     * Runs the task in the background in the group of the given name, tagged with this
     * presenter's key (so onDestroy cancels it).
     */
    public <T> Task enqueueTask(String name, ApiTask<T> task) {
        return TaskHelper.createTaskWithKey(name, getTaskKey(), task).execute(0);
    }

    public <T> Task runTask(ApiTask<T> task) {
        return enqueueTask(getClass().getSimpleName(), task);
    }

    public void onInitArguments(Bundle bundle) {
    }

    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // a presenter without @Subscribe methods receives no events
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        TaskHelper.cancelTask(getTaskKey());
    }
}
