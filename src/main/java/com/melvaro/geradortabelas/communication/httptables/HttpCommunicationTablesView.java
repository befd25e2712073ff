/*
 * Contract the presenter uses on its view: receive the presenter and show a status message.
 */
package com.melvaro.geradortabelas.communication.httptables;

import com.melvaro.geradortabelas.ui.general.IJPanel;

public interface HttpCommunicationTablesView extends IJPanel
{


    public void setPresenter(HttpCommunicationTablesPresenter presenter);
    public void setJlbl_statusEnvio(String message);
}
