package com.daldario.dealer.service;

/**
 * Event type ids used both as server codes and cache keys; each value must stay unique.
 */
public interface EventType {
	int TYPE_NORMAL = 0;

	/**
	 * 静态车配置
	 */
	int TYPE_CAR_BRAND = 1;

	int TYPE_CAR_MODEL = 2;

	int TYPE_CAR_STYLE = 3;

	/**
	 * 功能表 (the screens the permissions name)
	 */
	int TYPE_AUTH_FUNCTION = 4;

	/**
	 * 银行列表
	 */
	int TYPE_BANK = 7;

	/**
	 * 违章等级
	 */
	int TYPE_BREAK_RULE = 11;

	/**
	 * 新的违章等级
	 */
    int TYPE_BREAK_RULE_NEW = 13;

	/**
	 * 静态配置
	 */
	int TYPE_PERMISSION_STATIC_CONFIG = 10;

	/**
	 * 地区
	 */
	int TYPE_REGION = 12;

	int TYPE_NOTIFICATION = 6;

	/**
	 * 风控通过
	 */
	int TYPE_CREDIT_PASS = 16;

	/**
	 * 用户登录成功
	 */
	int TYPE_AUTH_PASS = 15;

	/**
	 * [热修复]
	 */
	int TYPE_HOTFIX = 14000;

    /**
     * [广告]
     */
    int TYPE_AD = 14001;

    /**
     * [权限刷新]
     */
    int TYPE_PERMISSION = 14002;

	/**
	 * 列表数据刷新
	 */
	int TYPE_RECORD_REFRESH = 15000;

	/**
	 * 红包
	 */
	int TYPE_REDPACKET_REC = 14;
}
