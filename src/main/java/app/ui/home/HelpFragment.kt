/*
 * Static help screen that inflates fragment_help and holds no cached views.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.belneren.routeradmin.wifisetup.R

class HelpFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }


    //==============================================================================================
    // Fragment Lifecycle
    //==============================================================================================

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The empty override is required because BaseFragment.onDestroyView calls clearViews, and the
     * base version throws.
     */
    override fun clearViews(){

    }
//End of Fragment Lifecycle
}
