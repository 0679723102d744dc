package pairs

import android.net.Uri

/**
 * One picked media item as the activity helper parses it from the picker's result: the URI to open
 * it with and its file path.
 */
data class LabelPair(val first: Uri, val second: String)
