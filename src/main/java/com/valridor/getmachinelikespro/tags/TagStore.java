/*
 * Holds the custom tags as an in-memory list mirrored to one file. load() reads the file into a
 * new list and swaps it in only after a full read, so a failed read keeps the old tags; add()
 * changes only the list, and save() rewrites the whole file from it.
 */
package com.valridor.getmachinelikespro.tags;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's custom tags, kept in the file {@code name} in {@code folder}, one tag a line, UTF-8.
 */
public class TagStore {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File file;
    private List<CustomTag> tags = new ArrayList<CustomTag>();

    public TagStore(Context context, String folder, String name) {
        this.file = new File(folder, name);
    }

    /** Replaces the tags with the file's; throws when it can't be read, also when none was saved. */
    public void load() throws IOException {
        List<CustomTag> read = new ArrayList<CustomTag>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line becomes a tag, empty ones too; readLine drops the final newline, so
                // the newline save() puts after each tag adds no empty tag.
                read.add(new CustomTag(line));
            }
        } finally {
            reader.close();
        }
        tags = read;
    }

    public List<CustomTag> getTags() {
        return tags;
    }

    public void add(CustomTag tag) {
        tags.add(tag);
    }

    /** Writes every tag to the file that load() reads. */
    public void save() throws IOException {
        // FileOutputStream truncates first, so the file holds exactly the current list; a missing
        // folder makes it throw FileNotFoundException.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            for (CustomTag tag : tags) {
                writer.write(tag.getText());
                writer.write('\n');
            }
        } finally {
            writer.close();
        }
    }
}
