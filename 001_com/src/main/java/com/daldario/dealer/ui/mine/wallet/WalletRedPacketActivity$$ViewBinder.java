/*
 * Connects WalletRedPacketActivity's annotated view fields to the views of its inflated layout,
 * and sends the list's item clicks to the activity. bind looks up each id with findRequiredView,
 * which fails if the view is missing, then castView checks the type before the field is assigned.
 * unbind nulls the same six fields so the activity no longer holds the views. bind has to run
 * after the layout is set, which the activity does in onCreate.
 */
package com.daldario.dealer.ui.mine.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldario.dealer.R;
import com.daldario.dealer.view.loadmore.LoadMoreListViewContainer;
import com.daldario.dealer.view.ptr.PtrCustomFrameLayout;

public class WalletRedPacketActivity$$ViewBinder<T extends WalletRedPacketActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list's layout id is list_frozen while the field is listRedPacket; the description
        // string only labels the error raised when the lookup or cast fails.
        view = finder.findRequiredView(source, R.id.list_frozen, "field 'listRedPacket' and method 'OnItemClickListener'");
        target.listRedPacket = finder.castView(view, R.id.list_frozen, "field 'listRedPacket'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position is passed on. Because onCreate adds a header view,
                        // position 0 is the header, and the activity ignores it.
                        target.OnItemClickListener(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
        target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    }

    @Override
    public void unbind(T target) {
        // The item click listener stays on the list; only the field references are cleared.
        target.listRedPacket = null;
        target.loadMoreListViewContainer = null;
        target.ptrFrameLayout = null;
        target.toolbar = null;
        target.btnBack = null;
        target.ivTitle = null;
    }
}
