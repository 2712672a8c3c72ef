/*
 * Records a star tap for one question of RateActivity and redraws that question's row of five
 * stars. It writes rating + 1 into ratingCounts[index], the array RateClickListener reads when
 * moving on or sending. Then it dims feedbackText until every question has a rating.
 */
package app.feedback;

import android.view.View;

import androidx.core.content.ContextCompat;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.RateActivity;

public final class StarRatingClickListener implements View.OnClickListener {
    public final RateActivity activity;
    public final int index;
    public final int rating;

    public StarRatingClickListener(RateActivity rateActivity, int index, int rating) {
        this.activity = rateActivity;
        this.index = index;
        this.rating = rating;
    }

    @Override
    public final void onClick(View view) {
        // rating is the zero-based star position, so tapping the third star (2) stores 3.
        int i = this.rating + 1;
        RateActivity rateActivity = this.activity;
        rateActivity.ratingCounts[this.index] = i;
        try {
            for (int i2 = 0; i2 < 5; i2++) {
                if (i2 < rateActivity.ratingCounts[this.index]) {
                    rateActivity.starViews[this.index][i2].setImageResource(R.drawable.star_filled_large);
                    rateActivity.starViews[this.index][i2].setColorFilter(ContextCompat.getColor(rateActivity, R.color.star_filled));
                } else {
                    rateActivity.starViews[this.index][i2].setImageResource(R.drawable.star_empty_large);
                    rateActivity.starViews[this.index][i2].setColorFilter(ContextCompat.getColor(rateActivity, R.color.star_empty));
                }
            }
        } catch (Exception e) {
            // A failure while redrawing the stars is swallowed, so the alpha update below still
            // runs.
            e.getStackTrace();
        }
        View view2 = rateActivity.feedbackText;
        int length = rateActivity.ratingCounts.length;
        float f = 1.0f;
        int i3 = 0;
        // Alpha stays 1.0 only when no entry is 0; the first unanswered question sets 0.4 and ends
        // the scan.
        while (true) {
            if (i3 >= length) {
                break;
            }
            if (rateActivity.ratingCounts[i3] == 0) {
                f = 0.4f;
                break;
            }
            i3++;
        }
        view2.setAlpha(f);
    }
}
