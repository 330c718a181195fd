/*
 * Serves the accessory rows straight from the presenter, so the count and each row follow whatever
 * it holds at the moment of the call. Each bind fills a recycled or new row with the item's check
 * state, description, formatted quantity and unit text.
 */
package com.quavotia.somfyee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.presenter.ChooseAccesoriesFragmentPresenter;

import java.util.ArrayList;

/**
 * UI + logic adapter for the accessory list of {@link com.quavotia.somfyee.fragment.ChooseAccesoriesFragment}.
 * Rows are read from the presenter's current list on every call.
 */
public class AcesoresAddapter extends BaseAdapter {
    private final Context mContext;
    private final ChooseAccesoriesFragmentPresenter mPresenter;

    public AcesoresAddapter(Context context, ChooseAccesoriesFragmentPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return mPresenter.getListOfAccessory().size();
    }

    @Override
    public AccessoryElementModel getItem(int position) {
        // Copies the presenter's collection into a new ArrayList on each call so it can be indexed
        // by position, whatever collection type it is; a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        return new ArrayList<>(mPresenter.getListOfAccessory()).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.acesores_element, parent, false);
        }
        // All four fields are set on every bind, so a recycled row never keeps values from the
        // item it showed before.
        AccessoryElementModel accessory = getItem(position);
        ((CheckBox) convertView.findViewById(R.id.checkBox)).setChecked(accessory.isChecked());
        ((TextView) convertView.findViewById(R.id.description)).setText(accessory.getDescription());
        ((TextView) convertView.findViewById(R.id.quantity)).setText(accessory.getFormatedQuantityString());
        ((TextView) convertView.findViewById(R.id.unit)).setText(accessory.getUnit().getIntString());
        return convertView;
    }
}
