/*
 * Shows summary rows for any list of elements that have an id, a name and an image. getView reuses
 * row views through a view holder kept in the tag, has AssetsManager load the element's image into
 * the icon, and writes the id and name as the row title.
 */
package com.quavotia.somfyee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.AssetsManager;
import com.quavotia.somfyee.model.json.IIdNameImageGetInterface;

import java.util.List;

/**
 * UI + logic adapter for showing a list of elements with id, name and image in the summary
 */
public class SummaryFrameAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The wildcard type lets a list of any element type that implements the interface be shown
     * without copying it.
     */
    private final List<? extends IIdNameImageGetInterface> mList;
    /**
     * The element of the most recently bound row; getView overwrites it on every call and uses it
     * only within that call.
     */
    private IIdNameImageGetInterface element;

    public SummaryFrameAdapter(Context context, List<? extends IIdNameImageGetInterface> list) {
        super();
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.summary_frame_element, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        element = mList.get(position);
        // The element's image value is passed on unchanged; AssetsManager does the loading.
        AssetsManager.getInstance().loadImageIntoView(mContext, viewHolder.mImageViewIco, element.getImage());

        // The title is the id, a tab, then the name; for example, id 12 with name Frame gives 12,
        // a tab, then Frame.
        viewHolder.mTextViewFrameTitle.setText(element.getId() + "\t" + element.getName());
        return convertView;
    }

    /**
     * Holds a row's title and icon views, bound by id when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.textViewFrameTitle)
        TextView mTextViewFrameTitle;

        @BindView(R.id.imageViewIco)
        ImageView mImageViewIco;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
