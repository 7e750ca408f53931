// Stand-in for the ProgressLoadToast B4A library: a bar over the activity that shows its text
// while loading, then turns green (Success) or red (Error) and closes; later calls find it closed.
package com.genesis;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class ProgressLoadToast {
    private TextView view;
    private boolean closed;

    public void Initialize(BA ba, String text, int textColor) {
        view = new TextView(ba.context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setPadding(24, 12, 24, 12);
    }

    public void BackgroundColor(BA ba, int color) {
        view.setBackgroundColor(color);
    }

    public void YTranslation(BA ba, int y) {
        view.setTranslationY(y);
    }

    public void show(BA ba) {
        ((ViewGroup) ba.activity.findViewById(android.R.id.content)).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void Success(BA ba) {
        close(0xFF2E7D32);
    }

    public void Error(BA ba) {
        close(0xFFC62828);
    }

    /** The first state shown is the one the toast closes with. */
    private void close(int color) {
        if (closed)
            return;
        closed = true;
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeView(view);
            }
        }, 1500);
    }
}
