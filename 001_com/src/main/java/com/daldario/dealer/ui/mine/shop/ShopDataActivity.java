/*
 * Shows, edits and submits a shop profile form with up to eight photos. onCreate binds the views
 * and requests the stored profile. Its reply fills the form in initUIView, and the store status
 * there decides whether the form is locked or a notice is shown. Photo paths live in imgUrl, with
 * coverPosition marking the cover. They come from the loaded profile, from the album result in
 * onActivityResult, or from an intent delivered to onNewIntent. Submitting runs checkData, then a
 * confirm dialog, then doSubmitRequest. Every server reply arrives in doResponse keyed by action
 * code, and a successful submit leads to a user info refresh that closes the screen.
 */
package com.daldario.dealer.ui.mine.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.model.ShopDataModel;
import com.daldario.dealer.model.TRegion;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.common.ImageMngActivity;
import com.daldario.dealer.ui.common.camera.CaptureActivity;
import com.daldario.dealer.ui.common.impl.ShopCaptureToMngImpl;
import com.daldario.dealer.ui.common.impl.ShopDataImpl;
import com.daldario.dealer.util.AddressPopHelper;
import com.daldario.dealer.util.BitmapUti;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.DialogUtil;
import com.daldario.dealer.util.DoubleClickTools;
import com.daldario.dealer.util.FrescoUtils;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.RegexUtils;
import com.daldario.dealer.util.ShopNoticeHepler;
import com.daldario.dealer.util.T;
import com.daldario.dealer.view.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the region callback so AddressPopHelper can report a province, city and county pick
 * to onFinishSelRegion.
 */
public class ShopDataActivity extends BaseActivity implements AddressPopHelper.OnFinishSelectRegion {

    /**
     * These codes match the cases in onActivityResult. Request code 0 is also handled there, for
     * the album selection.
     */
    private final int SHOP_DESC_REQUEST_CODE = 17;
    private final int SHOP_ADDRESS_REQUEST_CODE = 18;

