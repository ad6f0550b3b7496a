/*
 * Builds, on construction, an alert telling the user there is no wifi connection; callers show it
 * through dialog. It can't be cancelled by back or by an outside touch, so the OK button, whose
 * listener dismisses it, is the only way to close it.
 */
package wifi.status

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class NoWifiDialog(activity: Activity) {

val dialog:AlertDialog

    init {
        val builder=AlertDialog.Builder(activity).apply {
            setTitle("Opps")
            setMessage("You have no wifi connection , please check your wifi connection.")
            setCancelable(false)
        }
        builder.setPositiveButton(android.R.string.ok,DismissClickListener(activity))
        dialog=builder.create()
    }

    class DismissClickListener(activity: Activity) : DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface, which: Int) {
           dialog.dismiss()
        }

    }

}
