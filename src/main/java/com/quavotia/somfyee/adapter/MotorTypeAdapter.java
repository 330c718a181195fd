/*
 * Lists every CurtainMotorType value as a row with a radio button and an info icon for the motor
 * type screen. Each row's checked state comes from the presenter's current motor type, and a click
 * on a radio button only passes the chosen type to the presenter. The info icon opens a tooltip
 * with the type's tooltip text. A single tooltip field is shared across all rows, so only the most
 * recent tooltip stays open.
 */
package com.quavotia.somfyee.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.presenter.MotorTypeFragmentPresenter;
import com.tooltip.Tooltip;

/**
 * UI + logic adapter for updating UI of {@link com.quavotia.somfyee.fragment.MotorTypeFragment}
 */
public class MotorTypeAdapter extends BaseAdapter {
    private Context mContext;
    private MotorTypeFragmentPresenter mPresenter;
    /**
     * The tooltip now on screen, or null before the first click on an info icon.
     */
    private Tooltip tooltip;

    public MotorTypeAdapter(Context context, MotorTypeFragmentPresenter presenter) {
        super();
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public int getCount() {
        // Row count and row positions follow the enum's declaration order.
        return CurtainConfiguratorModel.CurtainMotorType.values().length;
    }

    @Override
    public Object getItem(int i) {
        return CurtainConfiguratorModel.CurtainMotorType.values()[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CurtainConfiguratorModel.CurtainMotorType curtainMotorType = CurtainConfiguratorModel.CurtainMotorType.values()[position];
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled view is given; the holder kept in the tag
            // saves repeating the view lookups.
            convertView = inflater.inflate(R.layout.curtain_motor_type_element, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // Listeners are set on every call because a recycled view may be showing a different motor
        // type; each new listener captures the type for this position.
        viewHolder.mInfoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous tooltip is dismissed first, so at most one tooltip is on screen
                // even when the icon of another row is clicked.
                if (tooltip != null) {
                    tooltip.dismiss();
                }

                tooltip = new Tooltip.Builder(viewHolder.mInfoImageView)
                        .setCancelable(true)
                        .setText(viewHolder.toltips)
                        .setTextSize(R.dimen.info_dialog_textsize)
                        .setBackgroundColor(ContextCompat.getColor(mContext,R.color.somfy_color_orange))
                        .setTextColor(ContextCompat.getColor(mContext,R.color.somfy_color_white))
                        .show();
            }
        });

        viewHolder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.radioButtonClick(curtainMotorType);
            }
        });
        // Set here but read only when the icon is clicked, so the tooltip shows the text of
        // whatever type the row holds at click time.
        viewHolder.toltips = curtainMotorType.getToltip();
        viewHolder.mRadioButton.setText(curtainMotorType.getName());
        // Both branches set the state so that a recycled row never keeps a check from the type it
        // showed before.
        if (curtainMotorType == mPresenter.getCurtainMotorType()) {
            viewHolder.mRadioButton.setChecked(true);
        } else {
            viewHolder.mRadioButton.setChecked(false);
        }
        return convertView;
    }

    /**
     * Provide a reference to the views for each data item
     */
    static class ViewHolder {
        @BindView(R.id.radioButton2)
        AppCompatRadioButton mRadioButton;

        @BindView(R.id.imageView3)
        ImageView mInfoImageView;

        /**
         * Tooltip text for the row's current motor type; it stays empty until getView fills it.
         */
        String toltips = "";

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
