/*
 * Subscribes an RxJava 1 subscriber with the work on the io scheduler and the callbacks on the
 * Android main thread, returning the Subscription so the caller can unsubscribe. A static thread
 * pool whose factory runs threads at background priority is also defined.
 */
package com.mm.android.olddevicemodule.share.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class RxSchedulers {
    /**
     * The pool has 2 core and up to 4 total threads, and extra idle threads end after 100 ms. The
     * queue holds 5 tasks; when it is full and all 4 threads are busy, the oldest queued task is
     * dropped to admit the new one.
     */
    private static Executor EXECUTOR = new ThreadPoolExecutor(2, 4, 100L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(5), new PriorityThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Observable方式异步方法使用
     *
     * @param observer 观察者
     * @param call     执行体
     * @param <T>      返回值类型
     * @return 可取消的订阅体
     */
    public static <T> Subscription subscribeCreate(Subscriber observer, Observable.OnSubscribe<T> call) {
        return Observable.create(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static <T> Subscription subscribeObservable(Subscriber observer, Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    static class PriorityThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(new PriorityRunnable(r));
        }
    }

    static class PriorityRunnable implements Runnable {

        Runnable task;

        public PriorityRunnable(Runnable runnable) {
            task = runnable;
        }


        @Override
        public void run() {
            // The lowered priority is set inside the new thread, so it applies to that pool thread
            // for every task it runs.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
        }
    }
}
