/*
 * Sends the written feedback from the rating dialog by email. When the feedback field is empty, it
 * only shakes the input layout. Otherwise it builds a message from the text, the chosen rating and
 * device and app details, opens a chooser for a mailto send intent, and dismisses the dialog once
 * the chooser starts. The owning RatingPrompt supplies the activity used for package lookups,
 * strings and starting the chooser.
 */
package ui.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatEditText;

import app.polis.intervaltimer.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSendListener
                           implements View.OnClickListener {

    public final TranslateAnimation shakeAnimation;
    public final TextInputEditText feedbackInput;
    public final RatingBar ratingBar;
    public final Dialog rateDialog;
    public final TextInputLayout feedbackLayout;
    public final RatingPrompt owner;

    @Override
    public final void onClick(View v) {
        TranslateAnimation shake = this.shakeAnimation;
        RatingPrompt this_ = this.owner;
        Dialog rateDialog = this.rateDialog;
        AppCompatEditText feedbackInput = this.feedbackInput;
        View feedbackLayout = this.feedbackLayout;
        RatingBar ratingBar = this.ratingBar;
        Intrinsics.checkNotNullParameter(shake, "$shake");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(rateDialog, "$rateDialog");
        // A null input field yields null text and checkNotNull then throws, so the field must be
        // supplied when this listener is created.
        Editable text = feedbackInput != null ? feedbackInput.getText() : null;
        Intrinsics.checkNotNull(text);
        // isEmpty checks length only, so text made only of spaces counts as feedback and is sent.
        if (TextUtils.isEmpty(text.toString())) {
            if (feedbackLayout != null) {
                feedbackLayout.startAnimation(shake);
            }
        } else {
            // For the text "Too slow" and three stars, the body starts with "Too slow", a blank
            // line, then "Rating: 3.0", because getRating returns a float.
            String message = feedbackInput.getText() + "\n\n" + "Rating: " + ratingBar.getRating() + '\n';
            message = message + "Manufacturer: " + Build.MANUFACTURER + '\n';
            message = message + "Brand: " + Build.BRAND + '\n';
            message = message + "Product: " + Build.PRODUCT + '\n';
            message = message + "Model: " + Build.MODEL + '\n';
            message = message + "Android: " + Build.VERSION.RELEASE + '\n';
            PackageManager pManager = this_.activity.getPackageManager();
            // A missing package only prints the stack trace and leaves out the version line; a
            // null package name or manager makes checkNotNull throw, which this catch does not
            // handle.
            try {
                Context context = this_.activity.getApplicationContext();
                String packageName = context != null ? context.getPackageName() : null;
                PackageInfo info = packageName != null && pManager != null ? pManager.getPackageInfo(packageName, 0) : null;
                Intrinsics.checkNotNull(info);
                message = message + "App version: " + info.versionName + "\n";
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String recipient = "feedback@app.example";
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, while the
            // recipient, subject and body come from the extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Interval Timer improvements");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            // The dialog is dismissed only if the chooser starts; on ActivityNotFoundException it
            // stays open with the typed feedback intact.
            try {
                Activity activity = this_.activity;
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
                rateDialog.dismiss();
            }
            catch (ActivityNotFoundException e) {
            }
        }
    }

    public FeedbackSendListener(TextInputEditText feedbackInput, TextInputLayout feedbackLayout, TranslateAnimation shakeAnimation, RatingBar ratingBar, RatingPrompt owner, Dialog rateDialog) {
        this.feedbackInput = feedbackInput;
        this.feedbackLayout = feedbackLayout;
        this.shakeAnimation = shakeAnimation;
        this.ratingBar = ratingBar;
        this.owner = owner;
        this.rateDialog = rateDialog;
    }
}
