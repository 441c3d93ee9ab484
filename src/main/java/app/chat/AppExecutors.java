/*
 * Supplies three executors by kind of work: a single thread that runs disk tasks in submission
 * order, a fixed pool for network tasks, and one that posts tasks to the Android main thread.
 */
package app.chat;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {


    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public final Executor diskIO;
    //3.网络拉取数据
    public final Executor networkIO;
    //4.主线程的执行器
    public final Executor mainThread;


    public Executor diskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    /**
     * Does not run the task inline: each execute posts it to a main-looper Handler, so it runs
     * later on the main thread even when execute is called from that thread.
     */
    public static class MainThreadExecutor implements Executor {

        //发送到主线程
        //mainHandler 拿到主线程的looper
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            mainHandler.post(command);

        }

    }

    /**
     * threads sets the network pool size and must be at least 1, or newFixedThreadPool throws
     * IllegalArgumentException; the no-argument constructor uses 3.
     */
    public AppExecutors(int threads) {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(threads),
                new MainThreadExecutor());

    }


}
