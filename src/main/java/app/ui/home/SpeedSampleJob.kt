/*
 * Handles one bandwidth reading, using a Wi-Fi signal level computed from the current RSSI in four
 * steps. With any signal it converts both readings to chart values and shows the text; at level 0
 * it plots zeros and shows "0 B".
 */
package app.ui.home

import android.net.wifi.WifiManager
import android.util.Log
import wifi.status.WifiUtils

class SpeedSampleJob(private val fragment: HomeFragment, private val uploadSpeed: String?, private val uploadValue: Long, private val downloadSpeed: String?, private val downloadValue: Long) {
    operator fun invoke() {

        val level = WifiManager.calculateSignalLevel(WifiUtils.wifiInfo.rssi, 4)

        if(level != 0){

            // Upload is lowered by 0.5, so a plain-byte reading, which maps to 0.5, plots as 0,
            // and a 2 KB reading of 2000 plots as 1.5.
            val up = HomeFragment.parseTrafficSize(fragment, uploadSpeed!!, uploadValue) - 0.5f
            val down = HomeFragment.parseTrafficSize(fragment, downloadSpeed!!, downloadValue)

            Log.e("onGetBandwidthSpeed", "$up $down")

            HomeFragment.startChartUpdate(fragment, up, down)

            HomeFragment.updateWifiInfo(fragment, uploadSpeed, downloadSpeed, level)

        }else{

            HomeFragment.startChartUpdate(fragment, 0f, 0f)

            HomeFragment.updateWifiInfo(fragment, "0 B", "0 B", level)

        }


    }

}
