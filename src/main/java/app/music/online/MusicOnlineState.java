/*
 * Models the two states an online music list can be in. One is a single shared Loading value. The
 * other is a Category holding a group id, a tag and a list of MusicOnline items. Both define
 * equals and hashCode, so callers can compare states by content instead of by identity.
 */
package app.music.online;

import androidx.annotation.NonNull;

import com.fenvaro.music.selector.data.MusicOnline;

import java.util.List;
import java.util.Objects;

public interface MusicOnlineState {

    final class Loading implements MusicOnlineState {

        /**
         * Shared instance; any Loading compares equal to it, so callers can use this one instead
         * of creating new ones.
         */
        public static final Loading INSTANCE = new Loading();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Loading;
        }

        @Override
        public int hashCode() {
            // A fixed constant is consistent with equals, since every Loading equals every other
            // Loading.
            return -497409709;
        }

        @Override
        public String toString() {
            return "Loading";
        }

    }

    final class Category implements MusicOnlineState {

        @NonNull public final String tag;
        /**
         * Stored as passed in, so equality and hashing follow whatever this list holds at the time
         * they run.
         */
        @NonNull public final List<MusicOnline> data;
        public final long groupId;

        public Category(long groupId, @NonNull String tag, @NonNull List<MusicOnline> data) {
            this.groupId = groupId;
            this.tag = tag;
            this.data = data;
        }

        @NonNull
        public String getTag() {
            return tag;
        }

        @NonNull
        public List<MusicOnline> getData() {
            return data;
        }

        public long getGroupId() {
            return groupId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Category)) {
                return false;
            }
            Category other = (Category) o;
            if (groupId != other.groupId) {
                return false;
            }
            if (!Objects.equals(tag, other.tag)) {
                return false;
            }
            return Objects.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            // Combines the same three fields equals compares, in the same order, with the usual 31
            // multiplier; tag and data are dereferenced directly, relying on their NonNull
            // contract.
            return (Long.hashCode(groupId) * 31 + tag.hashCode()) * 31 + data.hashCode();
        }

        @Override
        public String toString() {
            return "Category(groupId=" + groupId + ", tag=" + tag + ", data=" + data + ")";
        }

    }

}
