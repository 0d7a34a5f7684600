/*
 * Shows a selectable list of shop users for filtering and reports the choice through a local
 * broadcast. onActivityCreated sets up the adapter and touch handling, then requests the user
 * list. doResponse passes a successful action 216 reply to buildList, which puts an all-users
 * entry with user id -1 first. Tapping a row highlights it and broadcasts ACTION_SEL_EVENT with
 * that user's id and name, while a touch on the root layout broadcasts the same action with no
 * extras. selectID and shopUserModels are shared with the inner FilterAdapter so rows render with
 * the current highlight.
 */
package com.daldario.dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopUserModel;
import com.daldario.dealer.ui.base.BaseFragment;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.T;

import java.util.ArrayList;
import java.util.List;

public class ShopUserFilterFragment extends BaseFragment implements View.OnTouchListener {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.main_layout)
    LinearLayout mainLayout;

    private FilterAdapter adapter;
    private int mType;
    private List<ShopUserModel> shopUserModels;
    /**
     * Position of the highlighted row, not a user id. It starts at 0, so the first row is
     * highlighted before any tap.
     */
    private int selectID;

    /**
     * mType is stored under shop_car_list_bundle and later sent as the carStatus request
     * parameter.
     */
    public static ShopUserFilterFragment onNewInstant(int mType){
        ShopUserFilterFragment shopBrandFilterFragment = new ShopUserFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shop_car_list_bundle", mType);
        shopBrandFilterFragment.setArguments(bundle);
        return shopBrandFilterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by onNewInstant; a missing key gives 0.
        mType = getArguments().getInt("shop_car_list_bundle");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_busi_filter, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new FilterAdapter();
        listView.setAdapter(adapter);

        // Both views pass touches to onTouch, which leaves touches on the list to the list and
        // turns touches on the root layout into a broadcast without extras.
        listView.setOnTouchListener(this);
        mainLayout.setOnTouchListener(this);

        getUserListFromServers();
    }


    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // The dialog is closed on every reply before the code is checked. A failed reply leaves
        // the current rows unchanged.
        DialogUtil.getInstance().dismiss();
        if(httpObject.getCode() != 1){
            T.showShort(getMyActivity(), httpObject.getMessage());
            return;
        }
        switch (action){
            case 216:
                // This local shadows the field; buildList copies its entries into a new field
                // list.
                List<ShopUserModel> shopUserModels = (List<ShopUserModel>)httpObject.getObject();
                buildList(shopUserModels);
                break;
            default:
                break;
        }
    }


    protected void buildList(List<ShopUserModel> shopUserModels) {
        // A fresh list on each call means a repeated reply replaces the rows instead of adding to
        // them. For example, a reply with 3 users gives 4 rows, with the all-users entry at
        // position 0.
        this.shopUserModels = new ArrayList<>();
        ShopUserModel shopUserModel = new ShopUserModel();
        shopUserModel.setUserID(-1);
        shopUserModel.setUserName("全部人员");
        this.shopUserModels.add(shopUserModel);

        if(shopUserModels != null && shopUserModels.size() > 0)
            this.shopUserModels.addAll(shopUserModels);

        // The adapter reads the field directly, so a redraw is all that is needed.
        adapter.notifyDataSetChanged();

    }

    private void getUserListFromServers() {
        RequestObject requestObject = new RequestObject(ShopUserModel.class, true);
        requestObject.setAction(216);
        requestObject.addParam("carStatus", String.valueOf(mType));
        doBackground(ActionFactory.getActionByType(20), requestObject);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(int position){
        // Stores the position so that getView highlights this row on the redraw.
        selectID = position;
        adapter.notifyDataSetChanged();

        Intent intent = new Intent("ACTION_SEL_EVENT");
        // Choosing row 0 sends -1 and the all-users name to receivers.
        intent.putExtra("EXTRA_SHOP_USER_ID", shopUserModels.get(position).getUserID());
        intent.putExtra("EXTRA_SHOP_USER_NAME", shopUserModels.get(position).getUserName());
        LocalBroadcastManager.getInstance(getMyActivity()).sendBroadcast(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for the list leaves scrolling and item clicks to the ListView. Any other
        // view, which here can only be mainLayout, consumes the touch and sends the bare
        // broadcast.
        switch (v.getId()) {
            case R.id.listView:
                return false;
            default:
                Intent intent = new Intent("ACTION_SEL_EVENT");
                LocalBroadcastManager.getInstance(getMyActivity()).sendBroadcast(intent);
                return true;
        }
    }

    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The field is null until the first reply, so no rows show until buildList runs.
            return shopUserModels == null ? 0 : shopUserModels.size();
        }

        @Override
        public Object getItem(int position) {
            return shopUserModels == null ? null : shopUserModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a new row is inflated and its holder stored as the tag only when
         * convertView is null; otherwise the tagged holder is reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if(convertView == null){
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.item_text, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.itemText.setText(shopUserModels.get(position).getUserName());

            // Both branches set the background because a recycled row may still carry the
            // highlight from another position.
            if(selectID == position)
                viewHolder.itemText.setBackgroundResource(R.color.cube_mints_e5e5e5);
            else
                viewHolder.itemText.setBackgroundResource(R.color.global_white);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_text)
            TextView itemText;
            /**
             * Binding in the constructor fills itemText before getView first uses the holder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
