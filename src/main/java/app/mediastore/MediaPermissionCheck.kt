/*
 * Returns NoAccess when access isn't required, otherwise a GrantedAccess with the context, on
 * Dispatchers.IO.
 */
package app.mediastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkStorageAccess(context: Context, required: Boolean) =
    withContext(Dispatchers.IO) {
        if (!required) {
            NoAccess()
        } else {
            GrantedAccess(context = context, required = required)
        }
    }
