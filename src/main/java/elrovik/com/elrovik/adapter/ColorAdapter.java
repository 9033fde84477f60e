/*
 * Feeds a swatch grid from the hex strings in Utils.font_colors, inflating one activity_color cell
 * per entry and painting its color_view. Each tap is forwarded to the hosting context as
 * FontInterface.onClick(position, 1); the 1 marks a color pick, while FontAdapter sends 0.
 */
package elrovik.com.elrovik.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elrovik.com.elrovik.R;
import elrovik.com.elrovik.databinding.ActivityColorBinding;
import elrovik.com.elrovik.interfaces.FontInterface;
import elrovik.com.elrovik.utils.Utils;

public class ColorAdapter extends BaseAdapter {

    /**
     * Must implement FontInterface; a click casts it, and the cast throws ClassCastException
     * otherwise.
     */
    private final Context context;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Utils.font_colors.length;
    }

    @Override
    public Object getItem(int position) {
        return Utils.font_colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is not reused.
        ActivityColorBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_color, parent, false);
        // Entries are stored without the leading '#', so "FF0000" becomes "#FF0000"; a malformed
        // entry makes Color.parseColor throw IllegalArgumentException.
        b.colorView.setBackgroundColor(Color.parseColor("#" + Utils.font_colors[position]));
        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FontInterface) context).onClick(position, 1);
            }
        });
        return b.getRoot();
    }
}
