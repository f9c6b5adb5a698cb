/*
 * Hosts the client lists in a ViewPager whose pages come from ClientsPagerAdapter, with a
 * TitlePageIndicator linked to it and a toolbar title set through the host DrawerActivity. The
 * selection flag read in onCreate decides both the title and the flag passed to the pager adapter.
 * onAttach stores the activity that initializeToolbar later checks.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.viewpagerindicator.TitlePageIndicator;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.adapters.ClientsPagerAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;

/**
 * Shows the clients in a ViewPager with a title indicator.
 */
public class ClientsContainerFragment extends BaseFragment {

    public final static String EXTRA_EDIT= "EXTRA_EDIT";

    /**
     * Stays null unless arguments were set; newInstance sets them only for a non-null flag.
     */
    private Boolean isEditing;
    private ClientsPagerAdapter adapter;
    private AppCompatActivity context;

    @InjectView(R.id.clients_pager) ViewPager pager;
    @InjectView(R.id.titles) TitlePageIndicator titleIndicator;

    /**
     * Build a new instance of ClientsContainerFragment
     * @param isEditing Whether the clients are shown to select one.
     * @return A new instance of ClientsContainerFragment.
     */
    public static ClientsContainerFragment newInstance(final Boolean isEditing) {
        ClientsContainerFragment fragment = new ClientsContainerFragment();

        if(isEditing != null){
            Bundle args = new Bundle();
            args.putBoolean(EXTRA_EDIT, isEditing);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
            isEditing = getArguments().getBoolean(EXTRA_EDIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // initView uses pager and titleIndicator, so it is called only after super.onCreateView
        // has returned the view.
        initView();

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_container;
    }

    public void initView(){

        if(isEditing){
            initializeToolbar(getString(R.string.client_select));
        }else{
            initializeToolbar(getString(R.string.clients));
        }

        // The child fragment manager keeps the page fragments nested inside this fragment.
        adapter = new ClientsPagerAdapter (getChildFragmentManager(), getActivity(), isEditing);

        pager.setAdapter(adapter);

        titleIndicator.setClipPadding(getResources().getDimension(R.dimen.padding));
        titleIndicator.setTitlePadding(30);
        titleIndicator.setTextColor(getResources().getColor(R.color.grey));
        titleIndicator.setTextSize(getResources().getDimension(R.dimen.text_size_medium));
        // The indicator takes its titles from the pager's adapter, so it is linked after
        // setAdapter.
        titleIndicator.setViewPager(pager);

        pager.setCurrentItem(0);
    }

    public void initializeToolbar(String title){

         // Other host activities get no toolbar title.
         if (context instanceof DrawerActivity){
             ((DrawerActivity)context).setToolbar(title);
         }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires every host activity to be an AppCompatActivity.
        context = (AppCompatActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Refreshes the pages after a data change; does nothing before initView has built the adapter.
     */
    public void updateData(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
