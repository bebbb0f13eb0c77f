package com.valridor.getmachinelikespro.Pride_CardLib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of the adapter's cards: the top card and the next few beneath it.
 */
public class CardStackView extends FrameLayout {
    /** The top card and the ones showing beneath it. */
    private static final int VISIBLE_CARDS = 3;

    private Adapter adapter;
    private int topIndex;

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
        int last = Math.min(topIndex + VISIBLE_CARDS, adapter.getCount()) - 1;
        // The top card is added last, so that it is drawn over the ones beneath it.
        for (int i = last; i >= topIndex; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY((i - topIndex) * step);
            addView(card);
        }
    }
}
