package com.lc.stl.mvp;

/**
 * The view side of a presenter pair: it hands out the connector its presenters register with.
 */
public interface MvpView {

    MvpConnector getMvpConnector();
}
