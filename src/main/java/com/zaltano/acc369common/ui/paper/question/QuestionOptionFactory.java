/*
 * Builds the views for one choice option and for its mixed text-and-image content.
 * createOptionView inflates an option row and picks round or rounded-rectangle drawables depending
 * on whether the question is multi-choice. It then shows the option letter, hands the content to
 * createOptionContent, colours the row either for review with answers or for the answering state,
 * and tags the row with its indices. createOptionContent splits the option HTML into image tags
 * and text runs and lays them out in a FlowLayout, decoding inline base64 images directly and
 * loading the rest through the application's Volley ImageLoader. setImageView sizes each bitmap to
 * a fixed row height.
 */
package com.zaltano.acc369common.ui.paper.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.OptionSet;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.view.flowview.FlowLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionOptionFactory {
    /**
     * Matches the data URL prefix up to and including "base64," so that only the encoded payload
     * remains; BASE64_HEADER is the plain prefix used to detect such URLs.
     */
    private static final String PATTERN_BASE64_HEADER = "data:image/\\S+;base64,";
    private static final String BASE64_HEADER = "data:image/";

    /**
     * 创建用于操作的试题选项
     *
     * @return {@link View}
     */
    protected static View createOptionView(Activity mActivity, LayoutInflater inflater,
                                           Question question,
                                           int questionCount, int childQuestionIndex, int choiceOptionIndex,
                                           boolean showAnswers, boolean isReviewing, View.OnClickListener mOptionClickListener) {
        View convertView = inflater.inflate(R.layout.view_paper_choice_question_option, null);
        LinearLayout llChoiceOption = (LinearLayout) convertView.findViewById(R.id.ll_choice_option);
        Button btnChoiceOption = (Button) convertView.findViewById(R.id.btn_choice_option);
        LinearLayout llOption = (LinearLayout) convertView.findViewById(R.id.ll_option);
        String questionType = question.questionType;
        String currentAnswer = question.answerSet;
        String rightAnswer = question.rightAnswer;
        // choiceOptionIndex must be a valid index into optionSet.
        OptionSet optionBean = question.optionSet.get(choiceOptionIndex);
        boolean isAnswerCorrect = PaperUtil.isAnswerCorrect(question);
        String letter = optionBean.letter;
        String contents = optionBean.content;
        // For "j" questions only the displayed text changes; the answer checks below still compare
        // optionBean.letter, so matching keeps using A and B.
        if ("j".equals(questionType)) {
            if (letter.equals("A")) {
                letter = "√";
            }
            if (letter.equals("B")) {
                letter = "×";
            }
        }

        // Defaults are circles for single choice; multi-choice swaps in rounded rectangles, while
        // the mixed drawable is shared by both.
        int strokeRes = R.drawable.shape_hollow_circle_grey;
        int alreadySelectRes = R.drawable.shape_circle_blue;
        int rightAnswerRes = R.drawable.shape_circle_green;
        int wrongAnswerRes = R.drawable.shape_circle_red;
        int mixRes = R.drawable.bg_box_mixed;
        int textColor = mActivity.getResources().getColor(R.color.text_color_paper);
        int whiteColor = mActivity.getResources().getColor(R.color.text_color_white);

        if (PaperUtil.isMultiChoiceQuestion(questionType)) {
            strokeRes = R.drawable.shape_hollow_rectangle_round_corner_grey;
            alreadySelectRes = R.drawable.shape_rectangle_round_corner_blue;
            rightAnswerRes = R.drawable.shape_rectangle_round_corner_green;
            wrongAnswerRes = R.drawable.shape_rectangle_round_corner_red;
        }
        btnChoiceOption.setBackgroundResource(strokeRes);
        btnChoiceOption.setText(letter);

        createOptionContent(mActivity, llOption, contents, mOptionClickListener);

        // Review colours stack, with later calls overriding earlier ones: every correct option
        // turns green, and when the whole answer is wrong, each option the user picked turns red,
        // or mixed if it is also right in a multi-choice question. Example: right answer "AB" and
        // user answer "AC" leave A mixed, B green, C red and D grey. Letters are matched by
        // substring.
        if (showAnswers && isReviewing) {
            if (!TextUtils.isEmpty(optionBean.isAnswer) && optionBean.isAnswer.equals("y")) {
                btnChoiceOption.setBackgroundResource(rightAnswerRes);
                btnChoiceOption.setTextColor(whiteColor);
            }
            if (!isAnswerCorrect && !TextUtils.isEmpty(currentAnswer) && currentAnswer.contains(optionBean.letter)) {
                if (rightAnswer.contains(optionBean.letter) && PaperUtil.isMultiChoiceQuestion(questionType)) {
                    btnChoiceOption.setBackgroundResource(mixRes);
                } else {
                    btnChoiceOption.setBackgroundResource(wrongAnswerRes);
                }
                btnChoiceOption.setTextColor(whiteColor);
            }
        } else {
            // Outside review, each option whose letter appears in the saved answer gets the chosen
            // row background and a filled button, and its bean is marked isSelected; nothing here
            // sets isSelected back to false.
            if (!TextUtils.isEmpty(currentAnswer)) {
                if (currentAnswer.contains(optionBean.letter)) {
                    llChoiceOption.setBackgroundResource(R.color.bg_color_paper_question_item_chosed);
                    btnChoiceOption.setBackgroundResource(alreadySelectRes);
                    btnChoiceOption.setTextColor(whiteColor);
                    optionBean.isSelected = true;
                }
            }
        }
        // The letter button takes no clicks of its own; the row carries the whole option view plus
        // the child question and option indices as tags.
        btnChoiceOption.setClickable(false);
        llChoiceOption.setTag(convertView);
        llChoiceOption.setTag(R.id.tag_child_question_index, childQuestionIndex);
        llChoiceOption.setTag(R.id.tag_choice_option_index, choiceOptionIndex);
        return convertView;
    }

    public static void createOptionContent(Context mActivity, LinearLayout llOption, String option, View.OnClickListener clickListener) {
        // Images are shown 60dp high.
        final int height = NetworkUtils.dpToPx(mActivity, 60.0F);
        FlowLayout flowLayout = new FlowLayout(mActivity);
        flowLayout.removeAllViews();
        flowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first alternative matches an img tag and captures its src in group 1; the second
        // matches a run of characters in which no img tag starts. For A<img src="x.png">B the
        // matches are text "A", image "x.png" and text "B". The dot does not match line breaks, so
        // text is split at them and the breaks themselves are dropped.
        final Pattern pattern = Pattern.compile("<img .*?src=\"(\\S*?)\"[^>]*>|((?!(<img [^>]*>)).)+");
        Matcher matcher = pattern.matcher(option);
        while (matcher.find()) {
            // Text matches leave group 1 null; an img tag with an empty src also lands in the text
            // branch, where the whole tag goes through filterAndReplaceHtml.
            if (!TextUtils.isEmpty(matcher.group(1))) {
                final ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
                String imageUrl = matcher.group(1);
                // Inline images are decoded at once. If decoding yields null, the empty ImageView
                // is still added, with no tag or listener. The tag holds the payload without its
                // prefix.
                if (imageUrl.startsWith(BASE64_HEADER)) {
                    imageUrl = imageUrl.replaceFirst(PATTERN_BASE64_HEADER, "");
                    Bitmap bitmap = BitmapUtil.decodeBase64(imageUrl);
                    if (bitmap != null) {
                        setImageView(imageView, bitmap, height);
                        imageView.setTag(R.id.tag_data, imageUrl);
                        if (clickListener != null)
                            imageView.setOnClickListener(clickListener);
                    }
                } else {
                    // Remote images load asynchronously, and a failed load leaves the view empty;
                    // the tag and listener are set straight away either way.
                    ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                            if (response.getBitmap() != null) {
                                setImageView(imageView, response.getBitmap(), height);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                        }
                    };
                    if (!TextUtils.isEmpty(imageUrl)) {
                        MyApplication.getInstance().getImageLoader().get(imageUrl, listener);
                    }
                    imageView.setTag(R.id.tag_data, imageUrl);
                    if (clickListener != null)
                        imageView.setOnClickListener(clickListener);
                }
                flowLayout.addView(imageView);
            } else {
                TextView textView = new TextView(mActivity);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // API 23 and above take the style id alone; older versions need the Context
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textView.setTextAppearance(R.style.YsQuestionOptionText);
                } else {
                    textView.setTextAppearance(mActivity, R.style.YsQuestionOptionText);
                }
                textView.setText(PaperUtil.filterAndReplaceHtml(matcher.group(0)));
                flowLayout.addView(textView);
            }
        }
        // Each call appends one new FlowLayout, so calling it twice on the same container shows
        // the content twice.
        llOption.addView(flowLayout);
    }

    /**
     * hight is the target height: the view always gets that height, and the width is scaled by the
     * aspect ratio only when the bitmap is taller. A 300x200 bitmap at 120 becomes 180x120; a
     * 100x50 bitmap keeps width 100 in a view 120 high, where CENTER_INSIDE centres it without
     * enlarging it. The view must already have layout params, which createOptionContent sets
     * before calling.
     */
    public static void setImageView(ImageView imageView, Bitmap bitmap, int hight) {
        ViewGroup.LayoutParams param = imageView.getLayoutParams();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio = width / height;
        if (height > hight) {
            param.width = (int) (hight * ratio);
            param.height = hight;
        } else {
            param.width = (int) width;
            param.height = hight;
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(param);
        imageView.setImageBitmap(bitmap);
    }
}
