/*
 * Starts loading one interstitial ad when the loader is constructed, after setting a request
 * configuration with an empty test-device list. Loading is asynchronous: interstitialAd stays null
 * until the load callback stores the ad, is set back to null on failure, and FullScreenAdCallback
 * clears it once the ad shows. Callers must null-check it before showing, and since loading only
 * happens in init, another ad needs a new loader.
 */
package j6

import android.content.Context

import com.google.android.gms.ads.AdRequest

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.Timber

class InterstitialAdLoader(val context: Context) {
    var interstitialAd : InterstitialAd? = null

    init {
        Timber.d("Init Ads")

        try {
            Timber.d("Load Ads")

            // Apply a request configuration with an empty device list to the ads SDK
            val testDeviceIds: MutableList<String> = ArrayList()
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
        } catch (ex: VerifyError){
            Timber.d("Error during Load Ads!!!")
            ex.printStackTrace()
        }

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                // On failure no ad is kept and the error message is only logged.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d(adError.message)
                    interstitialAd = null
                }

                // The parameter shadows the property, so the outer instance is named explicitly;
                // without the qualifier the name would refer to the parameter.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.d("Ad was loaded!!!")
                    this@InterstitialAdLoader.interstitialAd = interstitialAd
                }
            })
    }
}
