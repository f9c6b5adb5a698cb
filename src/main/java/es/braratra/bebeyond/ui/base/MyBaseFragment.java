package es.braratra.bebeyond.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import butterknife.ButterKnife;
import es.braratra.bebeyond.BeBeyondApplication;

import javax.inject.Inject;

/**
 * Base of fragments that keep their own Bus registration: it injects the fragment and inflates
 * getLayout() with its views bound, like BaseFragment, but leaves registering and unregistering
 * the Bus to the subclass (ClientsDetailDataFragment stays registered from onCreateView to
 * onDestroyView, to hear of changes made in the screens it opens).
 */
public abstract class MyBaseFragment extends Fragment {

    @Inject
    public Bus bus;

    public abstract int getLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeBeyondApplication.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }
}
