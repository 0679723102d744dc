/*
 * Resource ids the activity helper shows: the message asking before the camera screen is left.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class ResourceIds {

    public static int dialogMessage = R.string.start_leave_camera_message;
}
