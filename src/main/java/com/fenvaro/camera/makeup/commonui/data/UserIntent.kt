package com.fenvaro.camera.makeup.commonui.data

import android.os.Parcelable

/**
 * What the user asked for when opening the camera or the makeup editor: the category to open
 * and, where given, the entry to select in it. Passed as the "camera_intent" argument.
 */
abstract class UserIntent : Parcelable {
    override fun describeContents(): Int = 0
}
