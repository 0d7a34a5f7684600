/*
 * On every resume, reads the stored user model and fills in the badge, the level name and three
 * credit amounts, then colours the four level rows. The level maps to array index level − 1 in
 * both LEVEL_BADGES and LEVEL_ROWS. A level outside 1..4, including the 0 used when there is no
 * user model, hides the badge and marks no row. Amounts are formatted with thousands commas and
 * two decimals, followed by 元.
 */
package com.daldario.dealer.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.BigDecimalUtil;

/**
 * 信用等级: the signed-in user's credit level from the stored user info (level 1 白银, 2 黄金,
 * 3 钻石, 4 皇冠, with its badge and name) and the credit amounts that go with it, under the
 * list of the four levels with the user's own one marked.
 */
public class CreditLevelActivity extends BaseActivity {

    /**
     * The level rows, in level order (index 0 is level 1).
     */
    private static final int[] LEVEL_ROWS = {
            R.id.tv_level_1, R.id.tv_level_2, R.id.tv_level_3, R.id.tv_level_4
    };

    /**
     * One badge per level, in the same order as LEVEL_ROWS, so index = level − 1.
     */
    private static final int[] LEVEL_BADGES = {
            R.mipmap.user_grade_silver, R.mipmap.user_grade_gold,
            R.mipmap.user_grade_diamond, R.mipmap.user_grade_crown
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_level);
        setToolbarTitle("信用等级");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each visit, since other screens save fresh user info.
        showLevel(UserInfoManager.getInstance().getUserInfoModel());
    }

    /**
     * The views are looked up on each call because this runs on every resume.
     */
    private void showLevel(UserInfoModel userInfoModel) {
        ImageView ivBadge = (ImageView) findViewById(R.id.iv_level_badge);
        TextView tvLevelName = (TextView) findViewById(R.id.tv_level_name);
        TextView tvQuota = (TextView) findViewById(R.id.tv_quota);
        TextView tvSingleQuota = (TextView) findViewById(R.id.tv_single_quota);
        TextView tvAvailableQuota = (TextView) findViewById(R.id.tv_available_quota);

        // A missing model counts as level 0, which fails every range check below.
        int level = userInfoModel == null ? 0 : userInfoModel.getLevel();
        // For example, level 3 selects LEVEL_BADGES[2], the diamond badge. Level 0 or 5 hides the
        // badge instead.
        if (level >= 1 && level <= LEVEL_BADGES.length) {
            ivBadge.setVisibility(View.VISIBLE);
            ivBadge.setImageResource(LEVEL_BADGES[level - 1]);
        } else {
            ivBadge.setVisibility(View.GONE);
        }
        // Without a model, all four texts show 暂无 rather than an amount.
        if (userInfoModel == null) {
            tvLevelName.setText("暂无");
            tvQuota.setText("暂无");
            tvSingleQuota.setText("暂无");
            tvAvailableQuota.setText("暂无");
        } else {
            // Only the level name falls back to 暂无 when empty. The amounts are always formatted as
            // given.
            tvLevelName.setText(TextUtils.isEmpty(userInfoModel.getLevelName()) ? "暂无" : userInfoModel.getLevelName());
            tvQuota.setText(BigDecimalUtil.formatCommaAnd2Point(userInfoModel.getQuota()) + "元");
            tvSingleQuota.setText(BigDecimalUtil.formatCommaAnd2Point(userInfoModel.getSingleQuota()) + "元");
            tvAvailableQuota.setText(BigDecimalUtil.formatCommaAnd2Point(userInfoModel.getAvailableQuota()) + "元");
        }

        for (int i = 0; i < LEVEL_ROWS.length; i++) {
            TextView row = (TextView) findViewById(LEVEL_ROWS[i]);
            // For example, level 2 turns only the row at index 1 red. With level 0 every row stays
            // dark grey.
            boolean current = level == i + 1;
            row.setTextColor(getResources().getColor(current ? R.color.global_red : R.color.cube_mints_333333));
        }
    }
}
