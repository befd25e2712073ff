/*
 * Drives the service form of the playout UI. It keeps the service list in a ServiceTreeModel and
 * the streams of the selected service in a StreamTableModel, copies fields between the selected
 * Service and the ServiceView widgets, and checks the numbers, PCRs, PIDs and component tags the
 * user enters. setView must come first, since it binds both models to the view. After that,
 * updateInterface fills the form from the selected service and setService writes it back. Service
 * numbers are packed by calcServiceNumber2 from the network ID, a type code and a running count
 * per type, and validService recomputes all of them from list order after adds, edits and
 * removals. Per-type counters and other values shared with other screens live in static fields of
 * StreamParam.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.playout.broadcaster.parameters.ServiceType;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamModel;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamPresenter;
import com.melvaro.geradortabelas.tmcc.parameters.HierarchicalLayer;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Represents a Service presenter.
 */
public class ServicePresenter {

    /**
     * Set only by the MainPresenter constructor; updateMessage, and so setService, write the
     * status line through it.
     */
    private MainPresenter mainPresenter;
    /**
     * Service whose fields the form shows; updateInterface, updateVersion and addStream do nothing
     * while it is null.
     */
    private Service selectedService = null;
    private ServiceView view;
    /**
     * List given to the list constructor, kept so cancel can put it back into the tree model; the
     * XStream alias names it Service_List when the presenter is serialized.
     */
    @XStreamAlias("Service_List")
    private List<Service> originalServiceList;
    /**
     * Stays null with the other constructors until initialize creates it during setView.
     */
    private ServiceTreeModel treeModel;
    /**
     * setSelectedService replaces it with whatever model the view's stream table holds, so later
     * stream edits go to that model.
     */
    private StreamTableModel streamTableModel = new StreamTableModel();
    /**
     * Written by setPartialReception, but getPartialReception reads the type combo instead, so the
     * combo is what counts.
     */
    private boolean partialReception = false;
    /**
     * Static and package-visible, so every ServicePresenter shares it; true once the tree holds
     * services, false when deleteService empties the tree.
     */
    static boolean flag = false;
    /**
     * Counts services appended to a non-empty list by addService; value - 1 is passed to
     * StreamParam.setNumber.
     */
    private int value = 0;
    /**
     * PID that applyPID found twice, read through getTemp.
     */
    private int temp = 0;
    /**
     * Clashing service number from validIDNumber, 0 after a passing check.
     */
    private int temp2 = 0;
    /**
     * Clashing PCR from validPCRNumber, 0 after a passing check.
     */
    private int temp3 = 0;
    /**
     * Component tag that applyComponentTAG found twice, read through getTempCT.
     */
    private int tempCT = 0;
    private int pidPCR = 1;
    private int TVCount = 0;
    /**
     * validService sets these when it meets a Data or another service; addService clears both
     * before it returns.
     */
    private boolean isPartial = false;
    private boolean isTV = false;

    /**
     * Builds the tree model from servicelist and remembers the list for cancel.
     */
    public ServicePresenter(List<Service> servicelist) {
        this.originalServiceList = servicelist;
        treeModel = new ServiceTreeModel();
        treeModel.setServiceList(servicelist);
    }

    /**
     * Leaves every field at its default; the tree model is created later by initialize when
     * setView runs.
     */
    public ServicePresenter() {
    }

