/*
 * Shows a permission explanation screen with a location section, a contacts section or both,
 * selected by a string argument, plus a message line filled in from a presenter. getInstance packs
 * four strings into the fragment arguments. onCreateView sets the section visibility, creates a
 * LocationPerPresenter tied to this view, hands it three of the values and asks it for
 * information. shownIformation is the view method through which text reaches the message line.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.presenter.LocationPerPresenter;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.vinterface.LocationPerView;

public class LocationPermissionFragment extends BaseFragment implements LocationPerView{

    public static final String TYPE = "type";
    private static final String MTYPE = "mType";
    private static final String MACTION = "mAction";
    public static final String SHOWTONG = "showTong";
    private LocationPerPresenter locationPerPresenter;
    private TextView text_message;

    /**
     * Android recreates fragments through a public no-argument constructor, so the setup data
     * travels in the arguments bundle instead.
     */
    public LocationPermissionFragment(){

    }

    /**
     * Arguments set here are restored by the framework when the fragment is recreated, so this
     * factory is the way to pass the four values.
     */
    public  static LocationPermissionFragment getInstance(String type, String mType, String mAction,String showTong){
        LocationPermissionFragment permissionFragment = new LocationPermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE,type);
        bundle.putString(MTYPE,mType);
        bundle.putString(MACTION,mAction);
        bundle.putString(SHOWTONG, showTong);
        permissionFragment.setArguments(bundle);
        return permissionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_locationpermission,container,false);
        initView(view);
        locationPerPresenter = new LocationPerPresenter(this);
        Bundle arguments = getArguments();
        if(arguments != null){
            locationPerPresenter.setmType(arguments.getString(TYPE));
            // The value stored under MTYPE is given to the presenter as its title, not its type.
            locationPerPresenter.setmTitle(arguments.getString(MTYPE));
            locationPerPresenter.setmAction(arguments.getString(MACTION));
            locationPerPresenter.shownIformation(getMyActivity());
        }
        return view;
    }

    private void initView(View view){
        Bundle arguments = getArguments();
        text_message = (TextView)view.findViewById(R.id.message);

        View location = view.findViewById(R.id.location);
        View tongxunlu = view.findViewById(R.id.tongxunlu);
        // An exact match on the SHOWTONG value chooses the layout: "定位" shows only the location
        // section, and "通讯录" shows only the contacts section. Any other string, for example "x",
        // shows both.
        if (arguments.getString(SHOWTONG).equals("定位")){
            location.setVisibility(View.VISIBLE);
            tongxunlu.setVisibility(View.GONE);
        }else if (arguments.getString(SHOWTONG).equals("通讯录")){
            location.setVisibility(View.GONE);
            tongxunlu.setVisibility(View.VISIBLE);
        }else {
            location.setVisibility(View.VISIBLE);
            tongxunlu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void shownIformation(String string) {
        // text_message is assigned in initView, which runs before the presenter is created, so it
        // is set by the time the presenter can call this.
        text_message.setText(string);
    }
}
