package app.base;

import com.lc.stl.http.ApiResult;

/**
 * Shows the result of a successful task call.
 */
public interface ShowSuccessControl extends UiControl {

    void showSuccess(ApiResult result);
}
