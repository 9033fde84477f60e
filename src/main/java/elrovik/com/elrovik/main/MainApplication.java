/*
 * A process-wide singleton set up in onCreate. onCreate stores the application context and the
 * instance in static fields, installs a default font override and registers three fonts in
 * FontCache. The static resource helpers resolve through that stored context, so they work only
 * after onCreate has run. Low-memory listeners are held by weak references; onLowMemory notifies
 * the live ones and prunes the cleared ones. A fixed pool of five threads is created on the first
 * getExecutor call and reused afterwards.
 */
package elrovik.com.elrovik.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import elrovik.com.elrovik.support.FontCache;
import elrovik.com.elrovik.support.FontsOverride;

public class MainApplication extends Application {

    public static long bookingId;
    private static Context context;
    private static MainApplication mInstance;
    public static String rider_gcmid = "";
    private static final int CORE_POOL_SIZE = 5;

    /**
     * Weak references mean registering does not keep a listener alive; entries whose listener has
     * been collected are pruned lazily.
     */
    private ArrayList<WeakReference<OnLowMemoryListener>> mLowMemoryListeners;

    private ExecutorService mExecutorService;


    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the application context rather than any activity, so this static field does not
        // pin an activity in memory.
        MainApplication.context = this.getApplicationContext();
        mLowMemoryListeners = new ArrayList<WeakReference<OnLowMemoryListener>>();
        mInstance = this;

        FontsOverride.setDefaultFont(context, "MONOSPACE", "fonts/Raleway-Regular.ttf");

        FontCache.getInstance().addFont("tvfont", "Raleway-Regular.ttf");
        FontCache.getInstance().addFont("etfont", "Helvetica.otf");
        FontCache.getInstance().addFont("btnfont", "Raleway-Medium.ttf");
    }

    public static Context getGlobalContext() {
        return context;
    }

    public static Resources getAppResources() {
        return MainApplication.context.getResources();
    }

    public static String getAppString(int id, Object... args) {
        return getAppResources().getString(id, args);
    }

    public static String getAppString(int id) {
        return getAppResources().getString(id);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * Nothing stops the same listener being added twice; unregister removes every copy because it
     * scans the whole list.
     */
    public void registerOnLowMemoryListener(OnLowMemoryListener onLowMemoryListener) {
        if (onLowMemoryListener != null) {
            mLowMemoryListeners.add(new WeakReference<OnLowMemoryListener>(onLowMemoryListener));
        }
    }

    public void unregisterOnLowMemoryListener(OnLowMemoryListener onLowMemoryListener) {
        if (onLowMemoryListener != null) {
            int i = 0;
            // The index advances only when nothing was removed, so a removal does not skip the
            // element that shifts into slot i.
            while (i < mLowMemoryListeners.size()) {
                // also drops references whose listener was garbage collected
                final OnLowMemoryListener listener = mLowMemoryListeners.get(i).get();
                if (listener == null || listener == onLowMemoryListener) {
                    mLowMemoryListeners.remove(i);
                } else {
                    i++;
                }
            }
        }
    }


    public interface OnLowMemoryListener {

        void onLowMemoryReceived();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        int i = 0;
        // Uses the same advance-or-remove loop as unregister: live listeners are notified, and
        // cleared references are dropped without skipping their neighbours.
        while (i < mLowMemoryListeners.size()) {
            final OnLowMemoryListener listener = mLowMemoryListeners.get(i).get();
            if (listener == null) {
                mLowMemoryListeners.remove(i);
            } else {
                listener.onLowMemoryReceived();
                i++;
            }
        }
    }

    public ExecutorService getExecutor() {
        // Created on the first call and returned unchanged on every later call.
        if (mExecutorService == null) {
            mExecutorService = Executors.newFixedThreadPool(CORE_POOL_SIZE, sThreadFactory);
        }

        return mExecutorService;
    }

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // The counter starts at 1, so pool threads are numbered #1, #2 and so on in creation
        // order.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "GreenDroid thread #" + mCount.getAndIncrement());
        }
    };

    public static MainApplication getInstance() {
        return mInstance;
    }

}
