package com.daldario.dealer.model;

/**
 * 定金冻结录入 Model
 */

public class FrozenEntryModel {
}
