/*
 * Lifecycle pair for presenters; the implementations shown clear their view reference in destroy.
 */
package com.daldario.dealer.presenter.base;

public interface BasePresent {

    void start();

    void destroy();
}
