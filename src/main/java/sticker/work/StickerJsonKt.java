/*
 * Converts a parsed sticker JSON record into a StickerInfo that holds the character uuid and one
 * string per language code.
 */
package sticker.work;

import com.fenvaro.camera.makeup.data.sticker.StickerJsonString;

import kotlin.jvm.internal.Intrinsics;

import sticker.data.StickerInfo;

public abstract class StickerJsonKt {
    public static final StickerInfo toStickerInfo(StickerJsonString stickerJsonString) {
        Intrinsics.checkNotNullParameter(stickerJsonString, "<this>");
        // Arguments are positional: a leading 0, then the uuid, then the language getters in the
        // constructor's order. Adding, removing or reordering a language in StickerInfo means
        // editing this call to match, or the strings land in the wrong fields.
        return new StickerInfo(0, stickerJsonString.getCharacter_uuid(), stickerJsonString.getZh_CN(), stickerJsonString.getZh_TW(), stickerJsonString.getZh_HK(), stickerJsonString.getAr(), stickerJsonString.getBn(), stickerJsonString.getDe(), stickerJsonString.getEs(), stickerJsonString.getFr(), stickerJsonString.getHi(), stickerJsonString.get_in(), stickerJsonString.getIt(), stickerJsonString.getJa(), stickerJsonString.getKo(), stickerJsonString.getMs(), stickerJsonString.getPt(), stickerJsonString.getRu(), stickerJsonString.getTh(), stickerJsonString.getTr(), stickerJsonString.getEn(), stickerJsonString.getFil(), stickerJsonString.getUr(), stickerJsonString.getVi());
    }
}
