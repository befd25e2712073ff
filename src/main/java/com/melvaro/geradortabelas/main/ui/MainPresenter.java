package com.melvaro.geradortabelas.main.ui;

import com.melvaro.geradortabelas.playout.ui.services.ServicePresenter;

import java.io.File;

/**
 * SKELETON (being written): the hub that creates the screens and joins them.
 */
public class MainPresenter {

    public MainPresenter() {
    }

    public void setView(MainView view) {
    }

    public void setJlbl_mainStatusMessage(String message) {
    }

    public void validService() {
    }

    public ServicePresenter getServicePresenter() {
        return null;
    }

    public String getHostMux() {
        return null;
    }

    public void setHostMux(String hostMux) {
    }

    public int serializeTables() {
        return -1;
    }

    public void serializerXML() {
    }

    public void deserializer() {
    }

    public void geraxmlegz() {
    }

    public void exportarArquivoModux() {
    }

    public void generateTables() {
    }

    public void setUpVersionSelected(boolean selected) {
    }

    public void httpConnectionProfileWizard() {
    }

    public void httpConnectionGetProfileWizard() {
    }

    public void getFile() {
    }

    public void sendFile(File file) {
    }
}
