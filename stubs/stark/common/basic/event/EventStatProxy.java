// Stand-in for the app maker's framework (not served): stark.common.basic.event.EventStatProxy, an ad/statistics service.
package stark.common.basic.event;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * The ad and statistics hook. Screens report their ad container here; no ad service exists on
 * this host, so the event is only logged and the container stays as the layout made it.
 */
public class EventStatProxy {
    private static final String TAG = "EventStatProxy";
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
        Log.d(TAG, "event 1 from " + activity.getClass().getSimpleName());
    }

    public void statEvent5(Activity activity, ViewGroup container) {
        Log.d(TAG, "event 5 from " + activity.getClass().getSimpleName());
    }
}
