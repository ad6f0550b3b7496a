/*
 * Scrolls the admin activity's router list back to its first item with animation when the
 * go-to-top button is clicked.
 */
package app.admin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belneren.routeradmin.wifisetup.R
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity

class GoToTopClickListener(private val adminActivity: AdminActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nullable lookup: without that list in the layout, the click does nothing.
        val recyclerView: RecyclerView? = adminActivity.findViewById(R.id.recycler_router)
        recyclerView?.smoothScrollToPosition(0)
    }
}
