/*
 * Adds a uriSource factory on the ImageSource companion that null-checks the context and Uri and
 * builds a UriImageSource from them.
 */
package image.source;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class UriSourceFactoryKt {
    public static final UriImageSource uriSource(ImageSource.Companion receiver, Context pContext, Uri uri) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(pContext, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        return new UriImageSource(pContext, uri);
    }
}
