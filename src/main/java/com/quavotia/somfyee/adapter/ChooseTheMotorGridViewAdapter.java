/*
 * Shows the motors passed in at construction as grid cells, each with an image loaded through
 * AssetsManager and the motor's name. The adapter keeps that list itself, not a copy, and forwards
 * taps to the presenter: a tap on the cell chooses the motor, a tap on its info icon asks for
 * details.
 */
package com.quavotia.somfyee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.AssetsManager;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.presenter.ChooseTheMotorFragmentPresenter;

import java.util.List;

/**
 * UI + logic adapter for the motor grid of {@link com.quavotia.somfyee.fragment.ChooseTheMotorFragment}:
 * a tap on a cell chooses its motor, a tap on its info icon shows the motor's details.
 */
public class ChooseTheMotorGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Motor> mMotors;
    private final ChooseTheMotorFragmentPresenter mPresenter;

    public ChooseTheMotorGridViewAdapter(Context context, List<Motor> motors, ChooseTheMotorFragmentPresenter presenter) {
        mContext = context;
        mMotors = motors;
        mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return mMotors.size();
    }

    @Override
    public Object getItem(int position) {
        return mMotors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_the_motor_grid_element, parent, false);
        }
        // Final, so both listeners capture this exact motor. They are set again on every bind, so
        // a recycled cell reports the motor it now shows, not the one it showed before.
        final Motor motor = mMotors.get(position);
        AssetsManager.getInstance().loadImageIntoView(mContext, (ImageView) convertView.findViewById(R.id.motorImageView), motor.getImage());
        ((TextView) convertView.findViewById(R.id.motorTextView)).setText(motor.getName());
        // The icon has its own click listener, so it takes its own taps and a tap on it does not
        // also run the cell's listener below.
        convertView.findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.infoIconClikedOnGridElement(motor);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.motorChosen(motor);
            }
        });
        return convertView;
    }
}
