package app.admin

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity

/**
 * Overrides nothing, so every callback keeps the base class behaviour.
 */
class AdminBottomSheetCallback(private val adminActivity: AdminActivity) : BottomSheetBehavior.d()
