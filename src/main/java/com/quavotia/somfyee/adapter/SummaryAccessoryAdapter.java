/*
 * Shows a list of accessory models as summary rows of description, quantity and unit. The list
 * passed to the constructor is read directly on each call: its size gives the row count, and a
 * position indexes straight into it. Rows are inflated once and reused, and a view holder kept in
 * the tag supplies their text views.
 */
package com.quavotia.somfyee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.utils.AutoResizeTextView;

import java.util.List;

/**
 * UI + logic adapter for showing a list of accessories in the summary
 */
public class SummaryAccessoryAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list appear once the list view
     * redraws.
     */
    private final List<AccessoryElementModel> mAccessory;

    public SummaryAccessoryAdapter(Context context, List<AccessoryElementModel> accessory) {
        mContext = context;
        mAccessory = accessory;
    }

    @Override
    public int getCount() {
        return mAccessory.size();
    }

    @Override
    public Object getItem(int position) {
        return mAccessory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.summary_accesories_adapter, null);
            // The holder stored in the tag is fetched again below, for new and recycled rows
            // alike.
            convertView.setTag(new ViewHolder(convertView));
        }

        AccessoryElementModel accessory = mAccessory.get(position);

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // getDescription supplies a string resource id, which is resolved to its text here.
        viewHolder.mDescription.setText(mContext.getResources().getString(accessory.getDescription()));
        // Quantity and unit come from the model as ready-made strings.
        viewHolder.mQuantity.setText(accessory.getFormatedQuantityString());
        viewHolder.mUnit.setText(accessory.getUnit().getIntString());

        return convertView;
    }

    /**
     * Provide a reference to the views for each data item
     */
    static class ViewHolder {

        @BindView(R.id.description)
        AutoResizeTextView mDescription;

        @BindView(R.id.quantity)
        TextView mQuantity;

        @BindView(R.id.unit)
        TextView mUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