    /**
     * Only constructor that sets mainPresenter; with it cancel has no stored list to restore.
     */
    public ServicePresenter(MainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    /**
     * Needs setView first. It does not refresh the form; updateInterface does that.
     */
    public void setSelectedService(Service service) {
        selectedService = service;
        streamTableModel = (StreamTableModel) view.getJtb_Stream().getModel();
    }

    /**
     * Selects Data in the type combo for partial reception and TV otherwise.
     */
    public void setPartialReception(boolean partial) {
        partialReception = partial;
        if (partialReception) {
            view.getJcb_serviceType().setSelectedItem(ServiceType.Data);
        } else {
            view.getJcb_serviceType().setSelectedItem(ServiceType.TV);
        }
    }

    /**
     * True only when Data is selected in the combo; setService stores partial reception from this.
     */
    public boolean getPartialReception() {
        ServiceType serviceType = (ServiceType) view.getJcb_serviceType().getSelectedItem();
        if (serviceType == ServiceType.Data) {
            return true;
        }
        return false;
    }

    public Service getSelectedService() {
        return selectedService;
    }

    /**
     * Must run before any method that touches the tree or the stream table, because initialize
     * creates the tree model when the presenter has none yet and binds both models to the view.
     */
    public void setView(ServiceView view) {
        this.view = view;
        // The view gets its presenter before initialize binds the models to it.
        this.view.setPresenter(this);
        initialize();
    }

    /**
     * Binds model to the view's tree without replacing treeModel, so addService and validService
     * keep working on the presenter's own model.
     */
    public void setModel(ServiceTreeModel model) {
        view.setTreeModel(model);
    }

    public JPanel getPanel() {
        return view.getPanel();
    }

    /**
     * Creates a tree model only when none exists, so a list from the constructor or setServices is
     * kept; cancel calls it again to rebind both models.
     */
    private void initialize() {
        if (treeModel == null) {
            treeModel = new ServiceTreeModel();
        }
        view.setTreeModel(treeModel);
        view.getJtb_Stream().setModel(streamTableModel);

    }

    /**
     * Copies every field of the selected service into the form and points the stream table at its
     * streams; with no selection the form is left as it is.
     */
    public void updateInterface() {
        if (selectedService != null) {
            view.getJtxt_serviceNumber().setText(String.valueOf(selectedService.getServiceNumber()));
            view.getJtxt_serviceName().setText(selectedService.getServiceName());
            view.getJtxt_servicePID().setText(String.valueOf(selectedService.getPMT_PID()));
            view.getJtxt_pcr().setText(String.valueOf(selectedService.getPCR()));
            view.getJcb_Layer().setSelectedItem(selectedService.getHierarchicalLayer());
            view.getJcb_serviceType().setSelectedItem(selectedService.getServiceType());
            view.getJckb_H_EIT().setSelected(selectedService.isH_EIT_flag());
            view.getJckb_L_EIT().setSelected(selectedService.isL_EIT_flag());
            view.getJckb_M_EIT().setSelected(selectedService.isM_EIT_flag());
            view.getJckb_present_following_flag().setSelected(selectedService.isHasEIT_PF());
            view.getJckb_EIT_schedule().setSelected(selectedService.isHasEIT_Schedule());
            streamTableModel.setStreamList(selectedService.getStreamList());
            // A stored version of 0 is shown as 1, while updateVersion shows the stored value as
            // it is.
            int version = selectedService.getVersion();
            if (version == 0) {
                view.getJspn_version().setValue(1);
            } else {
                view.getJspn_version().setValue(version);
            }
            // CHECKS IF SERVICE LIST IS NOT EMPTY ON TREE MODEL
            if (treeModel.getTreeModelServiceList().size() != 0) {
                flag = true;
            }
        }
    }

    /**
     * Shows the selected service's version, which an automatic build raises.
     */
    public void updateVersion() {
        if (selectedService != null) {
            view.getJspn_version().setValue(selectedService.getVersion());
        }
    }

    private void clearTable() {
    }

    /**
     * Empties the number, name and PMT PID text and selects the first layer and type; the PCR
     * field, version spinner and EIT checkboxes keep their values.
     */
    private void cleanFields() {
        view.getJtxt_serviceNumber().setText("");
        view.getJtxt_serviceName().setText("");
        view.getJtxt_servicePID().setText("");
        view.getJcb_Layer().setSelectedIndex(0);
        view.getJcb_serviceType().setSelectedIndex(0);
        clearTable();
    }

    public void updateStreams() {
    }

    /**
     * Sets the number of available TV programs
     *
     * @param count
     */
    public void setTVCount(int count) {
        TVCount = count;
    }

    /**
     * Appends one service after renumbering the list. Nothing is added when the TV or partial
     * counts from StreamParam exceed 7 or the list already has 12 entries; both limit messages can
     * show in one call. An empty list gets a partial-reception service, later ones reuse the last
     * service's PMT PID and PCR plus one.
     */
    public void addService() {
        String serviceName = "Service ";
        // Taken before validService, which only renumbers services, so the size is still valid
        // afterwards.
        int size = treeModel.getTreeModelServiceList().size();
        int serviceNumber = 0;
        //Recalculate the service numbers of the current list
        validService();
        //Business logic: max 8 TV programs
        if (StreamParam.getTVNumber() > 7) {
            JOptionPane.showMessageDialog(null, "The number of TV Services (8 services) has been exceeded!");
        }
        //Business logic: max 8 partial reception programs
        if (StreamParam.getPartialNumber() > 7) {
            JOptionPane.showMessageDialog(null, "The number of Partial Reception Services (8 services) has been exceeded!");
        }
        if (StreamParam.getTVNumber() <= 7 && StreamParam.getPartialNumber() <= 7) {
            // Max 12 services
            if (size < 12) {
                // E.g. a last service with PMT PID 1000 and PCR 1 gives a new service with PMT PID
                // 1001 and PCR 2.
                if (size > 0) {
                    //Get last added service
                    Service lastService = treeModel.getTreeModelServiceList().get(size - 1);
                    //Get PMT PID
                    int lastPMT = lastService.getPMT_PID();
                    //Get last PCR index
                    int lastPCR = lastService.getPCR();
                    value++;
                    //TV serviceNumber: network ID, type 0, TV service count
                    if (StreamParam.countPartial >= 0) {
                        serviceNumber = calcServiceNumber2(StreamParam.getNID(), 0, StreamParam.countTV);
                        StreamParam.setNumber(value - 1);
                        treeModel.addService(new Service(serviceName + (StreamParam.countTV + 1 + StreamParam.getSV_REMOVE()),
                                serviceNumber, lastPMT + 1, (lastPCR + 1)));

                        isPartial = false;
                        isTV = false;
                    }
                    // Checked after the TV branch, so when both counters are 0 a second,
                    // partial-reception service numbered with type 3 is added in the same call.
                    if (StreamParam.countPartial == 0 && StreamParam.countTV == 0) {
                        serviceNumber = calcServiceNumber2(StreamParam.getNID(), 3, StreamParam.countPartial);
                        StreamParam.setNumber(value - 1);
                        Service servico = new Service(serviceName + value, serviceNumber, lastPMT + 1, (lastPCR + 1));
                        servico.setIsPartitialReception(true);
                        treeModel.addService(servico);

                        isPartial = false;
                        isTV = false;
                    }
                } else {
                    // First service: a count of 24 sets bits 3 and 4, the same bits type 3 sets,
                    // so the result equals calcServiceNumber2(NID, 3, 0); with NID 1 that is 32 |
                    // 24 = 56. PMT PID 1000 and PCR 1 are the base that later services count up
                    // from.
                    serviceNumber = calcServiceNumber2(StreamParam.getNID(), 3, 24);
                    Service servico = new Service(serviceName + 0, serviceNumber, 1000, 1);
                    servico.setIsPartitialReception(true);
                    treeModel.addService(servico);
                    isTV = false;
                    isPartial = false;
                }
            } else {
                JOptionPane.showMessageDialog(null, "Limit number of services (12 services) has been exceeded!");
            }
        }
        //Marks that the tree model holds services
        flag = true;
        isTV = false;
        isPartial = false;
    }

    /**
     * Method that defines the serviceNumber codification and recalc the values
     * on the list
     */
    public void validService() {
        // The counters are static on StreamParam and reset here, so after the loop they hold the
        // number of Data services and of other services, which addService then reads.
        StreamParam.countPartial = 0;
        StreamParam.countTV = 0;
        if (treeModel != null) {// Update the number of the services after the removal
            // Numbers follow list order within each type: with NID 1 and list [Data, TV, Data] the
            // results are 56, 32 and 57.
            for (int i = 0; i < treeModel.getTreeModelServiceList().size(); i++) {
                Service srv = treeModel.getTreeModelServiceList().get(i);
                if (srv.getServiceTypeValue() == ServiceType.Data.value) { //Service type of partial reception is 192(C0) so logic returns serviceNumber(hexadecimal code)
                    int serviceNumber = calcServiceNumber2(StreamParam.getNID(), 3, StreamParam.countPartial);
                    srv.setServiceNumber(serviceNumber);
                    StreamParam.countPartial++;
                    isPartial = true;
                } else {
                    int serviceNumber = calcServiceNumber2(StreamParam.getNID(), 0, StreamParam.countTV);
                    srv.setServiceNumber(serviceNumber);
                    StreamParam.countTV++;
                    isTV = true;
                }
            }
        }
    }

    /**
     * This method verifies the new service number in real-time
     *
     * @param serviceNumber
     * @param serviceType
     * @return
     */
    public int getNewServiceNumber(int serviceNumber, Object serviceType) {
        // Predicts the number validService would give the service now numbered serviceNumber if
        // its type became serviceType: it finds that service's position, counts Data and other
        // services before it, and packs the matching count. E.g. list [Data, TV, TV] with the last
        // one switched to Data gives calcServiceNumber2(NID, 3, 1). Returns -1 when no service has
        // serviceNumber or the type is neither Data nor TV.
        int countPartial = 0;
        int countTV = 0;
        int posicao = -1;
        // Takes the first match, so when two services share the number the earlier position is
        // used.
        for (int i = 0; i < treeModel.getTreeModelServiceList().size(); i++) {
            Service srv = treeModel.getTreeModelServiceList().get(i);
            if (srv.getServiceNumber() == serviceNumber) {
                posicao = i;
                break;
            }
        }
        for (int i = 0; i < treeModel.getTreeModelServiceList().size(); i++) {
            Service srv = treeModel.getTreeModelServiceList().get(i);
            if (i == posicao) {
                if (serviceType.equals(ServiceType.Data)) {
                    return calcServiceNumber2(StreamParam.getNID(), 3, countPartial);
                } else if (serviceType.equals(ServiceType.TV)) {
                    return calcServiceNumber2(StreamParam.getNID(), 0, countTV);
                }
            }
            if (srv.getServiceTypeValue() == ServiceType.Data.value) {
                countPartial++;
            } else {
                countTV++;
            }
        }
        return -1;
    }

    /**
     * Verifies the service Number changes
     *
     * @param valor [new number from the ID field, 0 when it is unchanged]
     * @param valor2 [stored number]
     * @param row [list position + 1 of the service being edited, which is skipped]
     * @return
     */
    public boolean validIDNumber(int valor, int valor2, int row) {
        //Original value is equal to the new one. Loop doesn't started
        if (valor == valor2) {
            // An unchanged number passes without scanning the list.
            temp2 = 0;
            return true;
        } else {
            //New value is different of the original one      

            if (valor != 0) {
                // Any other service already using valor is a clash: e.g. editing row 2 to 34 while
                // list position 0 holds 34 fails and leaves 34 in temp2 for getTemp2.
                for (int j = 0; j < treeModel.getTreeModelServiceList().size(); j++) {
                    if (j != row - 1) {
                        Service srv3 = treeModel.getTreeModelServiceList().get(j);

                        if (srv3.getServiceNumber() == valor) {
                            temp2 = srv3.getServiceNumber();
                            return false;
                        }
                    }
                }
                // A passing check sets StreamParam.changeID.
                StreamParam.changeID = true;
                temp2 = 0;
                return true;
            } else {
                if (valor == 0) {
                    // A valor of 0 means no new number was typed, so every pair of stored numbers
                    // is checked instead; the outer index starts at 0 and the inner at 1, which
                    // compares every distinct pair, some twice, and lets a one-service list pass.
                    for (int j = 0; j < treeModel
                            .getTreeModelServiceList().size(); j++) {
                        for (int i = 1; i < treeModel
                                .getTreeModelServiceList().size(); i++) {
                            if (!(i - j == 0)) {
                                Service srv = treeModel.getTreeModelServiceList().get(i);
                                Service srv2 = treeModel.getTreeModelServiceList().get(j);

                                if (srv.getServiceNumber()
                                        == srv2.getServiceNumber()) {
                                    temp2 = srv.getServiceNumber();
                                    return false;
                                }
                            }
                        }
                    }
                }
                StreamParam.changeID = true;
                //sets temporary value with 0
                temp2 = 0;
                return true;
            }
        }
    }

    /**
     * Verify the PCR change
     *
     * @param valor3 [new PCR from the PCR field]
     * @param valor4 [stored PCR]
     * @param row [list position + 1 of the service being edited, which is skipped]
     * @return
     */
    public boolean validPCRNumber(int valor3, int valor4, int row) {
        // Unlike validIDNumber there is no early comparison with valor4; an unchanged PCR passes
        // because row - 1, the edited service, is skipped.
        if (valor3 != 0) {
            for (int j = 0; j < treeModel.getTreeModelServiceList().size(); j++) {
                if (j != row - 1) {
                    Service srv3 = treeModel.getTreeModelServiceList().get(j);

                    // temp3 follows the last PCR looked at, so after a clash it holds valor3 and
                    // after a pass it is reset to 0.
                    temp3 = srv3.getPCR();
                    if (srv3.getPCR() == valor3) {
                        return false;
                    }
                }
            }
            StreamParam.changeID = true;
            temp3 = 0;
            return true;
        } else {
            if (valor3 == 0) {
                // A PCR of 0 checks every pair of stored PCRs, as validIDNumber does for service
                // numbers.
                for (int j = 0; j < treeModel.getTreeModelServiceList().size(); j++) {
                    for (int i = 1; i < treeModel.getTreeModelServiceList().size(); i++) {
                        if (!(i - j == 0)) {
                            Service srv = treeModel
                                    .getTreeModelServiceList().get(i);
                            Service srv2 = treeModel
                                    .getTreeModelServiceList().get(j);

                            if (srv.getPCR() == srv2.getPCR()) {
                                temp3 = srv.getPCR();
                                return false;
                            }
                        }
                    }
                }
            }
            StreamParam.changeID = true;
            temp3 = 0;
            return true;
        }
    }

    /**
     * Calculates the new service number
     *
     * @param networkID
     * @param type
     * @param number
     * @return
     */
    public int calcServiceNumber2(int networkID, int type, int number) {
        // Puts the low 11 bits of networkID above bit 5, type from bit 3 and number in the low
        // bits: NID 1, type 3, number 2 gives 32 | 24 | 2 = 58. Counts 0 to 7 fit in the low three
        // bits; larger ones overlap the type bits.
        int valor = 0;
        //AND operation [Hex]000007FF and network ID
        valor = (networkID & 0x07ff) << 5;
        //OR operation [Hex] 00 and Type
        valor |= (type) << 3;
        //OR operation [Hex]0 and number
        valor |= number;
        return valor;
    }

    /**
     * Clears the stream table, passing its current row count as the number of streams to delete.
     */
    public void removeChange() {
        streamTableModel.getRowCount();
        streamTableModel.deleteAllStreams(streamTableModel.getRowCount());
    }

    /**
     * selected is a tree node: a Service leaves the tree and empties the stream table, a
     * StreamModel leaves the table. Afterwards the form is emptied and the remaining services
     * renumbered, e.g. removing the first of two TV services with NID 1 moves the other from 33 to
     * 32.
     */
    public void deleteService(Object selected) {

        if (selected instanceof Service) {
            treeModel.removeService(selected);
            streamTableModel.deleteAllStreams(streamTableModel.getRowCount());

        } else if (selected instanceof StreamModel) {
            streamTableModel.removeStream((StreamModel) selected);
            treeModel.fireTreeStructureChanged();
        }

        // CHECKS IF THE SERVICE LIST IS EMPTY ON TREE MODEL
        if (treeModel.getTreeModelServiceList().size() == 0) {
            flag = false;
        }

        //Clean service fields
        cleanFields();
        //Validate service on the tree
        validService();
    }

    /**
     * Needs the MainPresenter constructor, the only place mainPresenter is set.
     */
    public void updateMessage(String string) {
        mainPresenter.setJlbl_mainStatusMessage(string);
    }

    public List<Service> getServices() {
        return treeModel.getTreeModelServiceList();
    }

    /**
     * A null list throws; any other list replaces the tree's list and refreshes the form.
     */
    public void setServices(List<Service> services) throws Exception {
        if (services != null) {
            treeModel.setServiceList(services);
            // No service of the replaced list stays selected: the form and the tree show the first
            // service of the new list, or the form is cleared when it has none.
            selectedService = services.isEmpty() ? null : services.get(0);
            if (selectedService == null) {
                cleanFields();
                streamTableModel.setStreamList(new ArrayList<StreamModel>());
            } else {
                // Row 0 is the "Services" root
                view.getJtr_servicesTree().setSelectionRow(1);
            }
            // With an empty list selectedService is null here, so this leaves the cleared form as
            // it is.
            updateInterface();
        } else {
            throw new Exception("Impossivel adicionar list null");
        }
    }

    /**
     * Restores the list from the list constructor, or null with the others, and rebinds the
     * models; selectedService and the form are not changed.
     */
    public void cancel() {
        treeModel.setServiceList(originalServiceList);
        initialize();
    }

    //Adds default stream
    public void addStream() {
        // Starting counts for count; ints are passed by value, so the tallies reach the table
        // model through setTag and these stay 0.
        int contAudio = 0;
        int contVideo = 0;
        int contCaption = 0;
        int contAit = 0;
        int contDsm = 0;
        boolean partitialRcp = false;
        // Needs a selected service in a non-empty list; tag counts come first, then the PID check,
        // then the new row and the table and tree refresh.
        if (!treeModel.getTreeModelServiceList().isEmpty() && (selectedService != null)) {
            partitialRcp = selectedService.isIsPartitialReception();
            this.count(contAudio, contVideo, contCaption, contAit, contDsm, partitialRcp);
            PID();
            streamTableModel.addStream(null);
            streamTableModel.fireTableDataChanged();
            view.getTreeModel().fireTreeStructureChanged();

        }
    }

    /**
     * Counts the streams by type and passes the counts to the stream table model
     *
     * @param contaudio
     * @param contvideo
     * @param contcaption
     * @param contait
     * @param contdsm
     * @param partitial
     */
    public void count(int contaudio, int contvideo, int contcaption, int contait, int contdsm, boolean partitial) {
        // Tallies rows by the exact text in column 2, so a value written any other way, e.g. with
        // a leading zero, is not counted.
        for (int i = 0; i < streamTableModel.getRowCount(); i++) {

            if (streamTableModel.getValueAt(i, 2).toString().compareTo("17") == 0) {
                contaudio++;
            }
            if (streamTableModel.getValueAt(i, 2).toString().compareTo("27") == 0) {
                contvideo++;
            }
            if (streamTableModel.getValueAt(i, 2).toString().compareTo("6") == 0) {
                contcaption++;
            }
            if (streamTableModel.getValueAt(i, 2).toString().compareTo("11") == 0) {
                contait++;
            }
            if (streamTableModel.getValueAt(i, 2).toString().compareTo("5") == 0) {
                contdsm++;
            }
        }
        streamTableModel.setTag(contaudio, contvideo, contcaption, contait, contdsm, partitial);
        streamTableModel.setPartitial(partitial);
    }

    /**
     * Marks the PID from StreamParam.getPID valid, then invalid at the first row whose column 1
     * shows the same decimal text, e.g. 256 against a row showing "256"; the table model and
     * StreamParam get the same result.
     */
    public void PID() {
        String temp = null;
        temp = Integer.toString(StreamParam.getPID());
        streamTableModel.isValidPID(true);
        StreamParam.setPidOK(true);
        for (int i = 0; i < streamTableModel.getRowCount(); i++) {
            if (streamTableModel.getValueAt(i, 1).toString().compareTo(temp) == 0) {
                streamTableModel.isValidPID(false);
                StreamParam.setPidOK(false);
                break;
            }

        }

    }

    /**
     * Fails at the first two rows with equal column 1 text and keeps that PID in temp for getTemp;
     * empty and one-row tables pass. The text must parse as an int or parseInt throws
     * NumberFormatException.
     */
    public boolean applyPID() {
        int size = 0;
        size = streamTableModel.getRowCount();
        for (int j = 0; j < size; j++) {
            for (int i = 1; i < size; i++) {
                if (!(i - j == 0)) {
                    if (streamTableModel.getValueAt(j, 1).toString().compareTo(streamTableModel.getValueAt(i, 1).toString()) == 0) {
                        temp = Integer.parseInt(streamTableModel.getValueAt(j, 1).toString());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same pairwise check as applyPID, on column 3, keeping the repeated tag in tempCT.
     */
    public boolean applyComponentTAG() {
        int size = 0;
        size = streamTableModel.getRowCount();
        for (int j = 0; j < size; j++) {
            for (int i = 1; i < size; i++) {
                if (!(i - j == 0)) {
                    if (streamTableModel.getValueAt(j, 3).toString().compareTo(streamTableModel.getValueAt(i, 3).toString()) == 0) {
                        tempCT = Integer.parseInt(streamTableModel.getValueAt(j, 3).toString());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Works only on a non-empty table: isDsm becomes true when any row's column 2 is "11" and
     * false otherwise, and since ait stays false here isAIT is set false whenever the table has
     * rows. An empty table leaves StreamParam as it is.
     */
    public void validateDescriptor(boolean partitial) {
        boolean testCC = false;
        boolean dsmCC = false;
        boolean ait = false;
        if (streamTableModel.getRowCount() != 0) {
            for (int i = 0; i < streamTableModel.getRowCount(); i++) {
                if (streamTableModel.getValueAt(i, 2).toString().compareTo("6") == 0) {
                    testCC = true;
                }
                if (streamTableModel.getValueAt(i, 2).toString().compareTo("11") == 0) {
                    StreamParam.setIsDsm(true);
                    dsmCC = true;
                }
            }
            if (dsmCC == false) {
                StreamParam.setIsDsm(false);
            }
            if (ait == false) {
                StreamParam.setIsAIT(false);
            }
        }
    }

    /**
     * Set by applyPID on a clash and not reset when a later check passes.
     */
    public int getTemp() {
        return temp;
    }

    public int getTemp2() {
        return temp2;
    }

    public void setTemp2(int valor) {
        this.temp2 = valor;
    }

    /**
     * Set by applyComponentTAG on a clash and not reset when a later check passes.
     */
    public int getTempCT() {
        return tempCT;
    }

    /**
     * A pos of -1 means no row; only a message shows and nothing is removed.
     */
    public void deleteStream(int pos) {
        if (pos == -1) {
            JOptionPane.showMessageDialog(null, "Please select the stream to remove!", "Remove Stream", JOptionPane.INFORMATION_MESSAGE);
        } else {
            streamTableModel.removeStream(pos);
            treeModel.fireTreeStructureChanged();
        }
    }

    /**
     * num holds the selected rows in ascending order, as JTable.getSelectedRows gives them; each
     * removal moves the later rows up by one.
     */
    public void deleteAllStream(int[] num) {
        // E.g. num [1, 3] removes row 1, then row 3 - 1 = 2, which held the original row 3.
        for (int i = 0; i < num.length; i++) {
            streamTableModel.removeStream(num[i] - i);
        }
        treeModel.fireTreeStructureChanged();

    }

    /**
     * Removes every row whose column 2 is "11", then refreshes the tree once.
     */
    public void deleteAIT() {
        int size = 0;
        size = streamTableModel.getRowCount();
        // Walk backwards so removing a row does not shift the rows still to check
        for (int i = size - 1; i >= 0; i--) {
            if (streamTableModel.getValueAt(i, 2).toString().compareTo("11") == 0) {
                streamTableModel.removeStream(i);
            }
        }
        treeModel.fireTreeStructureChanged();
    }

    /**
     * Writes the form into the selected service only when name, PCR and PMT PID are filled; an
     * empty service number keeps the stored one. Non-numeric text in those fields makes parseInt
     * throw.
     */
    public void setService() {
        if (validateFields()) {
            getSelectedService().setServiceName(view.getJtxt_serviceName().getText());
            if (view.getJtxt_serviceNumber().getText().compareTo("") != 0) {
                getSelectedService().setServiceNumber(Integer.parseInt(view.getJtxt_serviceNumber().getText()));
            }
            getSelectedService().setLayer((HierarchicalLayer) view.getJcb_Layer().getSelectedItem());
            getSelectedService().setPCR(Integer.parseInt(view.getJtxt_pcr().getText()));
            getSelectedService().setServiceType((ServiceType) view.getJcb_serviceType().getSelectedItem());
            // The spinner value must be an Integer for this cast.
            getSelectedService().setVersion((Integer) view.getJspn_version().getValue());
            // Partial reception follows the type combo: true only for Data.
            getSelectedService().setIsPartitialReception(getPartialReception());
            getSelectedService().setPMT_PID(Integer.parseInt(view.getJtxt_servicePID().getText()));
            getSelectedService().setH_EIT_flag(view.getJckb_H_EIT().isSelected());
            getSelectedService().setL_EIT_flag(view.getJckb_L_EIT().isSelected());
            getSelectedService().setM_EIT_flag(view.getJckb_M_EIT().isSelected());
            getSelectedService().setHasEIT_PF(view.getJckb_present_following_flag().isSelected());
            getSelectedService().setHasEIT_Schedule(view.getJckb_EIT_schedule().isSelected());
            treeUpdate();
            updateMessage("Parameters accepted.");
            // Runs after the fields are stored and recomputes every service number from list order
            // and type, so the number just taken from the field is replaced.
            validService();
        } else {
            updateMessage("Invalid parameters.");
        }

    }

    /**
     * Only sets the text; setService stores it later.
     */
    public void fieldID(int val) {
        view.getJtxt_serviceNumber().setText(Integer.toString(val));
    }

    public void fieldPCR(int val) {
        view.getJtxt_pcr().setText(Integer.toString(val));
    }

    private void treeUpdate() {
        treeModel.fireTreeStructureChanged();
    }

    /**
     * Only checks for empty text; the service number may stay empty and no field is checked for
     * being numeric.
     */
    private boolean validateFields() {
        if ("".equals(view.getJtxt_serviceName().getText())
                || "".equals(view.getJtxt_pcr().getText())
                || "".equals(view.getJtxt_servicePID().getText())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies layer and type from the combos into the selected service, which must be set, then
     * selects the stored type in the combo again.
     */
    public void test() {
        HierarchicalLayer h1 = (HierarchicalLayer) view.getJcb_Layer().getSelectedItem();
        this.selectedService.setLayer(h1);
        ServiceType s1 = (ServiceType) view.getJcb_serviceType().getSelectedItem();
        this.selectedService.setServiceType(s1);
        view.getJcb_serviceType().setSelectedItem(this.getSelectedService().getServiceType());
    }

    public void isHEITSelected(boolean selected) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Hands a new JDialog and serviceUI to a StreamPresenter with 0; neither is kept here.
     */
    public void streamWizard(ServicesUI serviceUI) {
        JDialog dialog = new JDialog();
        new StreamPresenter(0, dialog, serviceUI);
    }
}
