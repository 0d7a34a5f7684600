/*
 * Decides whether a screen may proceed, based on whether a location model and the phone contacts
 * are both available, and swaps in a permission prompt when either is missing.
 * checkContentPermisson probes contacts access by querying phone rows, and its boolean is meant to
 * be passed back into showPermisson together with the view and fragment manager. showPermisson
 * reads the location model from the LocationHelper singleton and picks one of four branches from
 * the two flags. isOPenGPS and checkUIPermission are independent checks; the second sends the user
 * to PermissionActivity and closes the caller.
 */
package com.daldario.dealer.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.minterface.LocationPerMode;
import com.daldario.dealer.model.LocationModel;
import com.daldario.dealer.ui.PermissionActivity;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.fragment.LocationPermissionFragment;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.PermissionManager;
import com.daldario.dealer.vinterface.LocationPerView;

public class LocationPerPresenter {

    private LocationPerView mLocationPerView;

    private  FragmentTransaction fragmentTransaction;

    /**
     * Created once in the constructor; the three setters below only forward into it, and
     * shownIformation reads its action back.
     */
    private  final LocationPerMode locationPerMode;

    private LocationHelper locationHelper;

    /**
     * Refreshed from LocationHelper on every showPermisson call, so it reflects the helper's state
     * at the moment of the check.
     */
    private LocationModel locationModel;
    /**
     * Holds the cursor from the most recent contacts query; it is replaced on each
     * checkContentPermisson call.
     */
    Cursor phoneCursor;
    boolean has_contact;

    public LocationPerPresenter(LocationPerView locationPerView){
        mLocationPerView = locationPerView;
        locationPerMode = new LocationPerMode();
    }

    public void shownIformation(Context context){
        // The action string is substituted into the locatoinper format resource, so that resource
        // must contain a placeholder for it.
        mLocationPerView.shownIformation(String.format(context.getResources().getString(R.string.locatoinper),locationPerMode.getmAction()));
    }

    public void setmType(String mType) {
        locationPerMode.setmType(mType);
    }
    public void setmAction(String mAction) {
        locationPerMode.setmAction(mAction);
    }
    public void setmTitle(String mTitle){
        locationPerMode.setmTitle(mTitle);
    }

    /**
     * Contacts access is inferred from the query result: at least one phone row gives true, while
     * zero rows or any exception (for example a denied read) gives false. A query that succeeds
     * but finds no phone contacts is therefore treated the same as no access.
     */
    public boolean checkContentPermisson(Activity activity){
        try {
            ContentResolver cr =  MyApplication.getInstance().getApplicationContext().getContentResolver();
            phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY },
                    null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY+" COLLATE LOCALIZED ASC");
            int phoneCount = phoneCursor.getCount();
            if (phoneCount == 0) {
                has_contact = false;
            }else {
                has_contact = true;
            }
        }catch (Exception e){
            has_contact = false;
        }
        return has_contact;
    }
    /**
     * The has_contact parameter, not the field of the same name, drives the branches. Both present
     * returns true and hides the prompt; each other combination returns false, shows activity_view
     * and replaces web_container with a LocationPermissionFragment whose arguments depend on which
     * of the two is missing.
     */
    public boolean showPermisson(View toolbar_menu,View activity_view,FragmentManager fragmentManager,boolean has_contact,Intent intent,Activity activity) {
        boolean is_allPermisson = false;

        locationHelper = LocationHelper.getInstance();
        locationModel  = locationHelper.getLocationModel();
        if (locationModel != null && has_contact) {
            if(toolbar_menu!=null){
                toolbar_menu.setVisibility(View.VISIBLE);
            }
            is_allPermisson = true;
            activity_view.setVisibility(View.GONE);
            // The activity is closed only when the intent carries a non-null
            // "SelectPayTyepActivity" extra; otherwise it stays open with the prompt hidden.
            if(activity != null && intent!=null && intent.getStringExtra("SelectPayTyepActivity")!=null) {
                activity.finish();
            }
        } else if (locationModel == null && has_contact) {
            if(toolbar_menu!=null){
                toolbar_menu.setVisibility(View.GONE);
            }
            is_allPermisson = false;
            activity_view.setVisibility(View.VISIBLE);
            // A new transaction is started for each branch because a FragmentTransaction can be
            // committed only once.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.web_container, LocationPermissionFragment.getInstance("\u8ba2\u91d1\u5b9d\u4ea4\u6613",
                    "\u624b\u673a\u5b9a\u4f4d",
                    "GPS\u5b9a\u4f4d\u529f\u80fd",
                    "\u5b9a\u4f4d"));
            fragmentTransaction.commit();
        } else if (locationModel == null && !has_contact) {
            if(toolbar_menu!=null){
                toolbar_menu.setVisibility(View.GONE);
            }
            is_allPermisson = false;
            activity_view.setVisibility(View.VISIBLE);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.web_container, LocationPermissionFragment.getInstance("\u8ba2\u91d1\u5b9d\u4ea4\u6613",
                    "\u624b\u673a\u5b9a\u4f4d\u548c\u901a\u8baf\u5f55",
                    "GPS\u5b9a\u4f4d\u529f\u80fd\u53ca\u901a\u8baf\u5f55\u6388\u6743",
                    "\u90fd\u8981\u663e\u793a"));
            fragmentTransaction.commit();
        }else if (locationModel != null && !has_contact) {
            if(toolbar_menu!=null){
                toolbar_menu.setVisibility(View.GONE);
            }
            is_allPermisson = false;
            activity_view.setVisibility(View.VISIBLE);
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.web_container, LocationPermissionFragment.getInstance("\u8ba2\u91d1\u5b9d\u4ea4\u6613",
                    "\u901a\u8baf\u5f55",
                    "\u901a\u8baf\u5f55\u6388\u6743",
                    "\u901a\u8baf\u5f55"));
            fragmentTransaction.commit();
        }

        return is_allPermisson;
    }
    /**
     * Either provider is enough: GPS off with network location on still returns true, and only
     * both disabled returns false.
     */
    public final boolean isOPenGPS(Context context) {
        LocationManager locationManager = (LocationManager)context. getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps ||network ) {
            return true;
        }
        return false;
    }

    public void checkUIPermission(BaseActivity baseActivity,String actionNumber){
        boolean isCheckPermission = PermissionManager.getInstance().checkUIPermission(actionNumber);
        if (!isCheckPermission) {
            Intent intent = new Intent(baseActivity, PermissionActivity.class);
            // CLEAR_TOP removes activities above an existing PermissionActivity instance, and
            // finish() drops the current screen so Back does not return to a view the user may not
            // access.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        }
    }
}
