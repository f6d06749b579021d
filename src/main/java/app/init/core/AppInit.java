package app.init.core;

import android.app.Application;

/**
 * One initialization step. getProcesses selects the process types it runs in, and priority orders
 * it, higher first. isAsync chooses a pool thread over the calling thread.
 */
public interface AppInit {
    /**
     * 主进程
     */
    int[] PROCESS_MAIN = new int[]{
            0
    };

    /**
     * 非主进程
     */
    int[] PROCESS_OTHER = new int[]{
            2
    };

    /**
     * 主进程和非主进程
     */
    int[] PROCESS_MAIN_AND_OTHER = new int[]{
            2,
            0
    };

    /**
     * 注册的处理不同进程的情况。
     *
     * @return 不同的进程。
     */
    int[] getProcesses();

    /**
     * 注册的处理不同进程的优先级，数值越大越先执行。
     *
     * @return 不同的进程的优先级。
     */
    int priority();

    /**
     * 初始化方法。
     *
     * @param application 框架的执行的Application。
     * @param currentPid  当前进程的类型。
     */
    void init2(Application application, int currentPid);

    /**
     * 是否异步处理。
     *
     * @return true是异步，false是同步。
     */
    boolean isAsync();
}
