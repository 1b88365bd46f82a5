package j6

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.Timber

class FullScreenAdCallback(val adLoader: InterstitialAdLoader) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        // Called when the ad shows its fullscreen content.
        Timber.d("Ad showed fullscreen content.!!!")
        // The loader's ad is cleared as soon as it is shown, so later checks see null until
        // another ad is loaded.
        adLoader.interstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when the ad is dismissed.
        Timber.d("Ad was dismissed.!!!")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Timber.d("Ad failed to show.!!!")
    }
}
