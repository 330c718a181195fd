/*
 * Shows the summary of a finished configuration: the motor picture and text, plus lists of frames,
 * controls and accessories taken from SummaryPresenter. onCreate binds the views with ButterKnife,
 * then fills and resizes the lists, and the email and PDF buttons hand their work to the
 * presenter. The presenter calls back through the view interface to toggle the progress overlay,
 * request write permission and get the layout it needs. A static isWorking flag keeps the overlay
 * state when the activity is recreated, for example after a language check on a configuration
 * change.
 */
package com.quavotia.somfyee;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavotia.somfyee.adapter.SummaryAccessoryAdapter;
import com.quavotia.somfyee.adapter.SummaryFrameAdapter;
import com.quavotia.somfyee.manager.AssetsManager;
import com.quavotia.somfyee.presenter.SummaryPresenter;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.ISummaryActivity;

public class SummaryActivity extends AppCompatActivity implements ISummaryActivity {

    @BindView(R.id.email_button)
    Button mEmailButton;
    @BindView(R.id.listViewFrame)
    ListView mListViewFrame;
    @BindView(R.id.listViewControler)
    ListView mListViewControler;
    @BindView(R.id.listViewAccessory)
    ListView mListViewAccessory;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.motorImageView)
    ImageView mMotorImageView;
    @BindView(R.id.motorTextView)
    TextView mMotorTextView;
    @BindView(R.id.pdf_button)
    Button mPdfButton;
    @BindView(R.id.progressBar)
    FrameLayout mProgressBar;
    @BindView(R.id.noactive)
    LinearLayout pdfbaselayout;
    @BindView(R.id.chosen_frame)
    TextView mChosenFrame;
    @BindView(R.id.summary_scroll_view)
    ScrollView mScrollView;

    private SummaryPresenter mPresenter;
    /**
     * Static, so it outlives this instance: a recreated activity reads it in onCreate and shows
     * the overlay again if work was still running.
     */
    static boolean isWorking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        // Must follow setContentView; every @BindView field is null until this call.
        ButterKnife.bind(this);

        mPresenter = new SummaryPresenter(this);
        setupToolbar();

        AssetsManager.getInstance().loadImageIntoView(this, mMotorImageView,
                mPresenter.getMotorPicName());
        mMotorTextView.setText(mPresenter.getMotorText());

        mPresenter.getSelectedControls();

        // Each adapter is attached before its Utility height call below, which sizes the list from
        // that adapter's children.
        mListViewAccessory.setAdapter(new SummaryAccessoryAdapter(this, mPresenter.getAccessory()));
        mListViewFrame.setAdapter(new SummaryFrameAdapter(this, mPresenter.getFrames()));
        mListViewControler.setAdapter(new SummaryFrameAdapter(this, mPresenter.getSelectedControls()));


        // Only the accessory list passes the extra value 20; the other two use the one-argument
        // form.
        Utility.setListViewHeightBasedOnAdapterChildren(mListViewAccessory, 20);
        Utility.setListViewHeightBasedOnAdapterChildren(mListViewFrame);
        Utility.setListViewHeightBasedOnAdapterChildren(mListViewControler);

        // The chosen-frame heading is shown only when the frame list has at least one row.
        mChosenFrame.setVisibility(mListViewFrame.getCount() == 0 ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(isWorking ? View.VISIBLE : View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls the summary back to the top each time the activity comes to the front.
        mScrollView.smoothScrollTo(0,0);
    }

    @OnClick({R.id.email_button, R.id.pdf_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_button:
                mPresenter.sendEmail();
                break;
            case R.id.pdf_button:
                mPresenter.createpdf();
                break;
        }
    }

    private void setupToolbar() {
        mToolbar.setTitle(getText(R.string.summary));
        mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Called after setSupportActionBar, so getSupportActionBar returns the toolbar-backed bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setProgressbar(boolean isVisabe) {
        // Stores the state in the static flag as well as showing it, so a recreated activity keeps
        // it.
        isWorking = isVisabe;
        mProgressBar.setVisibility(isWorking ? View.VISIBLE : View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void requestWritePermission() {
        // Request code 200 must match the case in onRequestPermissionsResult, or the result toast
        // is never shown.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        int permsRequestCode = 200;
        ActivityCompat.requestPermissions(this, perms, permsRequestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public View getPdfBaseLayout() {
        // Exposes the layout bound to R.id.noactive through the view interface.
        return pdfbaselayout;
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        switch (permsRequestCode) {
            case 200:
                // An interrupted request delivers empty results
                boolean isWriteAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                // Only the first result is read, since exactly one permission is requested.
                if (isWriteAccepted) {
                    Toast.makeText(this, R.string.grand_write_permison_text, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.fai_grand_write_permisons_text, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates the activity only when Application reports a wrong language; the static
        // isWorking restores the overlay afterwards.
        if(Application.getInstance().isWrongLanguage()) {
            recreate();
        }
    }
}
