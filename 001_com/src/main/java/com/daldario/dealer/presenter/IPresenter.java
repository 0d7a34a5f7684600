package com.daldario.dealer.presenter;

/**
 * @describe MVP之P层顶级接口，所有P层必须继承本接口
 */
public interface IPresenter {
    /**
     * activity被回收-销毁UI视图-解除绑定
     */
    void unbindUIView();
}
