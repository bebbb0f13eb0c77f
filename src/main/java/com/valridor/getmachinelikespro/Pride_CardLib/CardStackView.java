/*
 * Shows up to three adapter cards, each a fresh view from getView, with the ones below the top
 * shifted down 8 dp per step. showCards rebuilds the children from topIndex on setAdapter and on
 * each data change, which also resets topIndex to 0. The top card follows and tilts with the
 * finger, and is dropped when released more than a quarter of the width to either side.
 */
package com.valridor.getmachinelikespro.Pride_CardLib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of the adapter's cards: the top card follows the finger sideways, and let go past a
 * quarter of the width it is swiped away and the next card comes to the top.
 */
public class CardStackView extends FrameLayout {
    /** The top card and the ones showing beneath it. */
    private static final int VISIBLE_CARDS = 3;

    private Adapter adapter;
    private int topIndex;
    /**
     * X of the last ACTION_DOWN; every later dx in the gesture is measured from it.
     */
    private float downX;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                topIndex = 0;
                showCards();
            }
        });
        showCards();
    }

    private void showCards() {
        removeAllViews();
        float step = 8 * getResources().getDisplayMetrics().density;
        // Index of the deepest card shown, capped by the count; e.g. topIndex 8 of 10 cards gives
        // 9, and once topIndex reaches the count the loop adds nothing and the stack is empty.
        int last = Math.min(topIndex + VISIBLE_CARDS, adapter.getCount()) - 1;
        // The top card is added last, so that it is drawn over the ones beneath it.
        for (int i = last; i >= topIndex; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY((i - topIndex) * step);
            addView(card);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        View top = getChildAt(getChildCount() - 1);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                // Rotation is in degrees, so a 200 px drag tilts the card 10 degrees.
                top.setRotation(dx / 20);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 4f) {
                    topIndex++;
                    showCards();
                    return true;
                }
                // fall through: a short drag puts the card back
            case MotionEvent.ACTION_CANCEL:
                top.setTranslationX(0);
                top.setRotation(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
