package com.soltanex.nltbible;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Small copy of android.os.AsyncTask: doInBackground runs on an executor's thread; onPreExecute runs
 * on the calling (main) thread, onPostExecute on the main thread. onProgressUpdate is only the hook
 * WordsearchActivity overrides: nothing publishes progress.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /** Runs tasks one at a time, in order, on one background thread. */
    public static final Executor SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        onPreExecute();
        executor.execute(new Runnable() {
            public void run() {
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
