/*
 * Opens TableDetailsActivity for the clicked tag, passing its id as the tableId extra and its name
 * as tableName, and starts it from the PostListAdapter's context.
 */
package app.community.comment;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.community.activity.TableDetailsActivity;
import com.syvato.toc.community.bean.TagBeam;

/**
 * A标签点击
 **/
public class TagClickListener implements View.OnClickListener {

    public final PostListAdapter adapter;
    public final TagBeam tag;

    public TagClickListener(PostListAdapter adapter, TagBeam tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TableDetailsActivity.class);
        intent.putExtra("tableId", tag.getId());
        intent.putExtra("tableName", tag.getName());
        adapter.context.startActivity(intent);
    }
}
