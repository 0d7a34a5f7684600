/*
 * Declares an empty class with no fields or methods.
 */
package com.daldario.dealer.model;

public class CreditWriteModel {
}
