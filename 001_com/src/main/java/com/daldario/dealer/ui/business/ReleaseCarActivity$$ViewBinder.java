/*
 * Binds each view of the release-car layout to its matching field on a ReleaseCarActivity and
 * wires the clickable ones to that activity's single ClickListener method. bind runs once per
 * screen, after the layout is inflated and before any field is read. For each id it looks the view
 * up and casts it to the field's declared type, then attaches a debouncing listener where a click
 * handler is declared. unbind nulls every field that bind set, so the activity keeps no view
 * references after teardown.
 */
package com.daldario.dealer.ui.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldario.dealer.R;

/**
 * The type bound lets one binder serve ReleaseCarActivity or any subclass, since every field it
 * writes is declared there with package or wider access.
 */
public class ReleaseCarActivity$$ViewBinder<T extends ReleaseCarActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Works through the layout ids one at a time: look up, cast, then add a listener where needed.
     * The descriptive string travels with each lookup so a failure names the field and, where
     * relevant, the handler method involved.
     */
    @Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails fast with an exception naming this field if the id is absent from
        // the source layout, so a layout missing a bound view stops binding here instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.car_cover_img, "field 'carCoverImg'");
        // castView converts the found View to the field's declared type (a Fresco drawee for the
        // cover); a mismatched widget type in the layout fails here with the same description.
        target.carCoverImg = finder.castView(view, R.id.car_cover_img, "field 'carCoverImg'");
        // The description names both the field and the handler because this view is bound and also
        // clickable; a lookup failure then points at both uses.
        view = (View) finder.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'ClickListener'");
        target.imgCamera = finder.castView(view, R.id.img_camera, "field 'imgCamera'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched and the main loop has re-armed it, so a quick double tap on the camera icon
        // opens one dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this binder forwards to the same ClickListener method, which
                // switches on the view id; p0 is the clicked view and is what that switch reads.
                target.ClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_camera_add, "field 'imgCameraAdd' and method 'ClickListener'");
        target.imgCameraAdd = finder.castView(view, R.id.img_camera_add, "field 'imgCameraAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        // These labels only display state set by the activity, so they get a field and no
        // listener.
        view = (View) finder.findRequiredView(source, R.id.txt_take_photo, "field 'txtTakePhoto'");
        target.txtTakePhoto = finder.castView(view, R.id.txt_take_photo, "field 'txtTakePhoto'");
        view = (View) finder.findRequiredView(source, R.id.txt_take_message, "field 'txtTakeMessage'");
        target.txtTakeMessage = finder.castView(view, R.id.txt_take_message, "field 'txtTakeMessage'");
        view = (View) finder.findRequiredView(source, R.id.txt_cover_position, "field 'txtCoverPosition'");
        target.txtCoverPosition = finder.castView(view, R.id.txt_cover_position, "field 'txtCoverPosition'");
        view = (View) finder.findRequiredView(source, R.id.release_car_type, "field 'releaseCarType'");
        target.releaseCarType = finder.castView(view, R.id.release_car_type, "field 'releaseCarType'");
        // The whole row layout is clickable rather than the text inside it, so a tap anywhere on
        // the row opens the brand/model/style picker.
        view = (View) finder.findRequiredView(source, R.id.release_layout_type, "field 'releaseLayoutType' and method 'ClickListener'");
        target.releaseLayoutType = finder.castView(view, R.id.release_layout_type, "field 'releaseLayoutType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.release_car_color, "field 'releaseCarColor'");
        target.releaseCarColor = finder.castView(view, R.id.release_car_color, "field 'releaseCarColor'");
        view = (View) finder.findRequiredView(source, R.id.release_layout_color, "field 'releaseLayoutColor' and method 'ClickListener'");
        target.releaseLayoutColor = finder.castView(view, R.id.release_layout_color, "field 'releaseLayoutColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.release_car_delivery, "field 'releaseCarDelivery'");
        target.releaseCarDelivery = finder.castView(view, R.id.release_car_delivery, "field 'releaseCarDelivery'");
        view = (View) finder.findRequiredView(source, R.id.release_layout_delivery, "field 'releaseLayoutDelivery' and method 'ClickListener'");
        target.releaseLayoutDelivery = finder.castView(view, R.id.release_layout_delivery, "field 'releaseLayoutDelivery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.release_car_licence_time, "field 'releaseCarLicenceTime'");
        target.releaseCarLicenceTime = finder.castView(view, R.id.release_car_licence_time, "field 'releaseCarLicenceTime'");
        view = (View) finder.findRequiredView(source, R.id.release_layout_licence_time, "field 'releaseLayoutLicenceTime' and method 'ClickListener'");
        target.releaseLayoutLicenceTime = finder.castView(view, R.id.release_layout_licence_time, "field 'releaseLayoutLicenceTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        // Mileage is an editable field; its row (next lookup) gets no listener because typing
        // happens in the field itself.
        view = (View) finder.findRequiredView(source, R.id.release_car_mileage, "field 'releaseCarMileage'");
        target.releaseCarMileage = finder.castView(view, R.id.release_car_mileage, "field 'releaseCarMileage'");
        view = (View) finder.findRequiredView(source, R.id.release_layout_mileage, "field 'releaseLayoutMileage'");
        target.releaseLayoutMileage = finder.castView(view, R.id.release_layout_mileage, "field 'releaseLayoutMileage'");
        view = (View) finder.findRequiredView(source, R.id.release_car_voice, "field 'releaseCarVoice'");
        target.releaseCarVoice = finder.castView(view, R.id.release_car_voice, "field 'releaseCarVoice'");
        view = (View) finder.findRequiredView(source, R.id.release_layout_voice, "field 'releaseLayoutVoice' and method 'ClickListener'");
        target.releaseLayoutVoice = finder.castView(view, R.id.release_layout_voice, "field 'releaseLayoutVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.release_car_price, "field 'releaseCarPrice'");
        target.releaseCarPrice = finder.castView(view, R.id.release_car_price, "field 'releaseCarPrice'");
        // Price row is bound without a listener, like the mileage row; only rows that open pickers
        // or dialogs are wired to ClickListener.
        view = (View) finder.findRequiredView(source, R.id.release_layout_price, "field 'releaseLayoutPrice'");
        target.releaseLayoutPrice = finder.castView(view, R.id.release_layout_price, "field 'releaseLayoutPrice'");
        view = (View) finder.findRequiredView(source, R.id.release_car_driving_license, "field 'releaseCarDrivingLicense'");
        target.releaseCarDrivingLicense = finder.castView(view, R.id.release_car_driving_license, "field 'releaseCarDrivingLicense'");
        view = (View) finder.findRequiredView(source, R.id.release_layout_driving_license, "field 'releaseLayoutDrivingLicense' and method 'ClickListener'");
        target.releaseLayoutDrivingLicense = finder.castView(view, R.id.release_layout_driving_license, "field 'releaseLayoutDrivingLicense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        // The remarks row is bound for layout access only and has no click handler here.
        view = (View) finder.findRequiredView(source, R.id.release_layout_remarks, "field 'releaseLayoutRemarks'");
        target.releaseLayoutRemarks = finder.castView(view, R.id.release_layout_remarks, "field 'releaseLayoutRemarks'");
        view = (View) finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'ClickListener'");
        target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        // The progress bar itself is clickable: tapping it goes through ClickListener, which
        // toggles voice playback.
        view = (View) finder.findRequiredView(source, R.id.vioce_progress, "field 'vioceProgress' and method 'ClickListener'");
        target.vioceProgress = finder.castView(view, R.id.vioce_progress, "field 'vioceProgress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        // The play/stop icon is only updated from code; taps reach playback through the progress
        // bar above, not through this image.
        view = (View) finder.findRequiredView(source, R.id.btn_vioce_stage, "field 'btnVioceStage'");
        target.btnVioceStage = finder.castView(view, R.id.btn_vioce_stage, "field 'btnVioceStage'");
        view = (View) finder.findRequiredView(source, R.id.txt_voice_time, "field 'txtVoiceTime'");
        target.txtVoiceTime = finder.castView(view, R.id.txt_voice_time, "field 'txtVoiceTime'");
        // These two layouts are shown alternately, one when a recording exists and one when none
        // does; the activity switches their visibility.
        view = (View) finder.findRequiredView(source, R.id.layout_voice_own, "field 'layoutVoiceOwn'");
        target.layoutVoiceOwn = finder.castView(view, R.id.layout_voice_own, "field 'layoutVoiceOwn'");
        view = (View) finder.findRequiredView(source, R.id.layout_voice_none, "field 'layoutVoiceNone'");
        target.layoutVoiceNone = finder.castView(view, R.id.layout_voice_none, "field 'layoutVoiceNone'");
        // The field name differs from the id here (layoutDesc vs release_layout_desc), so the id,
        // not the name, ties this lookup to the layout.
        view = (View) finder.findRequiredView(source, R.id.release_layout_desc, "field 'layoutDesc' and method 'ClickListener'");
        target.layoutDesc = finder.castView(view, R.id.release_layout_desc, "field 'layoutDesc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.release_car_desc, "field 'releaseCarDesc'");
        target.releaseCarDesc = finder.castView(view, R.id.release_car_desc, "field 'releaseCarDesc'");
        // The scroll container is bound so the activity can scroll it programmatically during
        // setup.
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    }
    /**
     * Clears the reference to every view that bind assigned so the activity holds no views once
     * unbound; listeners stay attached to the views themselves.
     */
    @Override
	public void unbind(T target) {
        target.carCoverImg = null;
        target.imgCamera = null;
        target.imgCameraAdd = null;
        target.txtTakePhoto = null;
        target.txtTakeMessage = null;
        target.txtCoverPosition = null;
        target.releaseCarType = null;
        target.releaseLayoutType = null;
        target.releaseCarColor = null;
        target.releaseLayoutColor = null;
        target.releaseCarDelivery = null;
        target.releaseLayoutDelivery = null;
        target.releaseCarLicenceTime = null;
        target.releaseLayoutLicenceTime = null;
        target.releaseCarMileage = null;
        target.releaseLayoutMileage = null;
        target.releaseCarVoice = null;
        target.releaseLayoutVoice = null;
        target.releaseCarPrice = null;
        target.releaseLayoutPrice = null;
        target.releaseCarDrivingLicense = null;
        target.releaseLayoutDrivingLicense = null;
        target.releaseLayoutRemarks = null;
        target.btnRelease = null;
        target.vioceProgress = null;
        target.btnVioceStage = null;
        target.txtVoiceTime = null;
        target.layoutVoiceOwn = null;
        target.layoutVoiceNone = null;
        target.layoutDesc = null;
        target.releaseCarDesc = null;
        target.scrollview = null;
    }
}
