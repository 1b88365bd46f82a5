package j6

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(val adLoader: InterstitialAdLoader) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        // Called when the ad shows its fullscreen content.
        pg.a_2.a.a("Ad showed fullscreen content.!!!")
        // The loader's ad is cleared as soon as it is shown, so later checks see null until
        // another ad is loaded.
        adLoader.interstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when the ad is dismissed.
        pg.a_2.a.a("Ad was dismissed.!!!")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        pg.a_2.a.a("Ad failed to show.!!!")
    }
}
