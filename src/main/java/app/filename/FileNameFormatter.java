package app.filename;

/**
 * Interface for formatting file names
 */
public interface FileNameFormatter {
    /**
     * Format the given file name or path
     * @param baseName The file name or path to format
     * @return Formatted name
     */
    String formatName(String baseName);
}
