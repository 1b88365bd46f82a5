package j6

import android.content.Context

import androidx.activity.result.c_2

import d8.e_2
import d8.j_2
import d8.m_2

import i8.e2_2

/**
 * Loading starts in the constructor. interstitialAd stays null until v delivers an ad, and it is
 * set back to null when loading fails.
 */
class InterstitialAdLoader(val context: Context) {
    var interstitialAd : l8.a_2? = null

    init {
        pg.a_2.a.a("Init Ads")

        try {
            pg.a_2.a.a("Load Ads")

            // Apply a request configuration with an empty device list to the ads SDK
            val testDeviceIds: MutableList<String> = ArrayList()
            val configuration = m_2(testDeviceIds)
            val manager = e2_2.a()
            synchronized(manager.a) {
                manager.b = configuration
            }
        } catch (ex: VerifyError){
            pg.a_2.a.a("Error during Load Ads!!!")
            ex.printStackTrace()
        }

        val adRequest = e_2(e_2.a_2())
        l8.a_2.a(context,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : c_2() {
                override fun t(adError: j_2) {
                    pg.a_2.a.a(adError.c as String)
                    interstitialAd = null
                }

                // This parameter shadows the property, so the assignment below needs the qualified
                // this.
                override fun v(interstitialAd: Any) {
                    interstitialAd as l8.a_2
                    pg.a_2.a.a("Ad was loaded!!!")
                    this@InterstitialAdLoader.interstitialAd = interstitialAd
                }
            })
    }
}
