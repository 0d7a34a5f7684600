/*
 * Shows one page of a three-step guide: newInstance stores the page index in the arguments,
 * onCreate reads it back, and once the activity exists the matching image is loaded into the bound
 * ImageView with Picasso. Only the last page reacts to taps, opening MainActivity and finishing
 * the host. The fragment sends no requests, so its response callback does nothing.
 */
package com.daldario.dealer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.base.BaseFragment;
import com.squareup.picasso.Picasso;

public class GuideFragment extends BaseFragment {

    @Bind(R.id.guide_image)
    ImageView guideImage;
    @Bind(R.id.guide_content)
    RelativeLayout guideContent;
    private static final String INTENT_FLAG = "guideFlag";
    private int mPageFlag;

    /**
     * The index is kept in the arguments bundle rather than only in a field, so it survives the
     * system recreating the fragment.
     */
    public static GuideFragment newInstance(int currentPage) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_FLAG, currentPage);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is missing, which selects the first page's image.
        mPageFlag = getArguments().getInt(INTENT_FLAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indices other than 0, 1 and 2 leave the image empty and without a click handler.
        switch (mPageFlag) {
            case 0:
                Picasso.with(getMyActivity()).load(R.mipmap.ic_guide_1).into(guideImage);
                break;
            case 1:
                Picasso.with(getMyActivity()).load(R.mipmap.ic_guide_2).into(guideImage);
                break;
            case 2:
                Picasso.with(getMyActivity()).load(R.mipmap.ic_guide_3).into(guideImage);
                guideImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(MainActivity.class);
                        // Finishing the host after opening MainActivity means Back from the main
                        // screen does not return to the guide.
                        getMyActivity().finish();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Left empty because this fragment never sends a request.
     */
    @Override
    public void doResponse(int action, HttpObject httpObject) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment does not hold the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }
}
