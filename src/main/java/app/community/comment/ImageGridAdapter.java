package app.community.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvato.toc.community.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader;
import app.swipe.ItemActionListener;
import app.swipe.SwipeTouchHelper;

/**
 * Grid of the images picked for a post or a feedback, up to nine, with an add cell after them
 * while fewer are picked; each image has a control that removes it, and a long press drags it to
 * another image's place.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> implements ItemActionListener {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    public final Context context;
    public final LayoutInflater inflater;
    public final ImagePickListener addListener;
    public List<LocalMedia> mediaList = new ArrayList<>();
    public int selectMax = 9;
    public ImageRemoveListener imageRemoveListener;
    public final SwipeTouchHelper touchHelper = new SwipeTouchHelper();

    /** Opens the picker when the add cell is tapped. */
    public interface ImagePickListener {
        void onPick();
    }

    /** Told of each image the user removes from the grid. */
    public interface ImageRemoveListener {
        void onRemove(LocalMedia localMedia);
    }

    public ImageGridAdapter(Context context, ImagePickListener addListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        touchHelper.callback.actionListener = this;
    }

    public List<LocalMedia> getData() {
        return mediaList;
    }

    @Override
    public int getItemCount() {
        return mediaList.size() < selectMax ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mediaList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(inflater.inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(new ActionClickListener(this));
            holder.remove.setVisibility(View.INVISIBLE);
        } else {
            LocalMedia media = mediaList.get(position);
            // The compressed copy is what gets uploaded, so it is what the grid shows.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            ImageLoader.getInstance().loadDefault(context, path, holder.image, R.drawable.news_list_default, R.drawable.news_list_default);
            holder.image.setOnClickListener(null);
            holder.image.setOnLongClickListener(new ImageLongClickListener(this, holder));
            holder.remove.setVisibility(View.VISIBLE);
            holder.remove.setOnClickListener(new RemoveItemClickListener(this, holder));
        }
    }

    /** Removes the holder's image from the grid and tells the remove listener which it was. */
    public void onItemRemove(ImageHolder holder) {
        int index = holder.getAdapterPosition();
        if (index != RecyclerView.NO_POSITION && index < mediaList.size()) {
            LocalMedia media = mediaList.remove(index);
            notifyItemRemoved(index);
            if (mediaList.size() == selectMax - 1) {
                // the grid was full: the add cell comes back after the last image
                notifyItemInserted(mediaList.size());
            }
            notifyItemRangeChanged(index, mediaList.size() + 1 - index);
            if (imageRemoveListener != null) {
                imageRemoveListener.onRemove(media);
            }
        }
    }

    /** Starts dragging the holder's image. */
    public void requestDrag(ImageHolder holder) {
        touchHelper.startDrag(holder);
    }

    /** Moves the dragged image to the target's place; the add cell takes no image. */
    @Override
    public boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || to >= mediaList.size()) {
            return false;
        }
        mediaList.add(to, mediaList.remove(from));
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder) {
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView remove;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            remove = view.findViewById(R.id.iv_del);
        }
    }
}
