/*
 * Defines the edit commands a collage editor can emit: an aspect ratio, three float settings for
 * margin, padding and corner, and a background choice. Each event is an immutable value object
 * with public final fields and getters. Its equals and hashCode compare exactly those fields, so
 * two events with the same settings are interchangeable. No event carries behavior; consumers tell
 * them apart by concrete class and read the field.
 */
package app.collage.ui2;

import com.fenvaro.photo.simple.collage.model.BlurParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.camera.ratio.AspectRatio;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has no methods, so the kind of an event is its nested class and consumers distinguish events
 * with instanceof checks.
 */
public interface EditEvent {

    final class RatioEvent implements EditEvent {

        @NotNull
        public final AspectRatio ratio;

        public RatioEvent(@NotNull AspectRatio ratio) {
            // A null ratio throws here at construction, so ratio is never null and hashCode and
            // equals can dereference it without a guard.
            Intrinsics.checkNotNullParameter(ratio, "ratio");
            this.ratio = ratio;
        }
        @NotNull
        public final AspectRatio getRatio() {
            return this.ratio;
        }

        @NotNull
        public String toString() {
            AspectRatio ratio = this.ratio;
            return "RatioEvent(ratio=" + ratio + ")";
        }

        public int hashCode() {
            return this.ratio.hashCode();
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EditEvent.RatioEvent)) {
                return false;
            } else {
                EditEvent.RatioEvent that = (EditEvent.RatioEvent)other;
                // The comparison tolerates null and otherwise defers to AspectRatio.equals, so two
                // events are equal exactly when their ratios are.
                if (!Intrinsics.areEqual(this.ratio, that.ratio)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    final class MarginEvent implements EditEvent {
        /**
         * Stored as given with no range check; negative, zero or NaN margins are accepted.
         */
        public final float margin;

        public MarginEvent(float margin) {
            this.margin = margin;
        }
        public final float getMargin() {
            return this.margin;
        }

        @NotNull
        public String toString() {
            return "MarginEvent(margin=" + this.margin + ")";
        }

        public int hashCode() {
            return Float.hashCode(this.margin);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EditEvent.MarginEvent)) {
                return false;
            } else {
                EditEvent.MarginEvent that = (EditEvent.MarginEvent)other;
                // Float.compare and Float.hashCode both work on the float's bit pattern, so they
                // agree: NaN equals NaN here, while 0.0f and -0.0f are unequal and hash
                // differently, unlike the == operator.
                return Float.compare(this.margin, that.margin) == 0;
            }
        }
    }

    final class PaddingEvent implements EditEvent {
        public final float padding;

        public PaddingEvent(float padding) {
            this.padding = padding;
        }

        // Getters
        public final float getPadding() {
            return this.padding;
        }

        @NotNull
        public String toString() {
            return "PaddingEvent(padding=" + this.padding + ")";
        }

        public int hashCode() {
            return Float.hashCode(this.padding);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EditEvent.PaddingEvent)) {
                return false;
            } else {
                EditEvent.PaddingEvent that = (EditEvent.PaddingEvent)other;
                // Same bit-pattern comparison as MarginEvent, consistent with Float.hashCode.
                return Float.compare(this.padding, that.padding) == 0;
            }
        }
    }

    final class CornerEvent implements EditEvent {
        public final float corner;

        public CornerEvent(float corner) {
            this.corner = corner;
        }
        public final float getCorner() {
            return this.corner;
        }

        @NotNull
        public String toString() {
            return "CornerEvent(corner=" + this.corner + ")";
        }

        public int hashCode() {
            return Float.hashCode(this.corner);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof EditEvent.CornerEvent)) {
                return false;
            } else {
                CornerEvent that = (CornerEvent)other;
                return Float.compare(this.corner, that.corner) == 0;
            }
        }
    }

    final class BackgroundEvent implements EditEvent {
        /**
         * May be null; hashCode maps a null value to 0 and equals treats two nulls as equal.
         */
        @Nullable
        public final BlurParams blurParams;
        public final int resource;
        public final int color;

        // Getters
        @Nullable
        public final BlurParams getBlurParams() {
            return this.blurParams;
        }

        public final int getResource() {
            return this.resource;
        }

        public final int getColor() {
            return this.color;
        }

        /**
         * resource and color are raw ints with no validation; all three values are kept exactly as
         * passed.
         */
        public BackgroundEvent(@Nullable BlurParams blurParams, int resource, int color) {
            this.blurParams = blurParams;
            this.resource = resource;
            this.color = color;
        }

        @NotNull
        public String toString() {
            BlurParams blurParams = this.blurParams;
            int resource = this.resource;
            int color = this.color;
            return "BackgroundEvent(blurParams=" + blurParams + ", resource=" + resource + ", color=" + color + ")";
        }

        public int hashCode() {
            int result = this.blurParams == null ? 0 : this.blurParams.hashCode();
            // Fields are combined in declaration order with multiplier 31, and Integer.hashCode
            // returns the int itself: blurParams null, resource 2, color 3 gives (0*31+2)*31+3 =
            // 65.
            result = result * 31 + Integer.hashCode(this.resource);
            return result * 31 + Integer.hashCode(this.color);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BackgroundEvent)) {
                return false;
            } else {
                // The parameter is reassigned after the type check, so each later comparison casts
                // it again; fields are compared blur first, then resource, then color, stopping at
                // the first difference.
                other = (BackgroundEvent)other;
                if (!Intrinsics.areEqual(this.blurParams, ((BackgroundEvent)other).blurParams)) {
                    return false;
                } else if (this.resource != ((BackgroundEvent)other).resource) {
                    return false;
                } else {
                    return this.color != ((BackgroundEvent)other).color ? false : true;
                }
            }
        }
    }
}
