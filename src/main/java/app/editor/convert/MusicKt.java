/*
 * Copies position, path, duration, clip start, clip end and volume from the second Music into the
 * first, in place. No other fields are touched and nothing is returned.
 */
package app.editor.convert;

import com.fenvaro.editor.simple.history.action.Music;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicKt {
    public static final void copyFrom(Music music, Music music2) {
        Intrinsics.checkNotNullParameter(music, "<this>");
        Intrinsics.checkNotNullParameter(music2, "music");
        music.setPosition(music2.getPosition());
        music.setPath(music2.getPath());
        music.setDuration(music2.getDuration());
        music.setClipStart(music2.getClipStart());
        music.setClipEnd(music2.getClipEnd());
        music.setVolume(music2.getVolume());
    }
}
