/*
 * Presenter for the window-dimension step: it converts between the dimension stored in the
 * CurtainConfiguratorManager singleton and the view's slider position and typed text. A slider
 * drag maps progress/max linearly onto the manager's min..max range, and typed text is parsed and
 * clamped to that range. Either input is stored in the manager and the view is then redrawn from
 * the stored value. onResume registers this presenter as a manager listener and onPause removes
 * it, so callbacks arrive only while the screen is resumed. clickNext asks the manager to move to
 * fragment index 2.
 */
package com.quavotia.somfyee.presenter;

import android.content.Context;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.ICurtainConfigurCallback;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.IWindowDimensionsView;

public class WindowDimensionsPresenter implements IWindowDimensionsPresenter, ICurtainConfigurCallback {


    /**
     * The shared singleton that owns the dimension and its allowed range; this presenter keeps no
     * copy of the value.
     */
    private final CurtainConfiguratorManager mCurtainConfiguratorManager;
    private IWindowDimensionsView mView;

    public WindowDimensionsPresenter(IWindowDimensionsView view) {
        registeredCurtainParametersView(view);

        mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
    }

    public void registeredCurtainParametersView(IWindowDimensionsView view) {
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void clickNext() {
        // The next step is a fixed index, 2.
        mCurtainConfiguratorManager.moveToFragment(2);
    }

    @Override
    public void moveToFragment(int index) {

    }

    @Override
    public void refreshView(boolean isReset) {
        double windowDimension = mCurtainConfiguratorManager.getWindowDimension();

        double Maxsize = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
        double MinSize = mCurtainConfiguratorManager.getWindowDimensionMinSize();

        // Slider position as the fraction of min..max that endDragSlider uses, e.g. 1.75 of 0.5 to
        // 3.0 gives 0.5. An empty range gives NaN or Infinity, not an exception.
        mView.moveWindowDimensionsSlider((windowDimension - MinSize) / (Maxsize - MinSize));

        String text = Application.getInstance().getString(R.string.mesure_double_text_format, windowDimension, Application.getInstance().getString(R.string.m));
        // Commas become dots so locales with a decimal comma still show, for example, 1.75; any
        // comma in the unit string is replaced too.
        text = text.replace(",",".");
        mView.setDimensionsText(isReset,text);
    }

    @Override
    public void endDragSlider( int progress, int max) {


        double Maxsize = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
        double MinSize = mCurtainConfiguratorManager.getWindowDimensionMinSize();
        // Example: progress 50 of max 100 with a range from 0.5 to 3.0 gives 0.5 + 0.5 × 2.5 =
        // 1.75. progress is cast to double, so a max of 0 gives NaN or Infinity instead of an
        // ArithmeticException.
        double windowDimension = MinSize+(((double)progress/max)*(Maxsize - MinSize));

        mCurtainConfiguratorManager.setWindowDimension(windowDimension);

        // Redraws from the stored value so the text matches the slider.
        refreshView(false);
    }

    @Override
    public void openSearchActivity() {

    }
    @Override
    public void onResume() {
        // The view is redrawn before this presenter is registered, so it shows the current value
        // even if no callback follows.
        refreshView(false);
        mCurtainConfiguratorManager.addRegisteredListner(this);
        mCurtainConfiguratorManager.setWindowDimension(mCurtainConfiguratorManager.getWindowDimension());

    }

    @Override
    public void onPause() {
        mCurtainConfiguratorManager.removeRegisteredListner(this);

    }

    @Override
    public void changeText(Context context, String text) {
        // Null text is ignored and leaves the stored value unchanged.
        if(text!=null) {
            // If the part before the first space does not parse, the text is split again on the
            // localized unit string, so both "2.5 m" and "2.5m"-style input are tried.
            if(!processTrimingText(text," ")){
                processTrimingText(text,context.getString(R.string.m));
            }
        }
    }


    /**
     * split the text by the given sequence and set the window dimension from the first part,
     * clamped to the allowed range
     *
     * @param text          - The text
     * @param dissTriminSeq - the dis triming sequence
     * @return true if a dimension was parsed and set
     */
    private boolean processTrimingText(String text, String dissTriminSeq){
        // split takes a regular expression and drops trailing empty parts, so text made only of
        // separators, such as "m" split on "m", gives an empty array and returns false.
        String[] seprateUnitText = text.trim().split(dissTriminSeq);
        if(seprateUnitText.length >= 1) {
            double windowDimension = 0;
            try {
                windowDimension = Double.parseDouble(Utility.validDoubleString(seprateUnitText[0]));
                // Out-of-range input is clamped instead of rejected, for example 5.0 with a
                // maximum of 3.0 stores 3.0.
                if(windowDimension > mCurtainConfiguratorManager.getWindowDimensionMaxSize()) {
                    windowDimension =  mCurtainConfiguratorManager.getWindowDimensionMaxSize();
                } else if(windowDimension < mCurtainConfiguratorManager.getWindowDimensionMinSize()) {
                    windowDimension =  mCurtainConfiguratorManager.getWindowDimensionMinSize();
                }
                mCurtainConfiguratorManager.setWindowDimension(windowDimension);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                // A parse failure stores nothing and skips the refresh, which lets changeText try
                // the second separator.
                return false;
            }
            refreshView(false);
            return true;
        }
        return false;
    }


}
