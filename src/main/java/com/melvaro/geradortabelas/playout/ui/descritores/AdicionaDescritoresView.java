/*
 * Panel contract for adding descriptors: an IJPanel that receives its presenter.
 */
package com.melvaro.geradortabelas.playout.ui.descritores;

import com.melvaro.geradortabelas.ui.general.IJPanel;

public interface AdicionaDescritoresView extends IJPanel{

	public void setPresenter(AdicionaDescritoresPresenter presenter);
}
