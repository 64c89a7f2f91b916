/*
 * Plain fragment that only inflates the legend layout into its container, without attaching it; it
 * has no other behaviour.
 */
package de.zenveto.utils.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.utils.R;

public class LegendFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.legend, container, false);
    }
}
