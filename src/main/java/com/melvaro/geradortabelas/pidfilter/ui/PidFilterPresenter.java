/*
 * Presenter for the PID filter screen, holding only a MainPresenter reference.
 */
package com.melvaro.geradortabelas.pidfilter.ui;

import com.melvaro.geradortabelas.main.ui.MainPresenter;

public class PidFilterPresenter {

    // Referencia ao Presenter Principal
    private MainPresenter mainPresenter;

}
