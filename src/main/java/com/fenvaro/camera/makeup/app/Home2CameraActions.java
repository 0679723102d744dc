/*
 * Builds the navigation directions for the action with id ViewIds.actionHome2Camera. Its only
 * argument is an optional UserIntent stored under the key camera_intent. The static createAction
 * methods, the Companion and its default-argument helper all end in a new ActionHome2Camera, and a
 * missing intent is passed as null.
 */
package com.fenvaro.camera.makeup.app;

import androidx.navigation.NavDirections;

import app.di2.ViewIds;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenvaro.camera.makeup.commonui.data.UserIntent;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Home2CameraActions {
    public static final Companion companion = new Companion(null);

    /** Static entry points for callers that name the class, not its companion. */
    public static NavDirections createAction() {
        return companion.createAction(null);
    }

    public static NavDirections createAction(UserIntent intent) {
        return companion.createAction(intent);
    }

    /**
     * Two instances are equal, and hash alike, when their intents are equal or both null. actionId
     * is the same constant for every instance, so it plays no part.
     */
    public static final class ActionHome2Camera implements NavDirections {
        public final UserIntent cameraIntent;
        public final int actionId = ViewIds.actionHome2Camera;

        public ActionHome2Camera(UserIntent cameraIntent) {
            this.cameraIntent = cameraIntent;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionHome2Camera)) {
                return false;
            }
            ActionHome2Camera actionHome2Camera = (ActionHome2Camera) obj;
            return Intrinsics.areEqual(this.cameraIntent, actionHome2Camera.cameraIntent);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Picks how to store the intent from UserIntent's declared type, trying Parcelable
            // first and then Serializable. If the type is neither, the bundle comes back empty. A
            // null intent is still put under the key.
            if (Parcelable.class.isAssignableFrom(UserIntent.class)) {
                bundle.putParcelable("camera_intent", this.cameraIntent);
            } else if (Serializable.class.isAssignableFrom(UserIntent.class)) {
                bundle.putSerializable("camera_intent", (Serializable) this.cameraIntent);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public int hashCode() {
            UserIntent userIntent = this.cameraIntent;
            return userIntent == null ? 0 : userIntent.hashCode();
        }

        @Override
        public String toString() {
            return "ActionHome2Camera(cameraIntent=" + this.cameraIntent + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument bridge: when bit 0 of i is set, the caller left out the intent and null
         * is used instead. obj is ignored.
         */
        public static NavDirections createAction$default(Companion companion, UserIntent userIntent, int i, Object obj) {
            if ((i & 1) != 0) {
                userIntent = null;
            }
            return companion.createAction(userIntent);
        }

        public final NavDirections createAction(UserIntent intent) {
            return new ActionHome2Camera(intent);
        }
    }
}
