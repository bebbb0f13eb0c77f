package com.valridor.getmachinelikespro.Pride_Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The editor of a new custom tag, opened by the + button of the custom-tags list.
 */
public class CustomCard_Activity extends AppCompatActivity {
}
