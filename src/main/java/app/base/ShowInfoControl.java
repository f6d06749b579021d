package app.base;

import com.lc.stl.http.ApiResult;

/**
 * Shows the outcome of a failed or cancelled task call.
 */
public interface ShowInfoControl extends InfoControl {

    void showCancel();

    /** Returns true when the error was handled and needs no further handling. */
    boolean showRemoteError(ApiResult result);

    void showNetworkError(Throwable e);

    void showOtherError(String message, Throwable e);
}
