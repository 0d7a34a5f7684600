/*
 * Defines integer codes for static data: user roles, data categories such as bank, displacement
 * and vehicle color, and credit and authentication states. Codes are unique only within a group.
 * For example, 4 is both COBBER_ROLE and CUST_CREDITED, and 6 is both VEHICLE_COLOR and
 * CUSTOMER_MANAGER_CREDITED.
 */
package com.daldario.dealer.constant;

public interface StaticDataType {


    /**
     * 普通消费者角色
     */
    int CUST_ROLE = 1;


    /**
     * 服务商角色
     */
    int CUSTOMER_MANAGER_ROLE = 3;

    /**
     * 车商角色
     */
    int COBBER_ROLE = 4;

    /**
     * 银行
     */
    int BANK = 2;

    /**
     * 排量
     */
    int DISPLACEMENT = 16;

    /**
     * 车辆颜色
     */
    int VEHICLE_COLOR = 6;


    /**
     * 消费者未授信
     */
    int CUST_NO_CREDIT = 5;

    /**
     * 消费者已授信
     */
    int CUST_CREDITED = 4;

    /**
     * 未认证
     */
    int UNAUTHENTICATED =10;

    /**
     * 服务商未授信
     */
    int CUSTOMER_MANAGER_NO_CREDIT = 7;

    /**
     * 服务商已授信
     */
    int CUSTOMER_MANAGER_CREDITED = 6;

    /**
     * 专业经理未授信
     */
    int PROFESSIONAL_MANAGERS_NO_CREDIT = 9;

    /**
     * 专业经理已授信
     */
    int PROFESSIONAL_MANAGERS_CREDITED = 8;

    /**
     * 未授信游客
     */
    int VISITOR = 11;



}
