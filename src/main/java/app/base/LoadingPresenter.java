package app.base;

/**
 * A loading indicator that also shows the outcome of a failed or cancelled call and can rerun it.
 */
public interface LoadingPresenter extends LoadingControl, ShowInfoControl {
}
