/*
 * Menu screen with two rows, each opening the notice list for one notice category. It makes no
 * requests, so doResponse is empty.
 */
package com.daldario.dealer.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.ui.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class NoticeActivity extends BaseActivity{

    @Bind(R.id.img_action)
    SimpleDraweeView imgAction;
    @Bind(R.id.notice_action)
    RelativeLayout noticeAction;
    @Bind(R.id.img_system)
    SimpleDraweeView imgSystem;
    @Bind(R.id.notice_system)
    RelativeLayout noticeSystem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.activity_notice);
    }

    /**
     * Each row passes its own NOTICES_TYPE code: 33 for the action row and 34 for the system row.
     * NoticeListActivity maps these codes to the type parameter of its request, so a new row needs
     * a matching branch there.
     */
    @OnClick({R.id.notice_action, R.id.notice_system})
    public void ClickListener(View view){
        Bundle bundle;
        switch (view.getId()){
            case R.id.notice_action:
                bundle = new Bundle();
                bundle.putInt("NOTICES_TYPE",33);
                openActivity(NoticeListActivity.class, bundle);
                break;
            case R.id.notice_system:
                bundle = new Bundle();
                bundle.putInt("NOTICES_TYPE",34);
                openActivity(NoticeListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {

    }
}
