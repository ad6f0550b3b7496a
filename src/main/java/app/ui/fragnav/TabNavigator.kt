package app.ui.fragnav

import android.content.Context
import androidx.fragment.app.Fragment
import b.f.a.a
import b.f.a.c
import com.belneren.routeradmin.wifisetup.R
import g.b.k.h_2

class TabNavigator(var context: Context, var fragNavController: a) {
    val forwardTransitionOptions: c

    val tabFactory: a.b_2 = TabFragmentFactory()

    init {
        val builder = c.a()
        builder.d = R.anim.slide_in_from_right
        builder.e = R.anim.slide_out_to_right
        builder.b = R.anim.slide_in_from_left
        builder.c = R.anim.slide_out_to_left
        forwardTransitionOptions = builder.a()
        val backBuilder = c.a()
        backBuilder.d = R.anim.slide_in_from_right
        backBuilder.e = R.anim.slide_out_to_left
        backBuilder.b = android.R.anim.slide_in_left
        backBuilder.c = android.R.anim.slide_out_right
        val backTransitionOptions = backBuilder.a()
    }

    /**
     * Returns false when fragNavController.b() is true. Otherwise it runs k.a(1, a_4) and returns
     * true, so nothing further handles the press.
     */
    fun handleBackPress(): Boolean {
        var canBackHandled = fragNavController.b()
        if (canBackHandled.not()) {
            fragNavController.k.a(1, fragNavController.a_4)
            //No need actions after this flow
            return true
        }else {
            return false
        }
    }

    /**
     * Both callbacks need context to be an h_2, or the cast throws. Each passes the inverse of
     * fragNavController.b() to c().
     */
    val tabChangeListener: a.c =
            object : a.c {
                override fun a(fragment: Fragment?, transactionType: a.d) {
                    (context as h_2).k()?.c(!fragNavController.b())
                }

                override fun a(fragment: Fragment?, index: Int) {
                    (context as h_2).k()?.c(!fragNavController.b())
                }
            }
}
