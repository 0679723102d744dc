/*
 * Maps a font family and style to a FontData holding a download URL under a fixed base URL. When
 * app-specific external storage is available, it also holds a path in that storage's fonts
 * directory. A few family and style pairs map to fixed file names, and any other pair falls back
 * to a family-style naming rule.
 */
package app.media.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenvaro.template.editor.data.FontData;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logic for resolving font metadata and remote/local URLs.
 */

public final class FontResolver {

    public static final FontResolver INSTANCE = new FontResolver();

    public final FontData resolveFont(Context context, String family, String style) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(family, "fontFamily");
        Intrinsics.checkNotNullParameter(style, "fontStyle");

        // Only family and style are supplied here; the branches below fill in the URL and the
        // local path.
        FontData fontData = new FontData(family, style, null, null, 12, null);
        // getExternalFilesDir returns null when shared storage is unavailable, and then only the
        // URL is set.
        File sysPath = context.getExternalFilesDir("fonts");

        final String BASE_URL = "https://cdn.example/TemplateEditor/fonts/";

        // specific logic matching Montserrat/ZCOOL/Geometr415/JosefinSans/D-DIN
        if (TextUtils.equals("Montserrat", family) && TextUtils.equals("ExtraLight Italic", style)) {
            fontData.setUrl(BASE_URL + "MontserratExtralightItalic-eZw6x.ttf");
            if (sysPath != null) {
                fontData.setLocalPath(sysPath.getAbsolutePath() + "/MontserratExtralightItalic-eZw6x.ttf");
            }
        } else if (TextUtils.equals("ZCOOL Addict Italic 01", family) && TextUtils.equals("Italic", style)) {
            fontData.setUrl(BASE_URL + "ZCOOL Addict Italic 01.ttf");
            if (sysPath != null) {
                fontData.setLocalPath(sysPath.getAbsolutePath() + "/ZCOOL Addict Italic 01.ttf");
            }
        } else if (TextUtils.equals("Geometr415 Blk BT", family) && TextUtils.equals("Black", style)) {
            fontData.setUrl(BASE_URL + "tt0524m.ttf");
            if (sysPath != null) {
                fontData.setLocalPath(sysPath.getAbsolutePath() + "/tt0524m.ttf");
            }
        } else if (TextUtils.equals("Josefin Sans", family) && TextUtils.equals("Regular", style)) {
            fontData.setUrl(BASE_URL + "JosefinSansRegular-x3LYV.ttf");
            if (sysPath != null) {
                fontData.setLocalPath(sysPath.getAbsolutePath() + "/JosefinSansRegular-x3LYV.ttf");
            }
        } else if (TextUtils.equals("D-DIN", family)) {
            fontData.setUrl(BASE_URL + "D-DINExp-Bold.ttf");
            if (sysPath != null) {
                fontData.setLocalPath(sysPath.getAbsolutePath() + "/D-DINExp-Bold.ttf");
            }
        } else {
            // Generic pattern matching
            fontData.setUrl(BASE_URL + family + "-" + style + ".ttf");
            
            if (sysPath != null) {
                String ttfPath = sysPath.getAbsolutePath() + "/" + family + "-" + style + ".ttf";
                String otfPath = sysPath.getAbsolutePath() + "/" + family + "-" + style + ".otf";
                
                boolean hasTtf = new File(ttfPath).exists();
                boolean hasOtf = new File(otfPath).exists();
                
                // A local .ttf wins over a .otf, and with neither present the local path stays
                // unset; the named cases above set it without checking that the file exists.
                if (hasTtf) {
                    fontData.setLocalPath(ttfPath);
                } else if (hasOtf) {
                    fontData.setLocalPath(otfPath);
                }
            }
        }

        return fontData;
    }
}