    @Bind(R.id.shop_name_edit)
    ClearEditText shopNameEdit;
    @Bind(R.id.shop_contact_edit)
    ClearEditText shopContactEdit;
    @Bind(R.id.shop_phone_edit)
    ClearEditText shopPhoneEdit;
    @Bind(R.id.shop_place_label)
    TextView shopPlaceLabel;
    @Bind(R.id.shop_desc_label)
    TextView shopDescLabel;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.shop_data_head)
    SimpleDraweeView shopDataHead;
    @Bind(R.id.shop_photo_layout)
    RelativeLayout shopPhotoLayout;
    @Bind(R.id.notice_head)
    LinearLayout noticeHead;
    @Bind(R.id.shop_address_detail_edit)
    TextView shopAddressDetail;
    @Bind(R.id.txt_cover_position)
    TextView txtCoverPosition;
    @Bind(R.id.img_camera_add)
    ImageView imgCameraAdd;
    @Bind(R.id.img_camera)
    ImageView imgCamera;
    @Bind(R.id.txt_take_photo)
    TextView txtTakePhoto;

    /**
     * Set from the action 208 reply and null until it arrives, a case showBackDialog allows for.
     * mEditShopDataModel receives the same object.
     */
    private ShopDataModel mShopDataModel;
    private ShopDataModel mEditShopDataModel;
    private ShopNoticeHepler shopNoticeHepler;
    private AddressPopHelper addressPopHelper;
    /**
     * Region ids sent on submit. They are seeded from the loaded profile and replaced by
     * onFinishSelRegion, and stay 0 until either runs.
     */
    private int cityId, provinceId, countyId;
    private ImageChooseDialogUtil mImageChooseDialogUtil;
    /**
     * Photo entries are either stored photos prefixed with the upload host or local thumbnail
     * paths. doSubmitRequest tells them apart by an http prefix. The list is null until first
     * filled.
     */
    private List<String> imgUrl;
    private ShopCaptureToMngImpl imageMng;
    /**
     * Index of the cover photo within imgUrl. It must be a valid index whenever initImgView or
     * doSubmitRequest reads it.
     */
    private int coverPosition = 0;
    /**
     * Created lazily and reused across img_camera_add clicks, whereas goAddCarImage builds a fresh
     * one each time.
     */
    private ShopDataImpl shopData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_data);
        // Binding must come before ShopNoticeHepler.newInstance below, because noticeHead stays
        // null until ButterKnife binds it.
        ButterKnife.bind(this);
        setToolbarTitle("店铺资料");
        initView();
        shopNoticeHepler = ShopNoticeHepler.newInstance(noticeHead);
        getShopData();
        mImageChooseDialogUtil = ImageChooseDialogUtil.getInstance();
    }

    private void initView() {
        // Routes the toolbar back button through the same check as the hardware back key.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        addressPopHelper = AddressPopHelper.newInstance();
        addressPopHelper.setOnFinishSelRegion(this);
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    private void showBackDialog() {
        // checkHasData returns true only when every field and the photo list are empty. The dialog
        // therefore appears only when something is entered and the form is not locked; a missing
        // profile counts as editable. For example, with status 0 the screen closes at once,
        // because initUIView disabled every input.
        if (!checkHasData() && (mShopDataModel == null || mShopDataModel.getStoreCStatus() != 0)) {
            DialogUtil.getInstance().showDialog(activity, "提示", "是否放弃此次编辑?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance().dismiss();
                    finish();
                }
            }, "放弃编辑", "继续编辑", true);
        } else {
            finish();
        }
    }

    @OnClick({R.id.shop_place_label, R.id.shop_desc_label, R.id.btn_submit, R.id.shop_photo_layout, R.id.shop_address_detail_edit, R.id.img_camera_add})
    public void OnClick(View view) {
        // Fast repeat clicks are dropped before any branch runs. A fresh bundle is built for each
        // accepted click.
        if (DoubleClickTools.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.shop_place_label:
                // The region picker reports its result through onFinishSelRegion, which rewrites
                // the label and the three ids.
                addressPopHelper.show(activity, shopPlaceLabel, true);
                break;

            case R.id.shop_address_detail_edit:
                // The current text is passed so the editor starts from it. The edited value comes
                // back under the same key in onActivityResult.
                bundle.putString("SHOP_ADDRESS_DETAIL_INTENT", shopAddressDetail.getText().toString());
                openActivityForResult(ShopAddressActivity.class, bundle, SHOP_ADDRESS_REQUEST_CODE);
                break;

            case R.id.shop_desc_label:
                bundle.putString("shop_desc", shopDescLabel.getText().toString());
                openActivityForResult(ShopDescActivity.class, bundle, SHOP_DESC_REQUEST_CODE);
                break;

            case R.id.btn_submit:
                // checkData shows its own toast on failure. On confirm, a progress dialog opens
                // before sending, and doResponse dismisses it.
                if (checkData()) {
                    DialogUtil.getInstance().showDialog(activity, "提示", "确定提交店铺资料审核吗", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                            DialogUtil.getInstance().showProgressDialog(activity, "正在提交,请稍后...");
                            doSubmitRequest();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.getInstance().dismiss();
                        }
                    }, "取消", "确定", true);
                }
                break;

            case R.id.shop_photo_layout:
                // The chooser opens only while there are no photos. After that, tapping this
                // layout does nothing, and img_camera_add manages the photos.
                if (imgUrl == null || imgUrl.size() <= 0) {
                    mImageChooseDialogUtil.showDialog(this, 8, new ImageChooseDialogUtil.DoChooseImage() {
                        @Override
                        public void goCamera(Activity activity) {
                            goTakeCarImage();
                        }

                        @Override
                        public void goImageAlbum(Activity activity) {
                            mImageChooseDialogUtil.goImageAlbum(activity);
                        }
                    });
                }
                break;

            case R.id.img_camera_add:
                // IMAGE_LIMIT is a static shared with other screens, so it is reset to 8 before
                // each launch to match the "/8" counter.
                LocalImageHelper.IMAGE_LIMIT = 8;
                Intent intent = new Intent(activity, ImageMngActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The cover goes out under "car_cover_position", while onNewIntent reads the cover
                // index from "car_img".
                intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgUrl);
                intent.putExtra("car_cover_position", coverPosition);
                if (shopData == null) {
                    shopData = new ShopDataImpl();
                }
                intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", shopData);
                startActivity(intent);
                break;

        }
    }

    /**
     * The camera path sets the same limit of 8 and hands CaptureActivity a lazily created
     * ShopCaptureToMngImpl as a serializable extra.
     */
    private void goTakeCarImage() {
        Bundle bundle = new Bundle();
        LocalImageHelper.IMAGE_LIMIT = 8;
        if (imageMng == null) {
            imageMng = new ShopCaptureToMngImpl();
        }
        bundle.putSerializable("EXTRA_RECO_OBJECT", imageMng);
        openActivity(CaptureActivity.class, bundle);
    }

    /**
     * Action 1's reply stores the user info and closes the screen. It is requested after a
     * successful submit.
     */
    public void getUserInfo() {
        RequestObject requestObject = new RequestObject(UserInfoModel.class, false);
        requestObject.setAction(1);
        doBackground(ActionFactory.getActionByType(21), requestObject);
    }

    /**
     * The progress dialog shown here is dismissed by doResponse whatever the outcome.
     */
    private void getShopData() {
        DialogUtil.getInstance().showProgressDialog(activity, "正在请求,请稍后...");
        RequestObject requestObject = new RequestObject(ShopDataModel.class, false);
        requestObject.setAction(208);
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    private void doSubmitRequest() {
        // This runs only after checkData passes, which requires a non-empty imgUrl, so addAll has
        // data. Working on a copy keeps imgUrl intact when the cover is removed.
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(207);
        List<String> uploadList = new ArrayList<>();
        uploadList.addAll(imgUrl);
        if (uploadList != null && uploadList.size() > 0) {
            // Example: imgUrl is [remote A, local B, remote C] and coverPosition is 1. Local B
            // goes as the storeFirstPhoto file. After the removal, A and C are both sent as
            // originalStorePhotos, with the host stripped.
            if (uploadList.get(coverPosition).startsWith("http")) {
                requestObject.addParam("originalStoreFirstPhoto", uploadList.get(coverPosition).replaceAll("http://public.upload.example", ""));
            } else {
                requestObject.addFileParam("storeFirstPhoto", uploadList.get(coverPosition));
            }
            // remove(int) removes by index, so the loop below sends only the non-cover photos.
            uploadList.remove(coverPosition);
            for (int i = 0; i < uploadList.size(); i++) {
                if (uploadList.get(i).startsWith("http")) {
                    requestObject.addParam("originalStorePhotos", uploadList.get(i).replaceAll("http://public.upload.example", ""));
                } else {
                    requestObject.addFileParam("storePhotos", uploadList.get(i));
                }
            }
        }
        if (!TextUtils.isEmpty(shopNameEdit.getText())) {
            requestObject.addParam("storeName", shopNameEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(shopContactEdit.getText())) {
            requestObject.addParam("linkman", shopContactEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(shopPhoneEdit.getText())) {
            requestObject.addParam("phone", shopPhoneEdit.getText().toString());
        }
        // The three region ids are sent together only when the place label has text, and checkData
        // already requires that label.
        if (!TextUtils.isEmpty(shopPlaceLabel.getText())) {
            requestObject.addParam("provinceID", provinceId + "");
            requestObject.addParam("cityID", cityId + "");
            requestObject.addParam("countyID", countyId + "");
        }
        if (!TextUtils.isEmpty(shopAddressDetail.getText())) {
            requestObject.addParam("address", shopAddressDetail.getText().toString());
        }
        if (!TextUtils.isEmpty(shopDescLabel.getText())) {
            requestObject.addParam("summary", shopDescLabel.getText().toString());
        }
        // Uses the same action type as the profile fetch. The reply is told apart by action 207 in
        // doResponse.
        doBackground(ActionFactory.getActionByType(20), requestObject);
    }

    /**
     * Returns true when the form is entirely empty, which is the opposite of what its name
     * suggests.
     */
    private boolean checkHasData() {
        if (TextUtils.isEmpty(shopNameEdit.getText()) && (imgUrl == null || imgUrl.size() <= 0) &&
                TextUtils.isEmpty(shopContactEdit.getText()) && TextUtils.isEmpty(shopPhoneEdit.getText()) &&
                TextUtils.isEmpty(shopPlaceLabel.getText()) && TextUtils.isEmpty(shopAddressDetail.getText()) &&
                TextUtils.isEmpty(shopDescLabel.getText())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order, and only the first failure shows a toast. The all-empty check comes
     * first, then photos, name, contact, phone, region and address; the description is optional.
     * Example: one photo, name filled and contact empty gives the contact prompt and returns
     * false.
     */
    private boolean checkData() {
        boolean dataFlag = false;
        if (TextUtils.isEmpty(shopNameEdit.getText()) && (imgUrl == null || imgUrl.size() <= 0) &&
                TextUtils.isEmpty(shopContactEdit.getText()) && TextUtils.isEmpty(shopPhoneEdit.getText()) &&
                TextUtils.isEmpty(shopPlaceLabel.getText()) && TextUtils.isEmpty(shopAddressDetail.getText()) &&
                TextUtils.isEmpty(shopDescLabel.getText())) {
            T.showShort(activity, "您还未填写任何信息");
        } else {
            if (imgUrl != null && imgUrl.size() > 0) {
                if (TextUtils.isEmpty(shopNameEdit.getText())) {
                    T.showShort(activity, "请填写店铺名称");
                } else if (TextUtils.isEmpty(shopContactEdit.getText())) {
                    T.showShort(activity, "请填写店铺联系人");
                } else if (!RegexUtils.checkChinese(shopContactEdit.getText().toString())) {
                    T.showShort(activity, "请填写正确的店铺联系人");
                } else if (RegexUtils.chineseLength(shopContactEdit.getText().toString()) < 4) {
                    T.showShort(activity, "店铺联系人姓名长度必须大于两个字");
                } else if (TextUtils.isEmpty(shopPhoneEdit.getText())) {
                    T.showShort(activity, "请填写联系人的手机号码");
                } else if (!RegexUtils.checkMobile(shopPhoneEdit.getText().toString())) {
                    T.showShort(activity, "请填写正确的联系人的手机号码");
                } else if (TextUtils.isEmpty(shopPlaceLabel.getText())) {
                    T.showShort(activity, "请填写店铺所在地");
                } else if (TextUtils.isEmpty(shopAddressDetail.getText())) {
                    T.showShort(activity, "请填写店铺详细地址");
                } else {
                    dataFlag = true;
                }
            } else {
                T.showShort(activity, "请上传店铺照片");
            }
        }
        return dataFlag;
    }

    @Override
    public void doResponse(int action, HttpObject httpObject) {
        // The dialog is dismissed first for every reply, success or not, so a progress dialog from
        // the fetch or the submit always closes.
        DialogUtil.getInstance().dismiss();
        if (httpObject.getCode() == 1) {
            switch (action) {
                // The screen closes only if the reply carries a user object. Otherwise it stays
                // open with no message.
                case 1:
                    UserInfoModel userInfoModel = (UserInfoModel) httpObject.getObject();
                    if (userInfoModel != null) {
                        UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                        finish();
                    }
                    break;
                // Success shows the server message, then refreshes user info. The screen closes in
                // case 1.
                case 207:
                    T.showShort(activity, httpObject.getMessage());
                    getUserInfo();
                    break;

                case 208:
                    mShopDataModel = (ShopDataModel) httpObject.getObject();
                    mEditShopDataModel = (ShopDataModel) httpObject.getObject();
                    initUIView();
                    break;
            }
        } else {
            T.showShort(activity, httpObject.getMessage());
        }
    }

    /**
     * Null profile fields become empty strings. Province, city and county are joined here with no
     * separator, while onFinishSelRegion joins them with spaces.
     */
    private void initUIView() {
        if (mShopDataModel != null) {
            shopNameEdit.setText(mShopDataModel.getStoreName() == null ? "" : mShopDataModel.getStoreName());
            shopContactEdit.setText(mShopDataModel.getLinkman() == null ? "" : mShopDataModel.getLinkman());
            shopPhoneEdit.setText(mShopDataModel.getPhone() == null ? "" : mShopDataModel.getPhone());
            String provinceName = mShopDataModel.getProvinceName() == null ? "" : mShopDataModel.getProvinceName();//省份
            String cityName = mShopDataModel.getCityName() == null ? "" : mShopDataModel.getCityName();//城市
            String countyName = mShopDataModel.getCountyName() == null ? "" : mShopDataModel.getCountyName();//地区
            shopPlaceLabel.setText(provinceName + cityName + countyName);
            shopAddressDetail.setText(mShopDataModel.getAddress() == null ? "" : mShopDataModel.getAddress());
            shopDescLabel.setText(mShopDataModel.getSummary() == null ? "" : mShopDataModel.getSummary());
            cityId = mShopDataModel.getCityID();
            provinceId = mShopDataModel.getProvinceID();
            countyId = mShopDataModel.getCountyID();
            // The cover is shown directly from the first-photo path. initImgView may replace it
            // below when a photo list exists.
            if (!TextUtils.isEmpty(mShopDataModel.getOriginalStoreFirstPhoto())) {
                shopDataHead.setImageURI(Uri.parse("http://public.upload.example" + mShopDataModel.getOriginalStoreFirstPhoto()));
            }
            // Entries are appended to any existing list, not put in place of it.
            if (imgUrl == null) {
                imgUrl = new ArrayList<String>();
            }
            if (mShopDataModel != null && mShopDataModel.getOriginalStorePhotos() != null && mShopDataModel.getOriginalStorePhotos().length > 0) {
                for (int i = 0; i < mShopDataModel.getOriginalStorePhotos().length; i++) {
                    imgUrl.add("http://public.upload.example" + mShopDataModel.getOriginalStorePhotos()[i]);
                    // coverPosition becomes the index of the photo equal to the first photo.
                    // Example: photos [a, b, c] with first photo b gives 1. With no match it keeps
                    // its earlier value, 0 at start.
                    if (mShopDataModel.getOriginalStoreFirstPhoto() != null && mShopDataModel.getOriginalStoreFirstPhoto()
                            .equals(mShopDataModel.getOriginalStorePhotos()[i])) {
                        coverPosition = i;
                    }
                }
                // initImgView runs only for a non-empty list, so an empty profile keeps the
                // layout's placeholder state.
                initImgView(imgUrl, coverPosition);
            }
            // Status 0 locks the form: submit is disabled and relabelled, adding photos is hidden,
            // and every input is disabled. Status 1 just hides the notice. Any other value shows
            // the notice with the remark.
            if (mShopDataModel.getStoreCStatus() == 0) {
                shopNoticeHepler.setVisibility(false);
                btnSubmit.setText("审核中");
                btnSubmit.setEnabled(false);
                imgCameraAdd.setVisibility(View.GONE);
                shopNameEdit.setEnabled(false);
                shopContactEdit.setEnabled(false);
                shopPhoneEdit.setEnabled(false);
                shopPlaceLabel.setEnabled(false);
                shopAddressDetail.setEnabled(false);
                shopDescLabel.setEnabled(false);
            } else if (mShopDataModel.getStoreCStatus() == 1) {
                shopNoticeHepler.setVisibility(false);
            } else {
                shopNoticeHepler.setVisibility(true);
                shopNoticeHepler.setNoticeTitle("审核未通过");
                shopNoticeHepler.setNoticeContent(mShopDataModel.getRemark() == null ? "" : mShopDataModel.getRemark());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SHOP_DESC_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    shopDescLabel.setText(data.getStringExtra("shop_desc"));
                }
                break;

            case SHOP_ADDRESS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    shopAddressDetail.setText(data.getStringExtra("SHOP_ADDRESS_DETAIL_INTENT"));
                }
                break;

            // For request code 0, the selection is read from the LocalImageHelper singleton, not
            // from data. Its result flag is reset so a later result cannot add the same files
            // again.
            case 0:
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    if (imgUrl == null) {
                        imgUrl = new ArrayList<String>();
                    }
                    for (int i = 0; i < files.size(); i++) {
                        // Each URI is turned into a file path and then a thumbnail path, and
                        // appended after the existing entries.
                        String path = CacheFileUtil.getRealPathFromUri(this, Uri.parse((files.get(i).getOriginalUri())));
                        path = BitmapUti.getThumbImgPathFromFile(path);
                        imgUrl.add(path);
                    }
                    files.clear();
                    goAddCarImage();
                }
                // Checked items are cleared whether or not a result was ready, so the next
                // selection starts empty.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
        }
    }

    /**
     * Opens the photo manager with the same flags and extras as img_camera_add, but does not set
     * IMAGE_LIMIT and always passes a new ShopDataImpl.
     */
    private void goAddCarImage() {
        Intent intent = new Intent(activity, ImageMngActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putStringArrayListExtra("EXTRA_IMAGE_LIST", (ArrayList<String>) imgUrl);
        intent.putExtra("car_cover_position", coverPosition);
        ShopDataImpl shopData = new ShopDataImpl();
        intent.putExtra("EXTRA_IMAGES_CONFIRM_OBJECT", shopData);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (imgUrl == null) {
            imgUrl = new ArrayList<String>();
        } else {
            imgUrl.clear();
        }
        imgUrl = intent.getStringArrayListExtra("EXTRA_IMAGE_LIST");
        coverPosition = intent.getIntExtra("car_img", 0);
        initImgView(imgUrl, intent.getIntExtra("car_img", 0));
    }

    /**
     * The counter shows size over 8, for example three photos give "3/8", and position picks the
     * cover from the list. An empty list restores the placeholder image and camera prompt, and
     * hides the add button.
     */
    private void initImgView(List<String> carUrl, int position) {
        if (carUrl.size() != 0) {
            txtCoverPosition.setText(carUrl.size() + "/8");
            FrescoUtils.setDrawee(shopDataHead, carUrl.get(position));
            imgCamera.setVisibility(View.GONE);
            txtTakePhoto.setVisibility(View.GONE);
            imgCameraAdd.setVisibility(View.VISIBLE);
        } else {
            txtCoverPosition.setText("0/8");
            FrescoUtils.setDrawee(shopDataHead, R.mipmap.shop_data_head);
            imgCamera.setVisibility(View.VISIBLE);
            txtTakePhoto.setVisibility(View.VISIBLE);
            imgCameraAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Ids and label are replaced together, so the values sent on submit match the names shown.
     */
    @Override
    public void onFinishSelRegion(TRegion selProvince, TRegion selCity, TRegion selCounty) {
        provinceId = selProvince.getFServerID();
        cityId = selCity.getFServerID();
        countyId = selCounty.getFServerID();
        shopPlaceLabel.setText(selProvince.getFName() + " " + selCity.getFName() + " " + selCounty.getFName());
    }
}
