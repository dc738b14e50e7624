package com.talvonex.hry.fragment.blockcoin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonex.hry.R;

/** One transfer-out page; it shows the type it gets in its "type" argument. */
public class IntegralTurnOutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_integral_turn_out, container, false);
        view.setText(getArguments().getString("type"));
        return view;
    }
}
