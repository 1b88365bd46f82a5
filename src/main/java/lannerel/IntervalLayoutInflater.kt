package lannerel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.polis.intervaltimer.R
import kotlin.jvm.internal.Lambda

/**
 * Factory that inflates the interval layout for the embedded Android view.
 **/

object IntervalLayoutInflater : Lambda<View>(1), Function1<Context, View> {
    override fun invoke(context: Context): View {
        // A null parent and false for attach, because the embedding host adds the returned view
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.interval, null, false)
    }
}
