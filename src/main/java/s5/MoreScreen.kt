/*
 * Lays out five tappable cards in three rows of a vertically scrolling column: settings, rating,
 * information, feedback and premium. Taps start SettingsActivity or InformationActivity, show the
 * subscription sheet, or start a chooser for a mail whose body lists device details. The rating
 * card builds a Dialog from rate_dialog and passes its views, any of which may be null, to
 * RatingChangeListener together with a shake animation. Icon motion comes from the view model's
 * rotation, rating and fade flows, and each card collects them for itself. The screen keeps no
 * state of its own beyond the scroll position and its remembered animations.
 */
package s5

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.polis.intervaltimer.R
import app.polis.intervaltimer.ui.MainActivity
import app.polis.intervaltimer.ui.MainActivityViewModel
import app.polis.intervaltimer.ui.more.settings.SettingsActivity
import app.polis.intervaltimer.ui.more.settings.information.InformationActivity

import kotlinx.coroutines.launch

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ui.rating.DismissClickListener
import ui.rating.RatingPrompt as RateDialog
import ui.rating.RatingChangeListener

/**
 * Menu grid of tappable cards. Each icon's animation is driven by a flow on mainActivityViewModel,
 * and the premium card opens showSubscriptioState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MoreScreen(
    activity: MainActivity,
    showSubscriptioState: ModalBottomSheetState,
    mainActivityViewModel: MainActivityViewModel
) {
    // Scope bound to this composition, used only by the premium card's click to open the bottom
    // sheet.
    val coroutineScope = rememberCoroutineScope()
    // Each card asks for a 170dp square, but weight(1f) gives it half the row's width and size
    // yields to that, so only the 170dp height holds. The padding sits inside that box. On a
    // 360dp-wide row, the settings card draws 150dp wide and 140dp tall. rememberScrollState is
    // saveable, so the scroll position survives recreation.
    Column(
        modifier = Modifier.verticalScroll(
            state = rememberScrollState()
        )
    ) {
        // Two cards per row with equal weight share the width evenly. The padding puts 20dp on the
        // outer edges and 10dp between the cards.
        Row {
            // Settings card
            Card(
                modifier = Modifier
                    .size(170.dp)
                    .padding(20.dp, 20.dp, 10.dp, 10.dp)
                    .weight(1f)
                    .clickable(
                        onClick = {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    SettingsActivity::class.java
                                )
                            )
                        }
                    ),
                shape = RoundedCornerShape(10.dp),
                elevation = 8.dp
            ) {
                // Rotation target in degrees, starting at 0 until the flow emits. Each new target
                // is reached at constant speed over 1000 ms. For example, a jump from 0 to 360
                // turns the gear once in one second.
                val rotation = animateFloatAsState(
                    targetValue = mainActivityViewModel.rotation.collectAsState(initial = 0f).value,
                    animationSpec = tween(1000, easing = LinearEasing)
                )
                // When the rotation target changes before a turn ends, the tween starts a fresh
                // 1000 ms run from the current angle. For example, if a 0 to 360 turn is
                // retargeted to 720 at 500 ms, the gear moves from 180 to 720, covering 540
                // degrees in one second.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // rotate() takes degrees, applied around the icon's center.
                    Icon(
                        imageVector = Icons.Filled.Settings,
                        modifier = Modifier
                            .size(70.dp)
                            .rotate(rotation.value),
                        tint = MaterialTheme.colors.onSurface,
                        contentDescription = stringResource(R.string.settings)
                    )
                    // fillMaxSize and the centred arrangement place the icon and this label as one
                    // block in the middle of the card. The icon takes 70dp of the card's 140dp
                    // height, and the label and the space around it share the rest. The label's
                    // size is in sp, so it grows with the user's font scale while the card's
                    // height stays fixed in dp.
                    Text(
                        text = stringResource(R.string.settings),
                        fontSize = 24.sp
                    )
                }
            }

            // Rate me card
            Card(
                modifier = Modifier
                    .size(170.dp)
                    .padding(10.dp, 20.dp, 20.dp, 10.dp)
                    .weight(1f)
                    .clickable(
                        onClick = {
                            val rateDialog = RateDialog(activity)
                            val dialog = Dialog(rateDialog.context)
                            dialog.setContentView(R.layout.rate_dialog)
                            dialog.setCancelable(true)
                            val dialogTitle = dialog.findViewById(R.id.rate_dialog_title) as TextView?
                            val editTextLayout = dialog.findViewById(R.id.rate_dialog_edit_text_layout) as TextInputLayout?
                            val editText = dialog.findViewById(R.id.rate_dialog_edit_text) as TextInputEditText?
                            val dialogButton = dialog.findViewById(R.id.rate_dialog_button) as Button?
                            dialogButton?.setOnClickListener(DismissClickListener(dialog))
                            // Shake animation
                            val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
                            translateAnimation.duration = 500L
                            translateAnimation.interpolator = CycleInterpolator(2f)
                            val ratingBar = dialog.findViewById(R.id.rate_dialog_ratingbar) as RatingBar?
                            ratingBar?.setOnRatingBarChangeListener(
                                RatingChangeListener(
                                    rateDialog,
                                    dialog,
                                    dialogTitle,
                                    ratingBar,
                                    editTextLayout,
                                    dialogButton,
                                    editText,
                                    translateAnimation
                                )
                            )
                            dialog.show()
                        }
                    ),
                shape = RoundedCornerShape(10.dp),
                elevation = 8.dp
            ) {
                // This card animates the thumb's vertical offset from the same rating flow. With
                // an initial value of 0.dp, the icon stays where it was laid out until the first
                // emission.
                val rating = mainActivityViewModel.rating.collectAsState(initial = 0.dp)
                // Stiffness 200 is the library's low stiffness. With the default damping of 1 the
                // spring settles without bouncing, so the icon glides slowly to each new offset.
                val offset = animateDpAsState(
                    targetValue = rating.value,
                    animationSpec = spring(stiffness = 200f),
                )
                // offset.value is read while this content composes, as the gear's rotation is
                // above. So every frame of the spring recomposes the card's content, not just its
                // drawing.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A positive y offset pushes the icon down without moving the text below it,
                    // because offset does not change layout.
                    Icon(
                        imageVector = Icons.Filled.ThumbUp,
                        modifier = Modifier
                            .size(70.dp)
                            .offset(y = offset.value),
                        tint = MaterialTheme.colors.onSurface,
                        contentDescription = stringResource(R.string.rate_me)
                    )
                    // The label's arguments never change, so recomposition driven by the thumb's
                    // animation can skip it.
                    Text(
                        text = stringResource(R.string.rate_me),
                        fontSize = 24.sp
                    )
                }
            }
        }

        // Same layout as the first row, but with 10dp on top, so the gap between rows matches the
        // gap between the cards.
        Row {
            // Information
            Card(
                modifier = Modifier
                    .size(170.dp)
                    .padding(20.dp, 10.dp, 10.dp, 10.dp)
                    .weight(1f)
                    .clickable(
                        onClick = {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    InformationActivity::class.java
                                )
                            )
                        }
                    ),
                shape = RoundedCornerShape(10.dp),
                elevation = 8.dp
            ) {
                // Alpha target, starting at 1 (fully opaque) until the flow emits. The non-bouncy
                // spring does not overshoot, so the alpha stays between the old and new targets.
                val fade = animateFloatAsState(
                    targetValue = mainActivityViewModel.fade.collectAsState(initial = 1f).value,
                    animationSpec = spring(stiffness = 200f)
                )
                // Alpha changes only how the icon is drawn. At 0 the icon is invisible but still
                // holds its 70dp slot, so the label below does not move up.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Semantics do not depend on alpha, so even a fully faded icon keeps its
                    // content description for screen readers.
                    Icon(
                        imageVector = Icons.Filled.Info,
                        modifier = Modifier
                            .size(70.dp)
                            .alpha(fade.value),
                        tint = MaterialTheme.colors.onSurface,
                        contentDescription = stringResource(R.string.information)
                    )
                    // Only the icon fades; this label stays fully opaque whatever the flow emits.
                    Text(
                        text = stringResource(R.string.information),
                        fontSize = 24.sp
                    )
                }
            }

            // Share feedback
            Card(
                modifier = Modifier
                    .size(170.dp)
                    .padding(10.dp, 10.dp, 20.dp, 10.dp)
                    .weight(1f)
                    .clickable(
                        onClick = {
                            var deviceInfo =
                                "\n\n\n" +
                                    "Manufacturer: " + Build.MANUFACTURER + "\n" +
                                    "Brand: " + Build.BRAND + "\n" +
                                    "Product: " + Build.PRODUCT + "\n" +
                                    "Model: " + Build.MODEL + "\n" +
                                    "Android: " + Build.VERSION.RELEASE + "\n"
                            val packageManager: PackageManager? = activity.packageManager
                            try {
                                // Flags 0 fetch only the basic package info. If packageManager is
                                // null, the safe calls leave packageInfo null, and the next line
                                // appends the text "App version: null" instead of throwing.
                                val packageInfo = packageManager?.getPackageInfo(
                                    activity.packageName,
                                    0
                                )
                                // A NameNotFoundException skips this line, so the mail body still
                                // carries the device lines, just without an app version.
                                deviceInfo += "App version: " + packageInfo?.versionName + "\n"
                            } catch (e: PackageManager.NameNotFoundException) {
                                // The failure is only logged. Building and sending the mail
                                // continues either way.
                                e.printStackTrace()
                            }
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:")
                            intent.putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf("feedback@app.example")
                            )
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Interval Timer feedback")
                            intent.putExtra(Intent.EXTRA_TEXT, deviceInfo)
                            try {
                                // The chooser lets the user pick a mail app. If no activity can
                                // handle it, the exception is caught, so the tap does nothing
                                // rather than crashing, and the user sees no message.
                                activity.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        activity.getString(R.string.share)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                // Only logged, with no feedback shown to the user.
                                e.printStackTrace()
                            }
                        }
                    ),
                shape = RoundedCornerShape(10.dp),
                elevation = 8.dp
            ) {
                // This is the same rating flow as the rate card, but it drives an x offset here.
                // Both icons move by the same amount, one down and one sideways. Each card
                // collects and animates on its own.
                val rating = mainActivityViewModel.rating.collectAsState(initial = 0.dp)
                // When a new target arrives mid-animation, animateDpAsState carries on from the
                // current offset and speed instead of jumping. Quick emissions therefore bend the
                // path rather than restart it.
                val offset = animateDpAsState(
                    targetValue = rating.value,
                    animationSpec = spring(stiffness = 200f),
                )
                // The card clips its content to its rounded shape. On a 360dp-wide row this card
                // is 150dp wide, so the 70dp envelope has 40dp free on each side. A sideways
                // offset above 40dp puts part of it outside the card, where it is cut off.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // offset(x) follows layout direction: a positive value moves the envelope
                    // right in left-to-right layouts and left in right-to-left ones.
                    Icon(
                        imageVector = Icons.Filled.MailOutline,
                        modifier = Modifier
                            .size(70.dp)
                            .offset(x = offset.value),
                        tint = MaterialTheme.colors.onSurface,
                        contentDescription = stringResource(R.string.feedback)
                    )
                    Text(
                        text = stringResource(R.string.feedback),
                        fontSize = 24.sp
                    )
                }
            }
        }

        // The last row has one card. The spacer below copies its size, padding and weight, so the
        // premium card keeps half the row width instead of stretching across it.
        Row {
            // premium card
            Card(
                modifier = Modifier
                    .size(170.dp)
                    .padding(20.dp, 10.dp, 10.dp, 10.dp)
                    .weight(1f)
                    .clickable(
                        onClick = {
                            coroutineScope.launch {
                                // show() is a suspend function, so it has to run in a coroutine.
                                // The scope from rememberCoroutineScope is cancelled when
                                // MoreScreen leaves composition, which also ends a sheet animation
                                // still in progress.
                                showSubscriptioState.show()
                            }
                        }
                    ),
                shape = RoundedCornerShape(10.dp),
                elevation = 8.dp
            ) {
                // The fade and rotation flows are collected again here rather than shared with the
                // other cards. This card's animation state is separate, but it follows the same
                // targets.
                val fade = animateFloatAsState(
                    targetValue = mainActivityViewModel.fade.collectAsState(initial = 1f).value,
                    animationSpec = spring(stiffness = 200f)
                )
                // Same 1000 ms linear rotation as the settings gear, so the star and the gear turn
                // in step.
                val rotation = animateFloatAsState(
                    targetValue = mainActivityViewModel.rotation.collectAsState(initial = 0f).value,
                    animationSpec = tween(1000, easing = LinearEasing)
                )
                // This card reads both animated values while composing, so it recomposes while
                // either the fade spring or the 1000 ms rotation is running. Either one can be in
                // motion while the other is at rest.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Alpha is applied before rotation. Both affect only drawing, so the order
                    // does not change layout.
                    Icon(
                        imageVector = Icons.Outlined.Star,
                        modifier = Modifier
                            .size(70.dp)
                            .alpha(fade.value)
                            .rotate(rotation.value),
                        tint = MaterialTheme.colors.onSurface,
                        contentDescription = stringResource(R.string.premium)
                    )
                    // Like the other labels, this text is neither faded nor turned.
                    Text(
                        text = stringResource(R.string.premium),
                        fontSize = 24.sp
                    )
                }
            }

            // Spacer
            Spacer(
                modifier = Modifier
                    .size(170.dp)
                    .padding(10.dp, 10.dp, 20.dp, 10.dp)
                    .weight(1f)
            )
        }
    }
}
