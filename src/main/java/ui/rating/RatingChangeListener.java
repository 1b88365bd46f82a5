/*
 * Reacts to a rating change in the prompt dialog by choosing between the Play in-app review and a
 * written-feedback form. Ratings above four request a review flow, hand the result to
 * ReviewLaunchListener and close the dialog. Lower ratings hide the message and the stars, show
 * the feedback field, and turn the submit button into a FeedbackSendListener. The views, dialog
 * and shake animation are captured at construction, so this handler and the feedback listener
 * share them.
 */
package ui.rating;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;


import app.polis.intervaltimer.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import completion.TaskSource;

import exec.CallbackExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.Intrinsics;

import support.PlatformUtil;

import tasks.ExecutorHolder;
import tasks.ListenerEntry;
import tasks.ResultTask;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Button submitButton;
    public final Dialog rateDialog;
    public final RatingBar ratingBar;
    public final RatingPrompt owner;
    public final TextView messageView;
    public final TextInputLayout feedbackLayout;
    public final TextInputEditText feedbackInput;
    public final TranslateAnimation shakeAnimation;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The fromUser flag is ignored, so a rating set from code takes the same branch as a user
        // tap.
        RatingPrompt this_ = this.owner;
        Dialog rateDialog = this.rateDialog;
        View messageView = this.messageView;
        RatingBar ratingBar2 = this.ratingBar;
        TextInputLayout feedbackLayout = this.feedbackLayout;
        Button submitButton = this.submitButton;
        TextInputEditText feedbackInput = this.feedbackInput;
        TranslateAnimation shake = this.shakeAnimation;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(rateDialog, "$rateDialog");
        Intrinsics.checkNotNullParameter(shake, "$shake");
        // Top ratings go to the in-app review flow, lower ones ask for written feedback.
        if (rating > 4d) {
            // The test is strictly above 4, so a 4.5 rating opens the review flow while exactly
            // 4.0 goes to feedback.
            Context context = this_.activity;
            // The public Play review API: request the review, then ReviewLaunchListener launches it.
            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new ReviewLaunchListener(manager, this_));
            // The dialog closes right after the request is sent, without waiting for the review
            // info to arrive.
            rateDialog.dismiss();
        } else {
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
            // The stored bar is hidden here but later read by FeedbackSendListener, so the chosen
            // rating is still included in the email after the bar disappears.
            ratingBar2.setVisibility(View.GONE);
            if (feedbackLayout != null) {
                feedbackLayout.setVisibility(View.VISIBLE);
            }
            if (feedbackLayout != null) {
                feedbackLayout.requestFocus();
            }
            if (submitButton != null) {
                submitButton.setText(this_.activity.getString(R.string.submit));
            }
            if (submitButton != null) {
                // This replaces the submit button's click handler, so the next tap sends feedback
                // instead of doing its earlier action; each further low rating installs a fresh
                // listener.
                submitButton.setOnClickListener(new FeedbackSendListener(feedbackInput, feedbackLayout, shake, ratingBar2, this_, rateDialog));
            }
        }
    }

    public RatingChangeListener(RatingPrompt owner, Dialog rateDialog, TextView messageView, RatingBar ratingBar, TextInputLayout feedbackLayout, Button submitButton, TextInputEditText feedbackInput, TranslateAnimation shakeAnimation) {
        this.owner = owner;
        this.rateDialog = rateDialog;
        this.messageView = messageView;
        this.ratingBar = ratingBar;
        this.feedbackLayout = feedbackLayout;
        this.submitButton = submitButton;
        this.feedbackInput = feedbackInput;
        this.shakeAnimation = shakeAnimation;
    }
}
