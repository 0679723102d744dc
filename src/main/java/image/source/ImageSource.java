/*
 * Defines a readable image origin with a cache key and a way to open it as an okio Source, plus an
 * asynchronous SourceFactory that yields such a source through a continuation. The Companion
 * singleton is the receiver the factory helpers take, and WrapperSourceFactory adapts an existing
 * source to the factory form.
 */
package image.source;

import okio.Source;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public interface ImageSource {
    Companion COMPANION = Companion.INSTANCE;

    Source openSource();

    String getKey();

    public interface SourceFactory {
        Object create(Continuation continuation);

        String getKey();
    }

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    public static final class WrapperSourceFactory implements SourceFactory {
        public final ImageSource imageSource;
        public final String key;

        public WrapperSourceFactory(ImageSource imageSource) {
            Intrinsics.checkNotNullParameter(imageSource, "imageSource");
            this.imageSource = imageSource;
            // The key is read once here, so later changes to the wrapped source's key do not reach
            // this factory.
            this.key = imageSource.getKey();
        }

        @Override // image.source.ImageSource.SourceFactory
        public Object create(Continuation continuation) {
            // Returns the source at once without suspending the continuation.
            return this.imageSource;
        }

        @Override // image.source.ImageSource.SourceFactory
        public String getKey() {
            return this.key;
        }

        public String toString() {
            return "WrapperFactory(" + this.imageSource + ")";
        }

        public int hashCode() {
            return this.imageSource.hashCode();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || WrapperSourceFactory.class != obj.getClass()) {
                return false;
            }
            return Intrinsics.areEqual(this.imageSource, ((WrapperSourceFactory) obj).imageSource);
        }
    }
}
