/*
 * Finds initializer containers, groups their initializers by process type and runs the ones for
 * the current process. init is the entry point. On first use it fills classNames from registerAll,
 * a package scan or a shared-preferences cache, then turns each matching name into an
 * InitContainer. It files every AppInit under each process it lists and sorts each list by
 * descending priority. Synchronous initializers run inline. Asynchronous ones go to the shared
 * thread pool and report to callbacks registered for their class.
 */
package app.init.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.init.thread.ThreadPools;
import app.init.util.AppVersionUtil;
import app.init.util.ClassScanner;

/**
 * 初始化的管理器类。
 */
public class InitManager {
    private static final String TAG = "InitManager";
    /**
     * 实例。
     */
    private static InitManager instance;
    /**
     * 扫描到组件名称。
     */
    private static Set<String> classNames;
    /**
     * 是否强制刷新。
     */
    private boolean forceRebuild = false;
    /**
     * 每个进程的初始化。
     */
    private HashMap<Integer, List<AppInit>> initsByProcess;
    /**
     * 回调。
     */
    private HashMap<Class<? extends AppInit>, List<InitCallback>> callbacks = null;

    /**
     * 构造方法。
     */
    private InitManager() {
        // classNames is static, so each new instance starts from an empty set, and loadClasses
        // treats an empty set as not yet loaded.
        classNames = new HashSet<>();
    }

    /**
     * 在哪个进程初始化。
     *
     * @param inits 容器。
     */
    private void groupByProcess(Collection<? extends AppInit> inits) {
        // Each initializer is added once for every process value it lists. One declared for two
        // process types appears in both lists, and a value repeated in getProcesses adds it twice.
        // A null collection or null process array adds nothing. initsByProcess must already exist.
        if (inits != null) {
            for (AppInit init : inits) {
                int[] processes = init.getProcesses();
                if (processes != null) {
                    for (int pid : processes) {
                        List<AppInit> appInits = initsByProcess.get(pid);
                        if (appInits == null) {
                            appInits = new ArrayList<>();
                            initsByProcess.put(pid, appInits);
                        }
                        appInits.add(init);
                    }
                }
            }
        }
    }

    /**
     * 加载需要初始化的类。
     *
     * @param context 上下文。
     */
    private void loadClasses(Context context) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        // Names come from three sources in order: the built-in list in registerAll, then a package
        // scan when forceRebuild is set or AppVersionUtil reports a new version, and otherwise the
        // set cached in shared preferences. The scan result is cached only when it is non-empty,
        // but saveVersion runs either way.
        long start = System.currentTimeMillis();
        if (classNames == null || classNames.isEmpty()) {
            registerAll();
            if (classNames == null || classNames.isEmpty()) {
                if (forceRebuild || AppVersionUtil.isNewVersion(context)) {
                    classNames = ClassScanner.scanClassNames(context, "com.lc.lf.configs");
                    Log.e(TAG, "Run with debug mode or new install, rebuild classes.");
                    if (!classNames.isEmpty()) {
                        context.getSharedPreferences("SP_INIT_CACHE", Context.MODE_PRIVATE)
                                .edit()
                                .putStringSet("INIT_MAP", classNames)
                                .apply();
                    }
                    AppVersionUtil.saveVersion(context);
                } else {
                    Log.e(TAG, "Load classes map from cache.");
                    // The stored set is copied into a new HashSet, so later additions never touch
                    // the set returned by SharedPreferences.
                    classNames = new HashSet<>(context.getSharedPreferences("SP_INIT_CACHE", Context.MODE_PRIVATE).getStringSet("INIT_MAP", new HashSet<String>()));
                }
            }
        }

        for (String className : classNames) {
            // Only names with the container prefix are instantiated; any other scanned name is
            // ignored.
            if (className.startsWith("com.lc.lf.configs.Lf$$Container$$Init")) {
                InitContainer container = instantiate(className);
                // A container that cannot be created is skipped, and the remaining names are
                // still processed.
                if (container == null) {
                    continue;
                }
                Collection<AppInit> inits = container.provideInits();
                if (inits != null) {
                    // Both maps are created together on the first container that supplies a
                    // non-null collection. If none does, initsByProcess stays null and the next
                    // init call runs loadClasses again.
                    if (initsByProcess == null) {
                        initsByProcess = new HashMap<>();
                        callbacks = new HashMap<>();
                    }
                    groupByProcess(inits);
                }
            }
        }

