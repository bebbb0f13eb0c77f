/*
 * Builds its list view in code, one row per entry of R.array.categories, and each tap starts
 * HashTag_Activity with the row index as "pos" and the entry text as "name".
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valridor.getmachinelikespro.R;

/**
 * The launcher: lists the categories, and a tap opens the chosen one in HashTag_Activity.
 */
public class Main_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] names = getResources().getStringArray(R.array.categories);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is the index into names, so a category's place in
                // R.array.categories is its number; e.g. the fourth entry, "Tags 4", sends pos 3.
                Intent intent = new Intent(Main_Activity.this, HashTag_Activity.class);
                intent.putExtra("pos", position);
                intent.putExtra("name", names[position]);
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
