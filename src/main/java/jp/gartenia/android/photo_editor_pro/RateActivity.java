/*
 * Builds the rating screen. It pads for insets, wires the close button, and shows a store link
 * text formatted with the app name. It then builds four question cards in code, each with a bold
 * question, a row of five tappable stars and two end labels, all added to choiceLayout. Each star
 * gets a StarRatingClickListener holding this activity, its question index and its star index. The
 * feedback text and three other views then get RateClickListeners numbered 1 to 4, and the close
 * button gets 0.
 */
package jp.gartenia.android.photo_editor_pro;

import app.feedback.RateClickListener;
import app.feedback.StarRatingClickListener;
import app.feedback.WindowInsetsPadder;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

public class RateActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public LinearLayout thirdOptionLayout;
    public TextView feedbackText;
    /**
     * One slot per question, indexes 0 to 3. onCreate never writes it, so every slot starts at 0.
     */
    public final int[] ratingCounts = new int[4];
    /**
     * Indexed [question][star], 4 by 5, matching the two loop bounds below. Each cell holds the
     * ImageView created for that position.
     */
    public final ImageView[][] starViews = new ImageView[4][5];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558440);

        View rootView = findViewById(android.R.id.content);
        RelativeLayout contentLayout = findViewById(2131362676);
        WindowInsetsPadder insetsListener = new WindowInsetsPadder(contentLayout, 1);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        View closeBtn = findViewById(2131361920);
        RateClickListener rateClickListenerZero = new RateClickListener(this, 0);
        closeBtn.setOnClickListener(rateClickListenerZero);

        firstOptionLayout = findViewById(2131362811);
        secondOptionLayout = findViewById(2131362812);
        thirdOptionLayout = findViewById(2131362810);
        feedbackText = findViewById(2131362563);

        String appName = this.getString(2131886121);
        // The store text is the format string filled with the app name taken from its own string
        // resource.
        String storeUrl = this.getString(2131886323, appName);
        TextView storeUrlText = findViewById(2131362559);
        storeUrlText.setText(storeUrl);

        // A failure while building the cards ends the card building only. The listeners set after
        // this block are still attached.
        try {
            LinearLayout choiceLayout = findViewById(2131362557);
            float density = this.getResources().getDisplayMetrics().density;
            // Converts dp to pixels and truncates, so density 2.0 gives 32 and 20 while density
            // 1.5 gives 24 and 15.
            int big = (int) (16 * density);
            int small = (int) (10 * density);

            String[] questions = new String[]{
                    this.getString(2131886328),
                    this.getString(2131886329),
                    this.getString(2131886330),
                    this.getString(2131886331)
            };

            int i = 0;
            while (i < 4) {
                LinearLayout answerLayout = new LinearLayout(this);
                answerLayout.setOrientation(1);
                answerLayout.setBackgroundResource(2131230886);
                answerLayout.setPadding(big, big, big, big);

                // -1 and -2 are the library's MATCH_PARENT and WRAP_CONTENT, so each card spans
                // the full width and wraps its height.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -2);
                params1.bottomMargin = (int) (12 * density);
                answerLayout.setLayoutParams(params1);

                TextView text1 = new TextView(this);
                text1.setText(questions[i]);
                text1.setTextColor(ContextCompat.getColor(this, 2131100289));
                text1.setTextSize(15.0f);
                // A null typeface keeps the default family; only the style value changes.
                text1.setTypeface(null, 1);
                answerLayout.addView(text1);

                LinearLayout starLayout = new LinearLayout(this);
                starLayout.setOrientation(0);
                starLayout.setGravity(17);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
                params2.topMargin = small;
                starLayout.setLayoutParams(params2);

                int i2 = 0;
                while (i2 < 5) {
                    ImageView star = new ImageView(this);
                    // Each star is a 40 dp square with 6 dp padding per side. At density 2.0 that
                    // is 80 px with 12 px padding, leaving 56 px for the image.
                    int starSize = (int) (40 * density);
                    LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(starSize, starSize);
                    starParams.leftMargin = (int) (4 * density);
                    starParams.rightMargin = starParams.leftMargin;
                    star.setLayoutParams(starParams);

                    int starPad = (int) (6 * density);
                    star.setPadding(starPad, starPad, starPad, starPad);
                    star.setImageResource(2131231454);
                    // Every star starts with the same tint. No star is drawn as selected when the
                    // screen opens.
                    star.setColorFilter(ContextCompat.getColor(this, 2131100290));

                    // The listener gets question index i (0 to 3) and star index i2 (0 to 4), the
                    // same pair under which the star is stored in starViews.
                    StarRatingClickListener starClickListener = new StarRatingClickListener(this, i, i2);
                    star.setOnClickListener(starClickListener);
                    starViews[i][i2] = star;
                    starLayout.addView(star);

                    i2++;
                }
                answerLayout.addView(starLayout);

                LinearLayout labelLayout = new LinearLayout(this);
                labelLayout.setOrientation(0);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-1, -2);
                labelParams.topMargin = (int) (4 * density);
                labelLayout.setLayoutParams(labelParams);

                TextView leftLabel = new TextView(this);
                leftLabel.setText(this.getString(2131886333));
                leftLabel.setTextColor(ContextCompat.getColor(this, 2131100290));
                leftLabel.setTextSize(11.0f);
                // Zero width with weight 1 lets the left label take all spare width, which pushes
                // the right label to the row's right end.
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                leftLabel.setLayoutParams(params3);

                TextView rightLabel = new TextView(this);
                rightLabel.setText(this.getString(2131886332));
                rightLabel.setTextColor(ContextCompat.getColor(this, 2131100290));
                rightLabel.setTextSize(11.0f);

                labelLayout.addView(leftLabel);
                labelLayout.addView(rightLabel);
                answerLayout.addView(labelLayout);
                choiceLayout.addView(answerLayout);
                i++;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        // Numbers 1 to 4 tell these RateClickListeners apart from the close button's 0.
        // feedbackText was found before the try, so it is bound even if card building failed.
        RateClickListener rateClickListenerOne = new RateClickListener(this, 1);
        feedbackText.setOnClickListener(rateClickListenerOne);

        RateClickListener rateClickListenerTwo = new RateClickListener(this, 2);
        findViewById(2131362561).setOnClickListener(rateClickListenerTwo);

        RateClickListener rateClickListenerThree = new RateClickListener(this, 3);
        findViewById(2131362560).setOnClickListener(rateClickListenerThree);

        RateClickListener rateClickListenerFour = new RateClickListener(this, 4);
        findViewById(2131362562).setOnClickListener(rateClickListenerFour);
    }

}
