/*
 * Declares what an event subscriber must do: it is initialized with a Context, subscribes through
 * a FragmentActivity with a request code, a sticky flag and an ActionListener, binds to an
 * Activity, and attaches or detaches its view in a ViewGroup container. Callers can query its
 * SubscriptionState, visibility and activity, and clean it up with reset or release. The nested
 * Defaults helper lets a caller leave out requestCode and sticky by passing a mask, and then
 * forwards to the interface method.
 */
package app.fragment.events;

import state.SubscriptionState;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import listeners.ActionListener;

public interface EventSubscriber {
    void initialize(Context context);

    void subscriptionEvent(FragmentActivity manager, int requestCode, boolean sticky, ActionListener listener);

    void bind(Activity activity, ActionListener listener);

    SubscriptionState getState();

    void reset();

    void release();

    void detachView(Activity activity, ViewGroup container);

    boolean isVisible();

    void attachView(Activity activity, ViewGroup container);

    boolean isActive();

    /**
     * Holds only a static helper, and is abstract so it is never instantiated.
     */
    abstract class Defaults {
        // Fills in default arguments: bit 2 of the mask resets requestCode, bit 4 resets sticky.
        public static void subscriptionEvent(
                EventSubscriber eventSubscriber,
                FragmentActivity manager,
                int requestCode, boolean sticky,
                ActionListener listener,
                int mask,
                Object marker
        ) {
            // A non-null marker throws before any argument is read, so the subscriber is never
            // called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscriptionEvent");
            } else {
                // Example: mask 6 gives requestCode 0 and sticky false; mask 2 with requestCode 7
                // and sticky true gives 0 and true; other mask bits change nothing.
                requestCode = (mask & 2) != 0 ? 0 : requestCode;
                sticky = (mask & 4) != 0 ? false : sticky;
                // manager and listener are passed on unchanged, whatever the mask.
                eventSubscriber.subscriptionEvent(manager, requestCode, sticky, listener);
            }
        }
    }
}
