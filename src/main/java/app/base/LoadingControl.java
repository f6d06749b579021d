package app.base;

/**
 * Shows and hides a loading indicator around a task call.
 */
public interface LoadingControl extends UiControl {

    void showLoading();

    void dismissLoading();
}
