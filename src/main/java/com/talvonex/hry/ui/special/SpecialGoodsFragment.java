/*
 * Inflates a fixed layout and reads no arguments, so every page it backs looks the same.
 */
package com.talvonex.hry.ui.special;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.R;

/** One goods page of the special merchandise screen. */
public class SpecialGoodsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_special_goods, container, false);
    }
}
