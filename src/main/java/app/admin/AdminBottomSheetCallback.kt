/*
 * A bottom sheet callback that holds an AdminActivity reference it never reads, so attaching it to
 * a sheet adds no behaviour to dragging or settling.
 */
package app.admin

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity

/**
 * Both callbacks do nothing.
 */
class AdminBottomSheetCallback(private val adminActivity: AdminActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
