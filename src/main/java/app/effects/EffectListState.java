/*
 * Models an effect list screen as either Loading or a titled Result holding the effects. Both
 * classes define equality by value, so two Results with the same title and list, or any two
 * Loading objects, compare equal.
 */
package app.effects;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface EffectListState {
    public static final class Result implements EffectListState {
        public final String title;
        public final List effects;

        public Result(String title, List effects) {
            this.title = title;
            this.effects = effects;
        }

        public final List getEffects() {
            return this.effects;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Result)) {
                return false;
            } else {
                Result that = (Result)other;
                // Both title and list must match; Intrinsics.areEqual lets either be null.
                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.effects, that.effects);
                }
            }
        }

        @Override
        public int hashCode() {
            // title and effects must be non-null here, since hashCode is called on each directly.
            return this.title.hashCode() * 31 + this.effects.hashCode();
        }

        @Override
        public String toString() {
            return "Result(title=" + this.title + ", effects=" + this.effects + ")";
        }
    }

    public static final class Loading implements EffectListState {
        /**
         * Shared instance; equality does not rely on it, because any Loading equals any other.
         */
        public static final EffectListState.Loading INSTANCE = new EffectListState.Loading();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof Loading) ? false : true;
            }
        }

        @Override
        public int hashCode() {
            // A fixed value makes every Loading hash alike, as equals requires.
            return 232185037;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }
}
