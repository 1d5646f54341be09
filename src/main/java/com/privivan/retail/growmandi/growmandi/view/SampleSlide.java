/*
 * A fragment that shows whichever layout resource it is given. newInstance stores the id in the
 * arguments bundle, onCreate reads it back when present, and onCreateView inflates it without
 * attaching it to the container. Keeping the id in the arguments lets the framework restore it
 * when it recreates the fragment through the empty constructor.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SampleSlide extends Fragment {
	private static final String ARG_LAYOUT_RES_ID = "layoutResId";

	private int layoutResId;

	public static SampleSlide newInstance(int layoutResId) {
		SampleSlide sampleSlide = new SampleSlide();

		// Adding the layout resource ID to the bundle so it can be fetched later on.
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_LAYOUT_RES_ID, layoutResId);
		sampleSlide.setArguments(bundle);

		return sampleSlide;
	}

	public SampleSlide() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((getArguments() != null) && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
			layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layoutResId, container, false);
	}
}
