package elrovik.com.elrovik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elrovik.com.elrovik.interfaces.FontInterface;

public class FontAdapter extends BaseAdapter {

    private final Context context;
    private final String[] names;
    /**
     * Must be at least as long as names; files[0] is never read because row 0 uses
     * Typeface.DEFAULT.
     */
    private final String[] files;

    public FontAdapter(Context context, String[] names, String[] files) {
        this.context = context;
        this.names = names;
        this.files = files;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        // 10dp converted to pixels for this screen's density, for example 20px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(names[position]);
        if (position == 0) {
            textView.setTypeface(Typeface.DEFAULT);
        } else {
            // The typeface is loaded from assets again on each getView call; a missing asset makes
            // createFromAsset throw.
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + files[position]));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FontInterface) context).onClick(position, 0);
            }
        });
        return textView;
    }
}
