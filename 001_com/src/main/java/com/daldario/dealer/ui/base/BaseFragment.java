package com.daldario.dealer.ui.base;
public class BaseFragment extends android.support.v4.app.Fragment {
}
