/*
 * Singleton that reads wifi state from the system WifiManager through mContext. mContext must be
 * assigned before any property is read, or lateinit throws. Each read fetches the manager and its
 * data again, with no caching.
 */
package wifi.status

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

object WifiUtils{

    val wifiManager:WifiManager
    get()=mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    val wifiInfo:WifiInfo
    get() = wifiManager.connectionInfo

    val gatewayAddress:String
    get():String{
        val ip=wifiManager.dhcpInfo.gateway
        val ipString =  String.format(
            "%d.%d.%d.%d",
            ip and 0xff,
            ip shr 8 and 0xff,
            ip shr 16 and 0xff,
            ip shr 24 and 0xff)

        return  ipString

    }

    lateinit var mContext:Context

    /**
     * Signal levels from 0 to 4, each with a display text.
     */
    enum class WifiSignalLevel(val level:Int,val description:String) {
        NO_SIGNAL(0,"No Signal"),
        POOR(1,"Poor"),
        FAIR(2,"Fair"),
        GOOD(3,"Good"),
        EXCELLENT(4,"Excellent");

        /**
         * Gives, for example, WifiSignalLevel{level=2, description='Fair'}.
         */
        override fun toString(): String {
            return "WifiSignalLevel{" +
                    "level=" + level +
                    ", description='" + description + '\'' +
                    '}'
        }

        companion object WifiSignalLevelCompanion
    }




}
