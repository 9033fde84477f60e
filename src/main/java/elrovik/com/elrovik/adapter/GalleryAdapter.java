/*
 * Shows already decoded bitmaps in a grid, one ImageView per entry of the bitmaps list. The count
 * and each image come from that list, which is held by reference, so changes to it appear after
 * the grid refreshes. A tap reports FontInterface.onClick(position, 0) to the context, which must
 * implement that interface.
 */
package elrovik.com.elrovik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import elrovik.com.elrovik.databinding.GalleryImageBinding;
import elrovik.com.elrovik.interfaces.FontInterface;

public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Bitmap> bitmaps;

    public GalleryAdapter(Context context, String[] urls, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            GalleryImageBinding binding = GalleryImageBinding.inflate(LayoutInflater.from(context), parent, false);
            imageView = binding.galImg;
        } else {
            // A recycled view is reused as the ImageView itself, and only its bitmap and listener
            // are replaced.
            imageView = (ImageView) convertView;
        }
        imageView.setImageBitmap(bitmaps.get(position));
        // Set again on every call so a recycled view reports its current position, not the one it
        // was first shown at.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FontInterface) context).onClick(position, 0);
            }
        });
        return imageView;
    }
}
