/*
 * Handles the clicks on RateActivity's rating screen, with kind choosing the action: closing,
 * moving past the star questions, opening the store listing, or sending feedback by email. Kind 1
 * and the default kind both read activity.ratingCounts, the per-question ratings that
 * StarRatingClickListener writes. Kind 1 uses them to choose the follow-up layout, and the default
 * kind turns them into the email body together with the typed message.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.RateActivity;

public final class RateClickListener implements View.OnClickListener {
    public final int kind;
    public final RateActivity activity;

    public RateClickListener(RateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RateActivity activity = this.activity;
        switch (kind) {
            case 0 -> {
                int i = RateActivity.DEFAULT_CODE;
                activity.finish();
            }
            case 1 -> {
                // Nothing happens until every question has a rating, because a 0 entry means the
                // question is still unanswered.
                int[] ratingCounts = activity.ratingCounts;
                int length = ratingCounts.length;
                for (int i = 0; i < length; i++) {
                    if (ratingCounts[i] == 0) {
                        return;
                    }
                }
                float f = 0.0f;
                for (int i3 : ratingCounts) {
                    f += (float) i3;
                }
                // The sum is divided by 4, so the average over four questions chooses the panel.
                // Ratings 5, 4, 4, 3 sum to 16, averaging 4.0, and show secondOptionLayout.
                // Ratings 4, 4, 4, 3 average 3.75 and show thirdOptionLayout. Either way
                // firstOptionLayout is hidden.
                if (f / 4.0f >= 4.0f) {
                    activity.firstOptionLayout.setVisibility(View.GONE);
                    activity.secondOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.firstOptionLayout.setVisibility(View.GONE);
                    activity.thirdOptionLayout.setVisibility(View.VISIBLE);
                }
            }
            case 2 -> {
                activity.getClass();
                // The market: URI is tried first. If no activity can take it, the https store page
                // is tried, and if that also fails the error is dropped. The activity finishes in
                // every case.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (Exception e) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    } catch (Exception e2) {
                        e2.getStackTrace();
                    }
                }
                activity.finish();
            }
            case 3 -> {
                activity.finish();
            }
            default -> {
                // 送信ボタン: 4問の評価 + 自由記述を1メールにまとめて送る
                // Any exception while building or sending the email shows the feedback_error toast
                // and leaves the activity open, since finish() is reached only after startActivity
                // succeeds.
                try {
                    String[] questions = {activity.getString(R.string.title_rate_question1), activity.getString(R.string.title_rate_question2), activity.getString(R.string.title_rate_question3), activity.getString(R.string.title_rate_question4)};
                    StringBuilder body = new StringBuilder();
                    String yourMessage = ((EditText) activity.findViewById(R.id.feedback_edit_text)).getText().toString().trim();
                    // A blank or whitespace-only message is left out entirely, including its
                    // blank-line separator.
                    if (!yourMessage.isEmpty()) {
                        body.append(yourMessage).append("\n\n");
                    }
                    body.append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n").append(activity.getString(R.string.title_rate_results)).append("\n").append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500").append("\n");
                    for (int qi = 0; qi < 4; qi++) {
                        StringBuilder stars = new StringBuilder();
                        for (int s = 0; s < 5; s++) {
                            // Each question shows five stars, filled for the positions below its
                            // rating; a rating of 3 gives three filled, then two empty, then
                            // "(3/5)".
                            stars.append(s < activity.ratingCounts[qi] ? "\u2605" : "\u2606");
                        }
                        body.append(questions[qi]).append(": ").append(stars).append(" (").append(activity.ratingCounts[qi]).append("/5)").append("\n");
                    }
                    body.append("\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n").append(activity.getString(R.string.load_err_environment_info)).append("\n").append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500").append("\n\n");
                    body.append(activity.getString(R.string.app_name)).append(" ");
                    // A failed version lookup only leaves out the version; the rest of the body is
                    // still built.
                    try {
                        body.append(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
                    } catch (Exception ignored) {
                    }
                    body.append("\n").append("OS: Android ").append(Build.VERSION.RELEASE).append("\n").append("Model: ").append(Build.MODEL);
                    // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and
                    // the recipient, subject and body go in as extras.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_mail_subject, activity.getString(R.string.app_name)));
                    intent.putExtra("android.intent.extra.TEXT", body.toString());
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e4) {
                    Toast.makeText(activity, activity.getString(R.string.feedback_error), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
