/*
 * Models the state of an effect group; Success carries the group's id and its effect list, with
 * equality and hashing by value.
 */
package app.effects;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface EffectGroupState {
    public static final class Success implements EffectGroupState {
        public final long groupId;
        public final List effects;

        public Success(long groupId, List effects) {
            this.groupId = groupId;
            this.effects = effects;
        }

        public final List getEffects() {
            return this.effects;
        }

        public final long getGroupId() {
            return this.groupId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            } else {
                Success that = (Success)other;
                // Ids are compared first, so the lists are compared only when the ids match.
                if (this.groupId != that.groupId) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.effects, that.effects);
                }
            }
        }

        @Override
        public int hashCode() {
            // For an id of 1 and an empty list this gives 1 * 31 + 1 = 32. effects must be
            // non-null here, although equals accepts null.
            return Long.hashCode(this.groupId) * 31 + this.effects.hashCode();
        }

        @Override
        public String toString() {
            return "Success(groupId=" + this.groupId + ", effects=" + this.effects + ")";
        }
    }
}
