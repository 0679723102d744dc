/*
 * Rebuilds a WakeLockEvent from a Parcel by walking numbered fields until a stored end position,
 * so fields can arrive in any order and unknown ones are passed over. Each field is read into a
 * local that starts at 0, 0.0, false or null, and once the loop ends those locals feed the
 * WakeLockEvent constructor.
 */
package app.wakelock;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    public WakeLockEventCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is created as WakeLockEvent[], even though the raw Creator signature returns
        // Object[].
        return new WakeLockEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // The value from SafeParcelReader.validateObjectHeader serves as the parcel position where the field loop stops, and it
        // is passed to SafeParcelReader.ensureAtEnd afterwards.
        int headerVersion = SafeParcelReader.validateObjectHeader(in);
        int version = 0;
        int eventType = 0;
        int wakeLockType = 0;
        int priority = 0;
        boolean isReportingEnabled = false;
        String wakeLockName = null;
        ArrayList callingPackages = null;
        String secondaryName = null;
        String packageName = null;
        String packageVersion = null;
        String timeoutTag = null;
        long timeMillis = 0L;
        long elapsedRealtime = 0L;
        long eventIntervalMillis = 0L;
        float percent = 0.0F;
        // Read fields by their id until the end of the parcelled object
        while (in.dataPosition() < headerVersion) {
            // eachTitleId is the raw value for one field; SafeParcelReader.getFieldId of it picks the case, and the
            // raw value itself is what every reader call receives.
            int eachTitleId = SafeParcelReader.readHeader(in);
            switch(SafeParcelReader.getFieldId(eachTitleId)) {
                case 1:
                    version = SafeParcelReader.readInt(in, eachTitleId);
                    break;
                case 2:
                    timeMillis = SafeParcelReader.readLong(in, eachTitleId);
                    break;
                case 4:
                    wakeLockName = SafeParcelReader.createString(in, eachTitleId);
                    break;
                case 5:
                    wakeLockType = SafeParcelReader.readInt(in, eachTitleId);
                    break;
                case 6:
                    callingPackages = SafeParcelReader.createStringList(in, eachTitleId);
                    break;
                case 8:
                    elapsedRealtime = SafeParcelReader.readLong(in, eachTitleId);
                    break;
                case 10:
                    packageName = SafeParcelReader.createString(in, eachTitleId);
                    break;
                case 11:
                    eventType = SafeParcelReader.readInt(in, eachTitleId);
                    break;
                case 12:
                    secondaryName = SafeParcelReader.createString(in, eachTitleId);
                    break;
                case 13:
                    packageVersion = SafeParcelReader.createString(in, eachTitleId);
                    break;
                case 14:
                    priority = SafeParcelReader.readInt(in, eachTitleId);
                    break;
                case 15:
                    percent = SafeParcelReader.readFloat(in, eachTitleId);
                    break;
                case 16:
                    eventIntervalMillis = SafeParcelReader.readLong(in, eachTitleId);
                    break;
                case 17:
                    timeoutTag = SafeParcelReader.createString(in, eachTitleId);
                    break;
                case 18:
                    isReportingEnabled = SafeParcelReader.readBoolean(in, eachTitleId);
                    break;
                // Ids with no case here, such as 3, 7 and 9, go to SafeParcelReader.skipUnknownField and leave every local
                // unchanged.
                default:
                    SafeParcelReader.skipUnknownField(in, eachTitleId);
            }
        }
        SafeParcelReader.ensureAtEnd(in, headerVersion);
        // Argument order differs from id order: timeMillis (id 2) comes second but eventType (id
        // 11) comes third. Reordering the switch cases changes nothing, but reordering these
        // arguments would pass values into the wrong constructor parameters.
        return new WakeLockEvent(version, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, secondaryName, elapsedRealtime, priority, packageName, packageVersion, percent, eventIntervalMillis, timeoutTag, isReportingEnabled);
    }
}
