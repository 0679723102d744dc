package export

/** What an export writes: a still image or a video; the dialog words its messages by it. */
enum class ExportType {
    IMAGE,
    VIDEO
}
