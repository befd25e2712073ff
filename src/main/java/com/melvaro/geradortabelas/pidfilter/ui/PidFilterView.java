/*
 * Declares the PID filter view and a nested contract for receiving its presenter.
 */
package com.melvaro.geradortabelas.pidfilter.ui;

public interface PidFilterView {

    public static interface ServiceView {

        public void setPresenter(PidFilterPresenter pidFilterPresenter);
    }
}
