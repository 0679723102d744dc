package timeline;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TimeFormatProvider extends Lambda implements Function0 {

    public static final TimeFormatProvider instance = new TimeFormatProvider();

    public TimeFormatProvider() {
        super(0);
    }

    @Override
    public final SimpleDateFormat invoke() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.US);
        // The US locale keeps digits ASCII, and GMT+0 makes a millisecond count since the epoch
        // read as elapsed time with no zone offset.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat;
    }
}
