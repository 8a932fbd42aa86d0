/*
 * Holds the selected item index in a ViewModel, so that code sharing the same ViewModel owner can
 * observe one value.
 */
package com.garvalix.HaitamDakhin.UserInterface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ItemViewModel extends ViewModel {
    private final MutableLiveData<Integer> selectedItem = new MutableLiveData<Integer>();

    public void selectItem(Integer item) {
        // setValue must be called on the main thread.
        selectedItem.setValue(item);
    }

    public LiveData<Integer> getSelectedItem() {
        return selectedItem;
    }
}
