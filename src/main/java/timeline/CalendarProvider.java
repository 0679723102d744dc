/*
 * Supplies a new Calendar for the current moment each time invoke is called. The shared instance serves
 * as the factory behind the adapter's calendar delegate.
 */
package timeline;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CalendarProvider extends Lambda implements Function0 {

    public static final CalendarProvider instance = new CalendarProvider();

    public CalendarProvider() {
        super(0);
    }

    @Override
    public final Calendar invoke() {
        return Calendar.getInstance();
    }
}
