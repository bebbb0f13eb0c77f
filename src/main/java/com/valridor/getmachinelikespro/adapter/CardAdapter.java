/*
 * Feeds CardStackView a freshly inflated card_item for each drawable id in cards, ignoring
 * convertView. While HashTag_Activity.position is 21 a card also shows the text of tagStore's tag
 * at the same index, so on that screen cards must not be longer than the stored tags, or getView
 * throws IndexOutOfBoundsException.
 */
package com.valridor.getmachinelikespro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valridor.getmachinelikespro.Pride_Activity.HashTag_Activity;
import com.valridor.getmachinelikespro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a stack, one drawable each; on the custom-tags screen (position 21) a card also
 * reads the saved tag of its index.
 */
public class CardAdapter extends BaseAdapter {
    private final Context context;
    private List<Integer> cards = new ArrayList<Integer>();

    public CardAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the list as given: it may be backed by a shared array, so it is never changed here. */
    public void setCards(List<Integer> cards) {
        this.cards = cards;
        // This is what makes a registered CardStackView go back to the first card and rebuild.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Integer getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView card = (TextView) LayoutInflater.from(context).inflate(R.layout.card_item, parent, false);
        card.setBackgroundResource(cards.get(position));
        // position here is HashTag_Activity's static field, not this method's parameter.
        if (HashTag_Activity.position == 21) {
            card.setText(HashTag_Activity.tagStore.getTags().get(position).getText());
        }
        return card;
    }
}
