/*
 * Forwards each ILoginListener callback to every observer in registration order, on whichever
 * thread delivered the callback. Observers live in a CopyOnWriteArrayList, so an observer may add
 * or remove observers, itself included, during a dispatch; the loop keeps iterating the snapshot
 * taken when it began. The instance is created lazily with double-checked locking on a volatile
 * field, and clearInstance discards it together with its observers.
 */
package com.lorreno.lcsdk.login;

import com.lorreno.common.login.ILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the login manager's callbacks and hands each one to every registered observer.
 */
public class LoginListener implements ILoginListener {

    /**
     * What the SDK's users register to be told about logins.
     */
    public interface ILoginObserver {
        void onLoginResult(int errorId, String errorMsg, int reqId);

        void onNetSDKDisconnect(String msg);

        void onP2PICELogInfo(String info);

        void onGetDevP2PInfo(String info);

        void onP2PLogInfo(String info);
    }

    private static volatile LoginListener sInstance;

    private final List<ILoginObserver> observers = new CopyOnWriteArrayList<>();

    public static LoginListener getInstance() {
        if (sInstance == null) {
            synchronized (LoginListener.class) {
                if (sInstance == null) {
                    sInstance = new LoginListener();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops the instance and with it every observer; the next getInstance starts empty.
     */
    public static void clearInstance() {
        // Callers still holding the old instance keep dispatching to its observers. Observers they
        // add there are never seen by the instance the next getInstance creates.
        synchronized (LoginListener.class) {
            sInstance = null;
        }
    }

    public void addObserver(ILoginObserver observer) {
        // Duplicates are allowed: an observer added twice receives each callback twice, and one
        // deleteObserver call removes only one occurrence.
        observers.add(observer);
    }

    public void deleteObserver(ILoginObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onLoginResult(int errorId, String errorMsg, int reqId) {
        // An exception thrown by one observer leaves this method, and the observers after it do
        // not receive that callback.
        for (ILoginObserver o : observers) {
            o.onLoginResult(errorId, errorMsg, reqId);
        }
    }

    @Override
    public void onNetSDKDisconnect(String msg) {
        for (ILoginObserver o : observers) {
            o.onNetSDKDisconnect(msg);
        }
    }

    @Override
    public void onP2PICELogInfo(String info) {
        for (ILoginObserver o : observers) {
            o.onP2PICELogInfo(info);
        }
    }

    @Override
    public void onGetDevP2PInfo(String info) {
        for (ILoginObserver o : observers) {
            o.onGetDevP2PInfo(info);
        }
    }

    @Override
    public void onP2PLogInfo(String info) {
        for (ILoginObserver o : observers) {
            o.onP2PLogInfo(info);
        }
    }
}