        if (initsByProcess != null) {
            for (List<AppInit> inits : initsByProcess.values()) {
                if (inits != null) {
                    // The reversed comparator puts higher priority first, so priorities 0, 10, 5
                    // become 10, 5, 0. The sort is stable: equal priorities keep their insertion
                    // order, which follows the iteration order of the classNames HashSet.
                    Collections.sort(inits, Collections.reverseOrder(new PriorityComparator()));
                }
            }
        }
        long end = System.currentTimeMillis();
        Log.e(TAG, "init time: " + (end - start));
    }

    public static InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * 失败的回调。
     *
     * @param init  初始化。
     * @param pid   当前进程的类型。
     * @param error 错误信息。
     */
    private void notifyFailure(AppInit init, int pid, Exception error) {
        // Callbacks are looked up by the initializer's runtime class. The map is non-null here
        // because it is created together with initsByProcess, which init checks before any
        // initializer runs.
        List<InitCallback> preInitCallbacks = callbacks.get(init.getClass());
        if (preInitCallbacks != null) {
            for (InitCallback callback : preInitCallbacks) {
                if (callback != null) {
                    callback.onFailure(pid, error);
                }
            }
        }
    }

    /**
     * 成功的回调。
     *
     * @param init 初始化。
     * @param pid  当前进程的类型。
     */
    private void notifySuccess(AppInit init, int pid) {
        // Every non-null callback registered for the initializer's class gets onSuccess with the
        // same process type.
        List<InitCallback> preInitCallbacks = callbacks.get(init.getClass());
        if (preInitCallbacks != null) {
            for (InitCallback callback : preInitCallbacks) {
                if (callback != null) {
                    callback.onSuccess(pid);
                }
            }
        }
    }

    /**
     * 注册所有的类。
     */
    private static void registerAll() {
        // A name is kept only if its class loads, has a public no-argument constructor and yields
        // an InitContainer. Anything else is logged and left out, so classNames may stay empty and
        // send loadClasses to the scan or cache path.
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$librn");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$reporteventmodule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$bizbusiness");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$bizvideoclip");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$libdispatch");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$libpullrefresh");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$MessageModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$ReactNativeModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$IOTPlayModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$UserModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$DeviceHomeModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$BleLockModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$MineModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$DownloadModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$OEMConfigModule");
        registerClass("com.lc.lf.configs.Lf$$Container$$Init$$easy4ip");

    }

    /**
     * 实例化。
     *
     * @param className 类名称。
     * @param <T>       范型。
     * @return 返回值。
     */
    private <T> T instantiate(String className) {
        // Any failure, such as a missing class or constructor, prints the trace and returns null.
        // The caller skips a null result.
        Class<?> clazz;
        @SuppressWarnings("unchecked")
        T instance = null;
        try {
            clazz = Class.forName(className);
            //noinspection unchecked
            Constructor<T> constructor = (Constructor<T>) clazz.getConstructor();
            instance = constructor.newInstance();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        return instance;
    }

    /**
     * 注册类。
     *
     * @param className 类名称。
     */
    private static void registerClass(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                // The container is constructed here only to check its type; loadClasses later
                // constructs it again through instantiate.
                Object candidate = clazz.getConstructor().newInstance();
                if (candidate instanceof InitContainer) {
                    if (classNames != null) {
                        classNames.add(className);
                        Log.e(TAG, "register From plugin : " + className);
                    }
                } else {
                    Log.e(TAG, "register failed, class name: " + className + " should implements IInitContain.");
                }
            } catch (Exception e) {
                Log.e(TAG, "register class error:" + className, e);
            }
        }
    }

    /**
     * 执行当前进程类型注册的初始化，需要时先加载初始化类。
     */
    public synchronized void init(final Application application, final int currentPid) {
        // Loading happens once per instance: once initsByProcess is built, later calls reuse it.
        // Load errors are printed and swallowed, which leaves initsByProcess null, so nothing
        // runs.
        if (initsByProcess == null) {
            try {
                loadClasses(application);
            } catch (PackageManager.NameNotFoundException | IOException | InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        if (initsByProcess != null) {
            long start = System.currentTimeMillis();
            // Only the list for currentPid runs; a process type with no registered initializers
            // does nothing.
            List<AppInit> inits = initsByProcess.get(currentPid);
            if (inits != null) {
                for (final AppInit init : inits) {
                    long begin = System.currentTimeMillis();
                    // A synchronous initializer runs on the caller's thread inside this
                    // synchronized method and gets no success or failure callback. An exception it
                    // throws leaves init and skips the rest of the list.
                    if (!init.isAsync()) {
                        init.init2(application, currentPid);
                    } else {
                        ThreadPools.getInstance().getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Failures of asynchronous initializers are caught on the pool
                                // thread, printed and reported through notifyFailure rather than
                                // thrown.
                                try {
                                    init.init2(application, currentPid);
                                    notifySuccess(init, currentPid);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    notifyFailure(init, currentPid, ex);
                                }
                            }
                        });
                    }
                    // For an asynchronous initializer this time covers only submission to the
                    // pool, not the work itself.
                    long end = System.currentTimeMillis();
                    Log.d(TAG, init.getClass().getName() + ":" + Arrays.toString(init.getProcesses()) + " spent time : " + (end - begin));
                }
            }
            long end = System.currentTimeMillis();
            Log.d(TAG, "total : spent time : " + (end - start));
        }
    }
}
