/*
 * Posts uiAction to the activity's UI thread, skipped when detached, then sleeps 25 ms.
 */
package app.ui.home

class DelayedUiPoster(val fragment: HomeFragment, val uiAction: Runnable) : Runnable {
    override fun run() {
        fragment.activity?.runOnUiThread(uiAction)
        try{
            Thread.sleep(25)
        }catch (e: InterruptedException){
            e.printStackTrace()
        }

    }
}
