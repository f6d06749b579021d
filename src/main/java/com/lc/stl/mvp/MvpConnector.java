package com.lc.stl.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * Links a view to the presenters observing it. A presenter is added once.
 */
public class MvpConnector {

    private final List<MvpObserver> observers = new ArrayList<>();

    public synchronized void addObserver(MvpObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
