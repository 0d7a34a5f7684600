/*
 * Wires the views of an AccountApproveActivity to its fields through ButterKnife. bind looks up
 * each view id in the given source, checks its type, and stores it in the matching field of the
 * target. unbind clears those same fields. Nine of the views also get a click listener that
 * forwards every click to the target's single sumbit method, which then switches on the clicked
 * view's id. The fields assigned here and the ones cleared in unbind must match the activity's
 * @Bind fields, so a field added to one side must be added to the other. bind must run after the
 * layout holding these ids is set, or the first lookup fails.
 */
package com.daldario.dealer.ui.index;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

public class AccountApproveActivity$$ViewBinder<T extends AccountApproveActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Takes the finder and source that ButterKnife chooses, so the same code serves any host.
     * target is final because the anonymous listeners below capture it and call back into it on
     * every click.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each listener below is attached to
        // whatever view it holds at that moment, so a listener line must stay directly after its
        // own lookup.
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the source. castView fails the same way when the view is not the declared type. A
        // layout that drops or changes any of these views therefore breaks at bind time rather
        // than later with a null.
        view = (View)finder.findRequiredView(source, R.id.ivTitle, "field \'ivTitle\'");
        target.ivTitle = (TextView)finder.castView(view, R.id.ivTitle, "field \'ivTitle\'");
        // The description names both the field and sumbit because this one view supplies a field
        // and a click target.
        view = (View)finder.findRequiredView(source, R.id.toolbar_menu, "field \'toolbarMenu\' and method \'sumbit\'");
        target.toolbarMenu = (TextView)finder.castView(view, R.id.toolbar_menu, "field \'toolbarMenu\'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches sumbit once. The clicked view is passed on so
        // sumbit can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View)finder.findRequiredView(source, R.id.fra_Noauth, "field \'fraNoauth\'");
        target.fraNoauth = (FrameLayout)finder.castView(view, R.id.fra_Noauth, "field \'fraNoauth\'");
        view = (View)finder.findRequiredView(source, R.id.ll_Errauth, "field \'llErrauth\'");
        target.llErrauth = (LinearLayout)finder.castView(view, R.id.ll_Errauth, "field \'llErrauth\'");
        view = (View)finder.findRequiredView(source, R.id.user_Name, "field \'userName\'");
        target.userName = (TextView)finder.castView(view, R.id.user_Name, "field \'userName\'");
        // The submit button shares sumbit with the other clickable views. Its branch there
        // validates the form and asks for confirmation before uploading.
        view = (View)finder.findRequiredView(source, R.id.btn_submit, "field \'btnSubmit\' and method \'sumbit\'");
        target.btnSubmit = (Button)finder.castView(view, R.id.btn_submit, "field \'btnSubmit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        // Field and id names cross here: the field user_Name gets the user_name_et editor, while
        // the field userName above got the view whose id is user_Name.
        view = (View)finder.findRequiredView(source, R.id.user_name_et, "field \'user_Name\'");
        target.user_Name = (EditText)finder.castView(view, R.id.user_name_et, "field \'user_Name\'");
        // A whole LinearLayout row is the click target, so a tap anywhere on the row reaches
        // sumbit's role-dialog branch.
        view = (View)finder.findRequiredView(source, R.id.user_Role, "field \'userRole\' and method \'sumbit\'");
        target.userRole = (LinearLayout)finder.castView(view, R.id.user_Role, "field \'userRole\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        // The field is mCarRole but the id is car_Role. The activity reads this view's text to
        // check that a role was chosen.
        view = (View)finder.findRequiredView(source, R.id.car_Role, "field \'mCarRole\'");
        target.mCarRole = (TextView)finder.castView(view, R.id.car_Role, "field \'mCarRole\'");
        view = (View)finder.findRequiredView(source, R.id.add_Photo, "field \'addPhoto\' and method \'sumbit\'");
        target.addPhoto = (RelativeLayout)finder.castView(view, R.id.add_Photo, "field \'addPhoto\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.license, "field \'license\'");
        target.license = (ImageView)finder.castView(view, R.id.license, "field \'license\'");
        view = (View)finder.findRequiredView(source, R.id.company_Name, "field \'companyName\'");
        target.companyName = (TextView)finder.castView(view, R.id.company_Name, "field \'companyName\'");
        view = (View)finder.findRequiredView(source, R.id.company_Adress, "field \'companyAdress\'");
        target.companyAdress = (TextView)finder.castView(view, R.id.company_Adress, "field \'companyAdress\'");
        view = (View)finder.findRequiredView(source, R.id.company_DetailAdress, "field \'companyDetailAdress\'");
        target.companyDetailAdress = (TextView)finder.castView(view, R.id.company_DetailAdress, "field \'companyDetailAdress\'");
        view = (View)finder.findRequiredView(source, R.id.iv_add, "field \'ivAdd\'");
        target.ivAdd = (ImageView)finder.castView(view, R.id.iv_add, "field \'ivAdd\'");
        view = (View)finder.findRequiredView(source, R.id.text_add, "field \'textAdd\'");
        target.textAdd = (TextView)finder.castView(view, R.id.text_add, "field \'textAdd\'");
        view = (View)finder.findRequiredView(source, R.id.tool_user_logo, "field \'toolUserLogo\'");
        target.toolUserLogo = (ImageView)finder.castView(view, R.id.tool_user_logo, "field \'toolUserLogo\'");
        view = (View)finder.findRequiredView(source, R.id.toolbar_head, "field \'toolbarHead\'");
        target.toolbarHead = (LinearLayout)finder.castView(view, R.id.toolbar_head, "field \'toolbarHead\'");
        view = (View)finder.findRequiredView(source, R.id.toolbar_menu_im, "field \'toolbarMenuIm\'");
        target.toolbarMenuIm = (ImageView)finder.castView(view, R.id.toolbar_menu_im, "field \'toolbarMenuIm\'");
        view = (View)finder.findRequiredView(source, R.id.alert_Title, "field \'alertTitle\'");
        target.alertTitle = (FrameLayout)finder.castView(view, R.id.alert_Title, "field \'alertTitle\'");
        view = (View)finder.findRequiredView(source, R.id.role, "field \'role\'");
        target.role = (TextView)finder.castView(view, R.id.role, "field \'role\'");
        // The id id_card feeds the field idCard1. The activity also has an idCard field of another
        // type, which this binder never touches.
        view = (View)finder.findRequiredView(source, R.id.id_card, "field \'idCard1\' and method \'sumbit\'");
        target.idCard1 = (LinearLayout)finder.castView(view, R.id.id_card, "field \'idCard1\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.hand_Photo, "field \'handPhoto\' and method \'sumbit\'");
        target.handPhoto = (LinearLayout)finder.castView(view, R.id.hand_Photo, "field \'handPhoto\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        // btn_back is bound as a plain TextView with no listener here. The activity attaches its
        // back handler itself in setToolbarTitle.
        view = (View)finder.findRequiredView(source, R.id.btn_back, "field \'btnBack\'");
        target.btnBack = (TextView)finder.castView(view, R.id.btn_back, "field \'btnBack\'");
        view = (View)finder.findRequiredView(source, R.id.img_idcard_front, "field \'imgIdcardfront\'");
        target.imgIdcardfront = (ImageView)finder.castView(view, R.id.img_idcard_front, "field \'imgIdcardfront\'");
        view = (View)finder.findRequiredView(source, R.id.img_idcard_hand, "field \'imgIdcardHand\'");
        target.imgIdcardHand = (ImageView)finder.castView(view, R.id.img_idcard_hand, "field \'imgIdcardHand\'");
        view = (View)finder.findRequiredView(source, R.id.tv_alert, "field \'tvAlert\'");
        target.tvAlert = (TextView)finder.castView(view, R.id.tv_alert, "field \'tvAlert\'");
        view = (View)finder.findRequiredView(source, R.id.tv_idcard_addLeft, "field \'tvIdcardAddLeft\'");
        target.tvIdcardAddLeft = (TextView)finder.castView(view, R.id.tv_idcard_addLeft, "field \'tvIdcardAddLeft\'");
        view = (View)finder.findRequiredView(source, R.id.tv_idcard_addRight, "field \'tvIdcardAddRight\'");
        target.tvIdcardAddRight = (TextView)finder.castView(view, R.id.tv_idcard_addRight, "field \'tvIdcardAddRight\'");
        view = (View)finder.findRequiredView(source, R.id.account_adress, "field \'accountAdress\' and method \'sumbit\'");
        target.accountAdress = (LinearLayout)finder.castView(view, R.id.account_adress, "field \'accountAdress\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        // sumbit has no case for account_detaiAdr, so clicks on this row pass through its switch
        // without effect. The detail-address screen is reached through account_dress below.
        view = (View)finder.findRequiredView(source, R.id.account_detaiAdr, "field \'accountDetaiAdr\' and method \'sumbit\'");
        target.accountDetaiAdr = (LinearLayout)finder.castView(view, R.id.account_detaiAdr, "field \'accountDetaiAdr\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.account_name_edit, "field \'shopNameEdit\'");
        target.shopNameEdit = (EditText)finder.castView(view, R.id.account_name_edit, "field \'shopNameEdit\'");
        view = (View)finder.findRequiredView(source, R.id.account_adr, "field \'accountAdr\'");
        target.accountAdr = (TextView)finder.castView(view, R.id.account_adr, "field \'accountAdr\'");
        // account_dress is a TextView but is clickable. Its branch in sumbit opens the
        // detail-address screen, and the result is written back into this same view.
        view = (View)finder.findRequiredView(source, R.id.account_dress, "field \'accountDress\' and method \'sumbit\'");
        target.accountDress = (TextView)finder.castView(view, R.id.account_dress, "field \'accountDress\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override()
            public void doClick(View p0) {
                target.sumbit(p0);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.account_img_left, "field \'accountImgLeft\'");
        target.accountImgLeft = (ImageView)finder.castView(view, R.id.account_img_left, "field \'accountImgLeft\'");
        view = (View)finder.findRequiredView(source, R.id.account_img_right, "field \'accountImgRight\'");
        target.accountImgRight = (ImageView)finder.castView(view, R.id.account_img_right, "field \'accountImgRight\'");
        // This is the last lookup. A missing fail_reson view still aborts bind after all earlier
        // fields were already assigned, which leaves the target partly bound.
        view = (View)finder.findRequiredView(source, R.id.fail_reson, "field \'failReson\'");
        target.failReson = (TextView)finder.castView(view, R.id.fail_reson, "field \'failReson\'");
    }

    /**
     * Nulls exactly the fields bind set, in the same order, so the activity drops its view
     * references. The click listeners stay attached to the views and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.ivTitle = null;
        target.toolbarMenu = null;
        target.toolbar = null;
        target.fraNoauth = null;
        target.llErrauth = null;
        target.userName = null;
        target.btnSubmit = null;
        target.user_Name = null;
        target.userRole = null;
        target.mCarRole = null;
        target.addPhoto = null;
        target.license = null;
        target.companyName = null;
        target.companyAdress = null;
        target.companyDetailAdress = null;
        target.ivAdd = null;
        target.textAdd = null;
        target.toolUserLogo = null;
        target.toolbarHead = null;
        target.toolbarMenuIm = null;
        target.alertTitle = null;
        target.role = null;
        target.idCard1 = null;
        target.handPhoto = null;
        target.btnBack = null;
        target.imgIdcardfront = null;
        target.imgIdcardHand = null;
        target.tvAlert = null;
        target.tvIdcardAddLeft = null;
        target.tvIdcardAddRight = null;
        target.accountAdress = null;
        target.accountDetaiAdr = null;
        target.shopNameEdit = null;
        target.accountAdr = null;
        target.accountDress = null;
        target.accountImgLeft = null;
        target.accountImgRight = null;
        target.failReson = null;
    }

}
