/*
 * Builds one ViewPager page per CtpQuestion, with up to six options and the last, next and submit
 * buttons, and writes taps straight into the shared question objects that getList returns. choose
 * changes answerChoose and showChosen then repaints all options from that string, so the stored
 * letters are the only selection state. setTestMode has to be called before pages are
 * instantiated, because the flag is read while a page is built and decides its listeners, submit
 * button and highlight.
 */
package com.cn.teltero.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CtpQuestion;

import java.util.List;

/**
 * One page per question of the online exam. In test mode tapping an option records it in the
 * question's answerChoose (testType 2 is multiple choice and toggles letters, any other type keeps
 * one letter); otherwise the page is read-only and shows the answer that was given.
 */
public class UserTestPagerAdapter extends PagerAdapter {

    /**
     * Index i ties LETTERS[i], OPTION_IDS[i] and the i-th option getter in instantiateItem
     * together, so the arrays must keep the same order and length.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F"};
    private static final int[] OPTION_IDS = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c,
            R.id.tv_option_d, R.id.tv_option_e, R.id.tv_option_f};

    private final Context context;
    private final List<CtpQuestion> list;
    /**
     * Pages built before a change keep the listeners and colours of the old value.
     */
    private boolean testMode = true;
    /**
     * May be null; each button checks it before forwarding a tap.
     */
    private OnBtnClickListener onBtnClickListener;

    public UserTestPagerAdapter(Context context, List<CtpQuestion> list) {
        this.context = context;
        this.list = list;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * The questions with the answers chosen so far.
     */
    public List<CtpQuestion> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager never asks for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_test_page, container, false);
        CtpQuestion question = list.get(position);
        // Any testType other than 2, unknown values included, is handled as single choice.
        boolean multi = question.getTestType() == 2;
        ((TextView) view.findViewById(R.id.tv_index)).setText(
                context.getString(R.string.study_test_index, position + 1, getCount()));
        ((TextView) view.findViewById(R.id.tv_type)).setText(multi ? "多选题" : "单选题");
        ((TextView) view.findViewById(R.id.tv_topic)).setText(question.getTopicName());

        // Same order as LETTERS, so options[i] is labelled LETTERS[i].
        String[] options = {question.getTestA(), question.getTestB(), question.getTestC(),
                question.getTestD(), question.getTestE(), question.getTestF()};
        // Holds all six views, hidden ones too, so showChosen can index them by letter position.
        TextView[] optionViews = new TextView[OPTION_IDS.length];
        for (int i = 0; i < OPTION_IDS.length; i++) {
            TextView optionView = view.findViewById(OPTION_IDS[i]);
            optionViews[i] = optionView;
            // Options without text are not offered.
            if (TextUtils.isEmpty(options[i])) {
                optionView.setVisibility(View.GONE);
                continue;
            }
            optionView.setVisibility(View.VISIBLE);
            optionView.setText(String.format("%s. %s", LETTERS[i], options[i]));
            if (testMode) {
                // Copied into a local so each lambda captures its own letter.
                String letter = LETTERS[i];
                optionView.setOnClickListener(v -> {
                    choose(question, letter, multi);
                    // Repaints every option after a tap, because in single choice the earlier
                    // letter must lose its highlight and in multiple choice any letter can be
                    // toggled.
                    showChosen(question, optionViews);
                });
            }
        }
        // Paints the answer already stored, so a page rebuilt by the pager or shown in review
        // keeps the earlier choice.
        showChosen(question, optionViews);

        View tvLast = view.findViewById(R.id.tv_last);
        View tvNext = view.findViewById(R.id.tv_next);
        View tvSubmit = view.findViewById(R.id.tv_submit);
        // With a single question the page is first and last at once: neither last nor next shows,
        // only submit in test mode.
        boolean isLast = position == getCount() - 1;
        tvLast.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        tvNext.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // Only a new test is submitted, from its last page.
        tvSubmit.setVisibility(testMode && isLast ? View.VISIBLE : View.GONE);
        // Moving between pages is left to the listener; the adapter never changes the pager's
        // current item.
        tvLast.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.last();
            }
        });
        tvNext.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.next();
            }
        });
        tvSubmit.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.submit();
            }
        });
        // The pager expects instantiateItem to add the view to the container itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view goes; the answers stay in the question objects.
        container.removeView((View) object);
    }

    /**
     * Single choice replaces the answer; multiple choice adds the letter or, if present, removes
     * it. setAnswerChoose keeps the letters sorted.
     */
    private void choose(CtpQuestion question, String letter, boolean multi) {
        // Single choice overwrites: answer "B" and a tap on C gives "C".
        if (!multi) {
            question.setAnswerChoose(letter);
            return;
        }
        // answerChoose must not be null here, since contains is called on it.
        String answer = question.getAnswerChoose();
        // Toggle: with "AC", a tap on C gives "A" and a tap on B appends to "ACB".
        if (answer.contains(letter)) {
            question.setAnswerChoose(answer.replace(letter, ""));
        } else {
            question.setAnswerChoose(answer + letter);
        }
    }

    private void showChosen(CtpQuestion question, TextView[] optionViews) {
        // Same non-null requirement as in choose.
        String answer = question.getAnswerChoose();
        for (int i = 0; i < optionViews.length; i++) {
            // A plain contains test works because each option is one letter; "AC" selects A and C.
            boolean chosen = answer.contains(LETTERS[i]);
            optionViews[i].setSelected(chosen);
            if (chosen) {
                // In review the given answer is a wrong one, so it is marked in the error color.
                optionViews[i].setBackgroundResource(testMode ? R.drawable.bg_study_option_chosen
                        : R.drawable.bg_study_option_wrong);
                optionViews[i].setTextColor(context.getResources().getColor(R.color.study_white));
            } else {
                // Unchosen options are reset explicitly, because a tap can remove a letter that
                // was highlighted.
                optionViews[i].setBackgroundResource(R.drawable.bg_study_option);
                optionViews[i].setTextColor(context.getResources().getColor(R.color.study_text));
            }
        }
    }

    /**
     * Receives the taps of the page buttons; last is the previous page.
     */
    public interface OnBtnClickListener {
        void next();

        void last();

        void submit();
    }
}
