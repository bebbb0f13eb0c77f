/*
 * Lets the user write one custom tag on a card coloured by HashTag_Activity.allCards at the index
 * in the "custom" extra. save() trims the text, appends it to the shared tagStore and writes the
 * whole store to disk; only when that write succeeds does it start HashTag_Activity at position 21
 * with that category's name and finish itself.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valridor.getmachinelikespro.R;
import com.valridor.getmachinelikespro.tags.CustomTag;

import java.io.IOException;
/**
 * The editor of a new custom tag: a card in the colour of the "custom" extra, saved into
 * HashTag_Activity's tag store, after which the custom-tags list opens again.
 */
public class CustomCard_Activity extends AppCompatActivity {

    EditText tagText;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_custom_card);
        // A missing extra gives 0, the first entry of allCards.
        int custom = getIntent().getIntExtra("custom", 0);
        findViewById(R.id.custom_card).setBackgroundResource(HashTag_Activity.allCards[custom]);
        tagText = findViewById(R.id.tag_text);
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                save();
            }
        });
    }

    void save() {
        String text = tagText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please write a tag first", Toast.LENGTH_SHORT).show();
            return;
        }
        CustomTag tag = new CustomTag(text);
        HashTag_Activity.tagStore.add(tag);
        try {
            HashTag_Activity.tagStore.save();
        } catch (IOException e) {
            // Takes back the in-memory add, so the list and the file keep the same tags; the
            // editor stays open to try again.
            HashTag_Activity.tagStore.getTags().remove(tag);
            Toast.makeText(getApplicationContext(), "The tag could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, HashTag_Activity.class);
        // 21 must match the index of the custom-tags entry in R.array.categories, the number
        // CardAdapter also checks.
        intent.putExtra("pos", 21);
        intent.putExtra("name", getResources().getStringArray(R.array.categories)[21]);
        startActivity(intent);
        finish();
    }
}
