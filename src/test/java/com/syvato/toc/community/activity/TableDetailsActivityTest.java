/*
 * Opens TableDetailsActivity for tag TG1 as a logged-in user and waits until the tag count text is
 * filled, which marks the end of loading. It then checks that the title is the tag name prefixed
 * with "#", that every listed entry carries TG1 among its tags, and that the count text starts
 * with the number of entries of type 5 followed by "篇帖子".
 */
package com.syvato.toc.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvato.toc.community.Community;
import com.syvato.toc.community.bean.HomeRecommend;
import com.syvato.toc.community.bean.TagBeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableDetailsActivityTest {

    /** A tag's page lists only the entries that carry the tag, with its counts. */
    @Test
    public void tagPageListsTheEntriesOfTheTag() throws Exception {
        Community.logIn("13900000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TableDetailsActivity.class)
                .putExtra("tableId", "TG1").putExtra("tableName", "用车心得");
        final TableDetailsActivity page = Robolectric.buildActivity(TableDetailsActivity.class, intent).setup().get();
        // The count text is set only after the data arrives, so a non-empty count is the signal
        // that the adapter holds the page.
        Community.await(() -> page.tvTagCount.getText().length() > 0);

        assertEquals("#用车心得", page.tvTitle.getText().toString());
        assertTrue(page.adapter.getDataSize() >= 2);
        for (int i = 0; i < page.adapter.getDataSize(); i++) {
            boolean tagged = false;
            for (TagBeam tag : page.adapter.getItem(i).getTags()) {
                // OR-ing over all tags means one matching tag anywhere in the entry is enough.
                tagged |= tag.getId().equals("TG1");
            }
            assertTrue(tagged);
        }
        int posts = 0;
        for (int i = 0; i < page.adapter.getDataSize(); i++) {
            HomeRecommend entry = page.adapter.getItem(i);
            // Only entries of type 5 are counted, so with two posts the text must start with
            // "2篇帖子".
            posts += entry.getType() == 5 ? 1 : 0;
        }
        assertTrue(page.tvTagCount.getText().toString().startsWith(posts + "篇帖子"));
    }
}
