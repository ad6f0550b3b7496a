/*
 * Hides the admin activity's go-to-top button while the user drags the router list and shows it
 * again once scrolling stops; scroll distances are ignored.
 */
package app.admin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belneren.routeradmin.wifisetup.R
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity

class AdminScrollListener(private val adminActivity: AdminActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // SCROLL_STATE_SETTLING matches no branch, so after a fling the button stays hidden from
        // the drag until the list goes idle.
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                adminActivity.findViewById<FloatingActionButton>(R.id.btnGotoTop).visibility = View.GONE
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                adminActivity.findViewById<FloatingActionButton>(R.id.btnGotoTop).visibility = View.VISIBLE
            }
        }
    }
}
