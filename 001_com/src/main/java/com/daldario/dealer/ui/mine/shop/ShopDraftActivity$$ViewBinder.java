/*
 * Binds the views of a ShopDraftActivity and wires their events back to it: the loading tip
 * layout, the draft ListView, the pull-to-refresh frame, the toolbar menu text and the bottom
 * button. Row taps go to OnItemClickListener. Taps on the toolbar menu and on the bottom button
 * both go to OnClickListener, which tells them apart by view id. unbind nulls every bound field so
 * the activity stops holding these views.
 */
package com.daldario.dealer.ui.mine.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

public class ShopDraftActivity$$ViewBinder<T extends ShopDraftActivity> implements ButterKnife.ViewBinder<T> {

    public ShopDraftActivity$$ViewBinder() {
    }


    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.ll_base_loading, "field \'llBaseLoading\'");
        target.llBaseLoading = (LinearLayout)finder.castView(view, R.id.ll_base_loading, "field \'llBaseLoading\'");
        // The row listener is a plain AdapterView.OnItemClickListener. Unlike the two button
        // listeners below it is not debounced, so every row tap reaches the activity.
        view = (View)finder.findRequiredView(source, R.id.business_lv, "field \'listView\' and method \'OnItemClickListener\'");
        target.listView = (ListView)finder.castView(view, R.id.business_lv, "field \'listView\'");
        ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClickListener(parent, itemView, position, id);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.classic_ptr_frame, "field \'classicPtrFrame\'");
        target.classicPtrFrame = (PtrCustomFrameLayout)finder.castView(view, R.id.classic_ptr_frame, "field \'classicPtrFrame\'");
        // The toolbar menu and the bottom button each get their own debouncing listener. Both
        // listeners call the same activity method and pass it the tapped view, so that method must
        // switch on the view id.
        view = (View)finder.findRequiredView(source, R.id.toolbar_menu, "field \'toolbarMenu\' and method \'OnClickListener\'");
        target.toolbarMenu = (TextView)finder.castView(view, R.id.toolbar_menu, "field \'toolbarMenu\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.add_business_btn, "field \'addBusinessBtn\' and method \'OnClickListener\'");
        target.addBusinessBtn = (Button)finder.castView(view, R.id.add_business_btn, "field \'addBusinessBtn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }


    public void unbind(T target) {
        target.llBaseLoading = null;
        target.listView = null;
        target.classicPtrFrame = null;
        target.toolbarMenu = null;
        target.addBusinessBtn = null;
    }
}
