package com.daldario.dealer.model;

/**
 * 质押车辆列表里的一辆车（新版质押列表）: the same car record as MortgageCarInfo, under the name the
 * new pledge list's classes use.
 */
public class PledgeCarListModel extends MortgageCarInfo {
}
