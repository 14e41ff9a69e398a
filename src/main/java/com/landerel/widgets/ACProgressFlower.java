/*
 * Builds a small progress dialog in code rather than from a layout. The private constructor stacks
 * a spinner and, when text was given, a white caption on a translucent dark panel, then makes the
 * window background transparent so only the panel shows. Builder gathers the context and the
 * optional text and is the only way to create one, because the constructor is private.
 */
package com.landerel.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog: a spinning ProgressBar with a line of text under it, on a dark panel.
 * Built through {@link Builder}.
 */
public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // 20dp in pixels, so at density 2.0 the panel gets 40px of padding on every side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(Color.parseColor("#CC000000"));

        panel.addView(new ProgressBar(context));
        // With a null text the panel holds the spinner alone.
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            panel.addView(textView);
        }
        setContentView(panel);
        // The window's default background is replaced with a transparent one, so the panel colour
        // is all that is drawn around the content.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {
        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, text);
        }
    }
}
