package j6

import androidx.activity.result.c_2

class FullScreenAdCallback(val adLoader: InterstitialAdLoader) : c_2() {
    override fun w() {
        // Called when the ad shows its fullscreen content.
        pg.a_2.a.a("Ad showed fullscreen content.!!!")
        // The loader's ad is cleared as soon as it is shown, so later checks see null until
        // another ad is loaded.
        adLoader.interstitialAd = null
    }

    override fun s() {
        // Called when the ad is dismissed.
        pg.a_2.a.a("Ad was dismissed.!!!")
    }

    override fun u(adError: d8.a_2) {
        pg.a_2.a.a("Ad failed to show.!!!")
    }
}
