/*
 * Collects up to three string values that arrive separately and passes them to a listener once the
 * combination selected by code is present. Each synchronized setter stores its value and calls
 * dispatch. The listener therefore runs on the setter's thread while holding this object's lock,
 * and runs again on every later set once its condition holds.
 */
package com.mm.android.robot.mapfile;

public class ResultNotifier {
    private int code;
    private ThreeValueListener listener;

    private String first;
    private String second;
    private String third;

    public ResultNotifier(int code, ThreeValueListener listener) {
        this.code = code;
        this.listener = listener;
    }

    // Notifies once the values required by the code are all present
    private void dispatch() {
        // Codes 17, 18 and 19 wait for all three values, for first and second, or for first and
        // third; 1, 2 and 3 each wait for one value. Codes 20 and 21 wait only for first and pass
        // the others as they stand, possibly null, and other codes never notify. Example with 18:
        // setFirst, then setSecond, then setThird give two identical calls.
        if (listener == null) {
            return;
        }
        if (code == 17) {
            if (first != null && second != null && third != null) {
                listener.onValues(first, second, third);
            }
        } else if (code == 18) {
            if (first != null && second != null) {
                listener.onValues(first, second, null);
            }
        } else if (code == 19) {
            if (first != null && third != null) {
                listener.onValues(first, null, third);
            }
        } else if (code == 1){
            if (first != null) {
                listener.onValues(first, null, null);
            }
        } else if (code == 2){
            if (second != null) {
                listener.onValues(null, second, null);
            }
        } else if (code == 3){
            if (third != null) {
                listener.onValues(null, null, third);
            }
        } else if (code == 20){
            if (first != null) {
                listener.onValues(first, second, null);
            }
        } else if (code == 21){
            if (first != null) {
                listener.onValues(first, second, third);
            }
        }
    }

    public synchronized void setSecond(String second) {
        this.second = second;
        dispatch();
    }

    public synchronized void setFirst(String first) {
        this.first = first;
        dispatch();
    }

    public synchronized void setThird(String third) {
        this.third = third;
        dispatch();
    }

    public interface ThreeValueListener {
        void onValues(String first, String second, String third);
    }
}
