/*
 * Lists every RailType as a row with the type's image and a radio button, for the rail type
 * screen. Each getView reads the checked row from the presenter's selected rail type. Rows keep no
 * view holder, so both child views are looked up on every call.
 */
package com.quavotia.somfyee.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.presenter.IRailTypeFragmentPresenter;

/**
 * UI + logic adapter for updating UI of {@link com.quavotia.somfyee.fragment.RailTypeFragment}
 */
public class RailTypeAdapter extends BaseAdapter {
    private Context mContext;
    private IRailTypeFragmentPresenter mPresenter;

    // constructor
    public RailTypeAdapter(Context context, IRailTypeFragmentPresenter presenter) {
        super();

        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return RailModel.RailType.values().length;
    }

    @Override
    public Object getItem(int i) {
        // Positions map to rail types through RailType.getRailType, the same mapping getView uses.
        return RailModel.RailType.getRailType(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.rail_type_list_element, null);
        }

        // Read for each row, so a change in the presenter's selection shows once the list redraws.
        RailModel.RailType railTypeSelected = mPresenter.getSelectedRailType();

        ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
        AppCompatRadioButton radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioButton);

        RailModel.RailType railType = RailModel.RailType.getRailType(position);
        image.setImageResource(railType.getDrawable());

        // With no selection yet, every row is unchecked; the else branch clears any check left on
        // a recycled view.
        if (railTypeSelected != null && railTypeSelected == railType) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        return convertView;
    }
}
