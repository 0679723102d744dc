/*
 * Asks for several media permissions at once and hands the answer back together with the purpose
 * it was asked for. The request itself is RequestMultiplePermissions'; the purpose is kept from
 * the launch to the result (after the process was recreated it falls back to SaveMedia).
 */
package app.camera

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class MediaPermissionsContract :
    ActivityResultContract<Pair<PermissionPurpose, Array<String>>, Pair<PermissionPurpose, Map<String, Boolean>>>() {

    private val request = ActivityResultContracts.RequestMultiplePermissions()
    private var purpose = PermissionPurpose.SaveMedia

    override fun createIntent(context: Context, input: Pair<PermissionPurpose, Array<String>>): Intent {
        purpose = input.first
        return request.createIntent(context, input.second)
    }

    /** Already granted permissions answer at once, without showing the system dialog. */
    override fun getSynchronousResult(
        context: Context,
        input: Pair<PermissionPurpose, Array<String>>
    ): SynchronousResult<Pair<PermissionPurpose, Map<String, Boolean>>>? {
        purpose = input.first
        val granted = request.getSynchronousResult(context, input.second) ?: return null
        return SynchronousResult(Pair(input.first, granted.value))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<PermissionPurpose, Map<String, Boolean>> =
        Pair(purpose, request.parseResult(resultCode, intent))
}
