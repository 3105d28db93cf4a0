/*
 * Builds its page from plain views in code, and the skip and next buttons are the only way to move
 * between items.
 */
package com.luseen.verticalintrolibrary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Vertical-Intro library's activity (not served): shows the items added in init
 * one at a time, with skip and next buttons; next on the last item is done.
 */
public abstract class VerticalIntro extends AppCompatActivity {
    private final List<VerticalIntroItem> items = new ArrayList<>();
    private int position;
    private Typeface typeface;
    private String nextText = "Next";
    private String doneText = "Done";
    private String skipText = "Skip";
    private LinearLayout page;
    private LinearLayout bottom;
    private ImageView image;
    private TextView title;
    private TextView text;
    private Button skip;
    private Button next;

    protected abstract void init();

    protected abstract void onDonePressed();

    protected abstract void onFragmentChanged(int position);

    protected abstract void onSkipPressed(View view);

    protected abstract Integer setLastItemBottomViewColor();

    protected int getBackgroundColor() {
        return android.R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(this);
        title = new TextView(this);
        text = new TextView(this);
        bottom = new LinearLayout(this);
        skip = new Button(this, null, android.R.attr.borderlessButtonStyle);
        next = new Button(this, null, android.R.attr.borderlessButtonStyle);
        skip.setOnClickListener(v -> {
            onSkipPressed(v);
            show(items.size() - 1);
        });
        next.setOnClickListener(v -> {
            if (position == items.size() - 1) onDonePressed();
            else show(position + 1);
        });
        bottom.addView(skip);
        bottom.addView(next);
        page.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
        page.addView(title);
        page.addView(text);
        page.addView(bottom, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (TextView view : new TextView[]{title, text, skip, next}) view.setTypeface(typeface);
        setContentView(page);
        show(0);
    }

    private void show(int index) {
        position = index;
        VerticalIntroItem item = items.get(index);
        boolean last = index == items.size() - 1;
        page.setBackgroundColor(ContextCompat.getColor(this, item.backgroundColor));
        image.setImageResource(item.image);
        title.setText(item.title);
        title.setTextSize(item.titleSize);
        title.setTextColor(ContextCompat.getColor(this, item.titleColor));
        text.setText(item.text);
        text.setTextSize(item.textSize);
        text.setTextColor(ContextCompat.getColor(this, item.textColor));
        next.setText(last ? doneText : nextText);
        next.setTextColor(ContextCompat.getColor(this, item.nextTextColor));
        skip.setText(skipText);
        skip.setVisibility(last ? View.GONE : View.VISIBLE);
        bottom.setBackgroundColor(last ? ContextCompat.getColor(this, setLastItemBottomViewColor()) : 0);
        onFragmentChanged(index);
    }

    protected void addIntroItem(VerticalIntroItem item) {
        items.add(item);
    }

    protected void setCustomTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    protected void setNextText(String text) {
        nextText = text;
    }

    protected void setDoneText(String text) {
        doneText = text;
    }

    protected void setSkipText(String text) {
        skipText = text;
    }
}
