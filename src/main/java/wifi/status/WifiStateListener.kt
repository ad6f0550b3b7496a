/*
 * Callbacks for when wifi connects and when it is lost.
 */
package wifi.status

interface WifiStateListener{
    fun onWifiConnected()
    fun onWifiLost()
}
