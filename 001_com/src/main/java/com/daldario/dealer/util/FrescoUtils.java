package com.daldario.dealer.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FrescoUtils {
    /**
     * 加载小图片
     *
     * @param uri
     * @return
     */
    public static SimpleDraweeView setDrawee(SimpleDraweeView draweeView, String uri) {
        if (!TextUtils.isEmpty(uri) && null!= draweeView) {
            File file = new File(uri);
            if (file.exists()) {
                Uri parse = Uri.parse("file://" + uri);
                draweeView.setImageURI(parse);
            } else {
                Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
                draweeView.setImageURI(imageUri);
            }
        }
        return draweeView;
    }

    /**
     * 加载全尺寸的图片
     *
     * @param draweeView
     * @param uri
     */
    public static void setFullImageDrawee(SimpleDraweeView draweeView, String uri) {
        if (!TextUtils.isEmpty(uri) && null != draweeView) {
            File file = new File(uri);
            if (file.exists()) {
                Uri parse = Uri.parse("file://" + uri);
                draweeView.setImageURI(parse);
            } else {
                // Unlike setDrawee, a non-file source is used exactly as given, without get700Url.
                Uri imageUri = Uri.parse(uri);
                draweeView.setImageURI(imageUri);
            }
        }
    }

    /**
     * 加载小图片
     *
     * @param uri
     * @param placeHolder
     * @return
     */
    public static SimpleDraweeView setDrawee(SimpleDraweeView draweeView, String uri, int placeHolder) {
        if (!TextUtils.isEmpty(uri) && null != draweeView) {
            File file = new File(uri);
            if (file.exists()) {
                Uri parse = Uri.parse("file://" + uri);
                GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                // The placeholder is set on the hierarchy before the URI, so it shows while the
                // image loads. It also stays set for later images on this view.
                hierarchy.setPlaceholderImage(placeHolder);
                draweeView.setImageURI(parse);
            } else {
                Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
                GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                hierarchy.setPlaceholderImage(placeHolder);
                draweeView.setImageURI(imageUri);
            }
        }
        return draweeView;
    }

    /**
     * 加载小图片
     *
     * @param draweeView 控件
     * @param drawable   图片资源id
     * @return
     */
    public static SimpleDraweeView setDrawee(SimpleDraweeView draweeView, int drawable) {
        Uri uri = Uri.parse("res:///" + drawable);
        draweeView.setImageURI(uri);
        return draweeView;
    }

    /**
     * 加载小图片
     *
     * @param draweeView
     * @param scaleType
     * @param uri
     * @return
     */
    public static SimpleDraweeView setScaleTypeDrawee(SimpleDraweeView draweeView, String uri, ScalingUtils.ScaleType scaleType) {
        if (!TextUtils.isEmpty(uri) && null != draweeView) {
            Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            // The scale type is stored on the hierarchy, so it also applies to later images set on
            // this view.
            hierarchy.setActualImageScaleType(scaleType);
            draweeView.setImageURI(imageUri);
        }
        return draweeView;
    }

    /**
     * 加载大图
     *
     * @param draweeView
     * @param hvgaUri
     * @param uri
     * @return
     */
    public static SimpleDraweeView setHVGADrawee(SimpleDraweeView draweeView, String hvgaUri, String uri) {
        // Both sources must be non-empty; otherwise nothing is loaded.
        if (!TextUtils.isEmpty(hvgaUri) && !TextUtils.isEmpty(uri) && null != draweeView) {
            Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(hvgaUri));
            Uri highestImageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
            // The low-res request from hvgaUri shows first and is replaced when the full request
            // arrives. Passing the old controller lets Fresco reuse it.
            DraweeController build = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(imageUri))
                    .setImageRequest(ImageRequest.fromUri(highestImageUri))
                    .setOldController(draweeView.getController())
                    .build();
            draweeView.setController(build);
        }
        return draweeView;
    }

    /**
     * 加载圆形小图片
     *
     * @param draweeView   控件
     * @param uri          路径
     * @param roundCorners 圆角度数
     * @return
     */
    public static SimpleDraweeView setCircleDrawee(SimpleDraweeView draweeView, String uri, float roundCorners) {
        if (!TextUtils.isEmpty(uri) && null != draweeView) {
            Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
            // Rounds each corner with radius roundCorners instead of cropping to a full circle.
            RoundingParams cornersRadius = RoundingParams.fromCornersRadius(roundCorners);
            draweeView.getHierarchy().setRoundingParams(cornersRadius);
            draweeView.setImageURI(imageUri);
        }
        return draweeView;
    }

    /**
     * 可以设置圆角度和ScaleType  的加载
     *
     * @param draweeView
     * @param uri
     * @param roundCorners
     * @param scaleType
     * @return
     */
    public static SimpleDraweeView setCircleScaleTypeDrawee(SimpleDraweeView draweeView, String uri, float roundCorners, ScalingUtils.ScaleType scaleType) {
        // Has no guard for an empty uri or a null view. It combines the scale type and corner
        // rounding of the two methods above.
        Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
        RoundingParams cornersRadius = RoundingParams.fromCornersRadius(roundCorners);
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        hierarchy.setActualImageScaleType(scaleType);
        draweeView.getHierarchy().setRoundingParams(cornersRadius);
        draweeView.setImageURI(imageUri);
        return draweeView;
    }

    /**
     * 设置 SimpleDraweeView 的图片大小。
     *
     * @param uri
     * @param width
     * @param height
     * @return
     */

    public static SimpleDraweeView setSizeDrawee(SimpleDraweeView draweeView, String uri, int width, int height) {
        Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
        // ResizeOptions makes the pipeline decode at about width x height, which saves memory on
        // large sources. It does not change the view's own layout size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        final DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(ctrl);
        return draweeView;
    }

    /**
     * 按图片方向自动旋转加载
     *
     * @param draweeView
     * @param uri
     * @return
     */
    public static SimpleDraweeView setRotateDrawee(SimpleDraweeView draweeView, String uri) {
        Uri imageUri = Uri.parse(ImageUrlUtil.get700Url(uri));
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setAutoRotateEnabled(true)
                .build();
        final DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(ctrl);
        return draweeView;

    }

}
