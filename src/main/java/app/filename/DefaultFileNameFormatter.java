/*
 * Joins the path's base name and extension with a dot, or returns just the base name when the
 * extension is null or empty.
 */
package app.filename;

import android.text.TextUtils;

import app.util.FileNames;

public class DefaultFileNameFormatter implements FileNameFormatter {
    @Override
    public String formatName(String filePath) {
        String extension = FileNames.getExtension(filePath);
        String baseName = FileNames.getBaseName(filePath);

        if (!TextUtils.isEmpty(extension)) {
            return baseName + "." + extension;
        }

        return baseName;
    }
}
