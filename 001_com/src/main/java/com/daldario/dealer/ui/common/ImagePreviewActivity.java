/*
 * Shows a list of images full screen in a ViewPager, one page per image, starting at a given
 * index. onCreate reads the list, the resource flag and the start position from the intent and
 * sets up ImagePagerAdapter. It keeps a page-count indicator in step with the selected page. Each
 * page is a SimpleDraweeView built on demand and removed when the pager drops it, and tapping any
 * page finishes the activity.
 */
package com.daldario.dealer.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.FrescoUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右翻页浏览 "EXTRA_IMAGE_URLS" 中的图片（网络地址或本地路径；"EXTRA_IMAGE_TYPE" 为 true 时
 * 是图片资源 id 的文字），从 "EXTRA_IMAGE_URLS_POSITION" 那张开始，点击图片关闭。
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Never null after onCreate, because a missing extra becomes an empty list, which yields zero
     * pages.
     */
    private List<String> mUrls;
    private boolean mIsResource;
    private TextView tvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        mUrls = getIntent().getStringArrayListExtra("EXTRA_IMAGE_URLS");
        if (mUrls == null) {
            mUrls = new ArrayList<String>();
        }
        mIsResource = getIntent().getBooleanExtra("EXTRA_IMAGE_TYPE", false);
        int position = getIntent().getIntExtra("EXTRA_IMAGE_URLS_POSITION", 0);
        // An invalid start falls back to the first page. For example, position 5 with 3 images
        // opens image 1, and an empty list stays at 0.
        if (position < 0 || position >= mUrls.size()) {
            position = 0;
        }

        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        ViewPager vpImages = (ViewPager) findViewById(R.id.vp_images);
        vpImages.setAdapter(new ImagePagerAdapter());
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The jump is made without animation. The indicator is also set directly, because moving
        // to the page that is already current, such as 0, need not fire onPageSelected.
        vpImages.setCurrentItem(position, false);
        showIndicator(position);
    }

    /** Shows e.g. "2/5"; hidden when there is only one image. */
    private void showIndicator(int position) {
        // For example, index 1 of 5 images shows 2/5. A single image or an empty list hides the
        // indicator.
        if (mUrls.size() > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText((position + 1) + "/" + mUrls.size());
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the view itself, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own hierarchy with FIT_CENTER, so the whole image fits the screen
            // without cropping.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            // Page views are not recycled: every page gets a new view, and destroyItem removes it
            // from the container.
            SimpleDraweeView draweeView = new SimpleDraweeView(ImagePreviewActivity.this, hierarchy);
            String url = mUrls.get(position);
            if (mIsResource) {
                draweeView.setImageURI(Uri.parse("res:///" + url));
            } else {
                // Local files are shown from disk, anything else as a URL, at full size.
                FrescoUtils.setFullImageDrawee(draweeView, url);
            }
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view fills the pager, so a tap anywhere on the page closes the preview.
            container.addView(draweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return draweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
