/*
 * A function object that stores the given flag under the infoDialog key in private shared
 * preferences, written in the background through apply.
 */
package app.admin

import android.content.Context
import com.belneren.routeradmin.wifisetup.App

object SaveInfoDialogPref : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val currentContext: Context = App.appContext
        val pref = currentContext.getSharedPreferences("HuntDiscountPref", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("infoDialog", value)
        editor.apply()
    }
}
