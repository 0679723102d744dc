/*
 * Supplies a new Calendar for the current moment each time i is called. The shared instance serves
 * as the factory behind the adapter's calendar delegate.
 */
package timeline;

import java.util.Calendar;

import oi.a_2;

import pi.v_2;

public final class CalendarProvider extends v_2 implements a_2 {

    public static final CalendarProvider instance = new CalendarProvider();

    public CalendarProvider() {
        super(0);
    }

    @Override
    public final Calendar i() {
        return Calendar.getInstance();
    }
}
