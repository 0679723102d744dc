package timeline;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import oi.a_2;

import pi.v_2;

public final class TimeFormatProvider extends v_2 implements a_2 {

    public static final TimeFormatProvider instance = new TimeFormatProvider();

    public TimeFormatProvider() {
        super(0);
    }

    @Override
    public final SimpleDateFormat i() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.US);
        // The US locale keeps digits ASCII, and GMT+0 makes a millisecond count since the epoch
        // read as elapsed time with no zone offset.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat;
    }
}
