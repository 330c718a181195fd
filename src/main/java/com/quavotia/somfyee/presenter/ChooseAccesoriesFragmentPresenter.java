/*
 * Drives the accessory checklist. It loads the accessory list from the ConfiguratorResultsManager
 * singleton, toggles items one at a time or all together, and tracks whether every item is checked
 * so the header checkbox can mirror that. getListOfAccessory must run before ItemClick,
 * headCheckChanged or isHeadSelected, because those read the list it caches.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.view.IChooseAccesoriesFragment;

import java.util.Collection;
import java.util.List;

public class ChooseAccesoriesFragmentPresenter implements IBaseFragmentPresenter {
    private IChooseAccesoriesFragment mChooseAccesoriesFragment;
    /**
     * isAccessoryClikable returns this fixed value, so it always reports false.
     */
    public final static boolean IS_ACESSORY_EDITABLE = false;
    /**
     * Header state: true only when every cached accessory is checked. It is recomputed after each
     * fetch and each item toggle.
     */
    private boolean mIsSelected = false;
    /**
     * Cached by getListOfAccessory; item clicks and header toggles change these same objects.
     */
    private List<AccessoryElementModel> mAccesoryList;

    public ChooseAccesoriesFragmentPresenter(IChooseAccesoriesFragment chooseAccesoriesFragment) {
        mChooseAccesoriesFragment = chooseAccesoriesFragment;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    public void clickConfirm() {
        ConfiguratorResultsManager.getInstance().goToSummary();
    }

    public Collection<AccessoryElementModel> getListOfAccessory() {
        // Re-reads the manager's list on every call, so the cached list and header flag follow the
        // latest data.
        mAccesoryList = ConfiguratorResultsManager.getInstance().getAccesoryList();
        checkedIsAllSeclected();
        return mAccesoryList;
    }

    /**
     * Stops at the first unchecked item. An empty list leaves the flag true.
     */
    private void checkedIsAllSeclected() {
        boolean ischeck = true;
        for (AccessoryElementModel accessoryElementModel : mAccesoryList)
            if (!accessoryElementModel.isChecked()) {
                ischeck = false;
                break;
            }
        mIsSelected = ischeck;
    }

    /**
     * position indexes the cached list, so it must be within that list's bounds.
     */
    public void ItemClick(final int position) {
        AccessoryElementModel accessoryElementModel = mAccesoryList.get(position);
        accessoryElementModel.setChecked(!accessoryElementModel.isChecked());
        checkedIsAllSeclected();
        mChooseAccesoriesFragment.refresh();
    }

    /**
     * Flips the header flag, then copies it to every item. For example, with two of three items
     * checked the flag is false, it becomes true, and all three end up checked.
     */
    public void headCheckChanged() {
        mIsSelected = !mIsSelected;
        for (AccessoryElementModel accessoryElementModel : mAccesoryList)
            accessoryElementModel.setChecked(mIsSelected);
        mChooseAccesoriesFragment.refresh();
    }

    public boolean isHeadSelected() {
        // Recomputes first, so the answer reflects any changes made directly on the items.
        checkedIsAllSeclected();
        return mIsSelected;
    }

    public boolean isAccessoryClikable() {
        return IS_ACESSORY_EDITABLE;
    }
}
